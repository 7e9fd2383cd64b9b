/*
 * Base for pickups that carry an image and draw themselves.
 */
import java.awt.Graphics;
import java.awt.Image;

public abstract class Item extends Entity
{
    public Image image;

    public Item(FormeType type)
    {
        super(type);
    }

    public abstract void draw(Graphics g);
}
