/*
 * A vector from A to B with its components, a dot product and the absolute 2D cross product; A and
 * B must be set before any call.
 */
import java.awt.Point;

public class Vecteur
{
    private int x;
    private int y;
    public Point A;
    public Point B;

    public Vecteur()
    {
    }

    public Vecteur(Point _A , Point _B)
    {
        A = _A;
        B = _B;
    }
    public int getX()
    {
        return B.x-A.x;
    }
    public int getY()
    {
        return B.y -A.y;
    }
    public int getScalaire(Vecteur vect1,Vecteur vect2)
    {
        return vect1.getX()*vect2.getX() + vect1.getY()*vect2.getY();
    }
    /**
     * For (3,0) and (0,4) this gives |3*4 - 0*0| = 12.
     */
    public float getNorme(Vecteur vect2)
    {
        return Math.abs(getX()*vect2.getY()-getY()*vect2.getX());
    }
}
