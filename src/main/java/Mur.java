/*
 * Builds a gray square, sizes it, then places it at random in the game; paint fills its current
 * bounds, so moving it needs only new x and y.
 */
import java.awt.Color;
import java.awt.Graphics;

/**
 * Wall the player hits to score; 50x50 so the 20x20 player and the 50x50 Pacman can touch it
 * with a corner.
 */
public class Mur extends Entity
{
    public Mur(BolgO bol)
    {
        super(FormeType.RECTANGLE);
        setWidth(50);
        setHeight(50);
        setRandomPosition(bol);
    }

    public void paint(Graphics g)
    {
        g.setColor(Color.gray);
        g.fillRect(getX(), getY(), getWidth(), getHeight());
    }
}
