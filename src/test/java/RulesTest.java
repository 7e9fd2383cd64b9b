/*
 * Checks rules that need no window: corner-based rectangle collision on entities built by a
 * helper, and the dot product and norm of Vecteur.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class RulesTest
{
    private static Entity rectangle(int x, int y, int width, int height)
    {
        Entity entity = new Entity(Entity.FormeType.RECTANGLE);
        entity.setX(x);
        entity.setY(y);
        entity.setWidth(width);
        entity.setHeight(height);
        return entity;
    }

    @Test
    void rectanglesCollideWhenACornerOfThisOneIsInsideTheOtherEdgesIncluded()
    {
        Entity big = rectangle(0, 0, 50, 50);
        // (50,50) is big's far corner, so edges count as a hit; at x 51 the square is one pixel
        // past, so there is no hit.
        assertTrue(rectangle(50, 50, 20, 20).inCollisionWith(big));
        assertFalse(rectangle(51, 0, 20, 20).inCollisionWith(big));
        assertTrue(rectangle(10, 10, 20, 20).inCollisionWith(big));
        // The check is one-sided: none of big's corners lies inside the small square, so the
        // reverse call fails; an oval is never in collision here.
        assertFalse(big.inCollisionWith(rectangle(10, 10, 20, 20)));
        Entity oval = new Entity(Entity.FormeType.OVAL);
        assertFalse(oval.inCollisionWith(big));
    }

    @Test
    void vecteurScalarAndNormeUseTheComponentsFromThePoints()
    {
        Vecteur u = new Vecteur(new Point(1, 2), new Point(4, 6));
        Vecteur v = new Vecteur(new Point(0, 0), new Point(1, 2));
        // u runs from (1,2) to (4,6), which gives (3,4), and v is (1,2): 3*1 + 4*2 = 11.
        assertEquals(11, u.getScalaire(u, v));
        assertEquals(2f, u.getNorme(v));
        assertEquals(2f, v.getNorme(u));
    }
}
