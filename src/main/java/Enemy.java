/*
 * Holds the step each enemy adds on each axis when it moves; subclasses supply move and draw, and
 * Runnable lets each one run on its own thread.
 */
import java.awt.Graphics;

/**
 * Base for the balls and Pacman: each moves on its own thread in its x and y direction.
 */
public abstract class Enemy extends Entity implements Runnable
{
    public int xDirection;
    public int yDirection;

    public Enemy(FormeType type)
    {
        super(type);
    }

    public void setxDirection(int xDirection)
    {
        this.xDirection = xDirection;
    }

    public void setyDirection(int yDirection)
    {
        this.yDirection = yDirection;
    }

    public abstract void move();

    public abstract void draw(Graphics g);
}
