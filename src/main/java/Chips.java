/*
 * Loads the chip picture for each new chip and paints it at the item's current position.
 */
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * One chip beside the player for each extra life; Joueur.draw places it.
 */
public class Chips extends Item
{
    public Chips()
    {
        super(FormeType.RECTANGLE);
        image = new ImageIcon(getClass().getResource("/images/chips.png")).getImage();
        setWidth(10);
        setHeight(10);
    }

    public void draw(Graphics g)
    {
        // No width or height is passed, so the picture keeps its own pixel size whatever the 10x10
        // bounds say.
        g.drawImage(image, getX(), getY(), null);
    }
}
