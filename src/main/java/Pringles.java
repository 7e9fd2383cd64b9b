/*
 * Loads the pickup picture, gives it 20x30 bounds for collision checks, then places it at random
 * in the game; draw paints the picture at its own size.
 */
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * Pickup dropped at a random place; the player catching it gets a chip and a life.
 */
public class Pringles extends Item
{
    public Pringles(BolgO bol)
    {
        super(FormeType.RECTANGLE);
        image = new ImageIcon(getClass().getResource("/images/pringles.png")).getImage();
        setWidth(20);
        setHeight(30);
        setRandomPosition(bol);
    }

    public void draw(Graphics g)
    {
        g.drawImage(image, getX(), getY(), null);
    }
}
