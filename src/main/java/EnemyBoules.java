/*
 * A bouncing ball enemy: each one starts at a random spot inside the window with a random colour,
 * moves along one axis only, and runs on its own thread until the game stops.
 */
import java.awt.Color;
import java.awt.Graphics;

public class EnemyBoules extends Enemy
{
    /**
     * Counts every ball built since startup; it is not reset between games, so the ids keep
     * rising.
     */
    private static int nbBoules = 0;
    private int id = 0;
    private Color color;
    private BolgO bol;

    public EnemyBoules(BolgO _bol)
    {
        super(FormeType.RECTANGLE);
        // on ajoute un au nombre de boules, qui donne son id
        id = ++nbBoules;
        bol = _bol;
        setWidth(25);
        setHeight(25);
        setRandomPosition(bol);
        color = bol.getRandomColor();
        setDirection();
    }

    /**
     * Moves one pixel a step and turns around at the window edges, using the window size without
     * subtracting the ball's own size.
     */
    public void move()
    {
        setX(getX() + xDirection);
        setY(getY() + yDirection);
        if(getX() <= 0)
        {
            setxDirection(1);
        }
        if(getX() >= bol.getWidth())
        {
            setxDirection(-1);
        }
        if(getY() <= 0)
        {
            setyDirection(1);
        }
        if(getY() >= bol.getHeight())
        {
            setyDirection(-1);
        }
    }

    /**
     * Takes about one step every 3 ms; the loop ends once isLive goes false.
     */
    public void run()
    {
        try
        {
            while (bol.isLive)
            {
                move();
                Thread.sleep(3);
            }
        }
        catch(Exception e)
        {
            System.out.println("Error");
        }
    }

    /**
     * Only the moving axis is set, so one branch applies: a ball at x=200 going right jumps to
     * x=150 and goes left.
     */
    public void inverseDirection()
    {
        if(xDirection == 1)
        {
            setX(getX()-50);
            xDirection =-1;
        }
        else if(xDirection == -1)
        {
            setX(getX()+50);
            xDirection = 1;
        }
        else if(yDirection == 1)
        {
            setY(getY()-50);
            yDirection = -1;
        }
        else if(yDirection == -1)
        {
            setY(getY()+50);
            yDirection =1;
        }
    }

    public void draw(Graphics g)
    {
        g.setColor(color);
        g.fillOval(getX(),getY(),getWidth(),getHeight());
    }
    public int getId()
    {
        return id;
    }
    private void setDirection()
    {
        int alea = rand.nextInt(2);
        if(alea==0)
        {// horizontal
            xDirection = 1;
            yDirection = 0;
        }
        else
        { // vertical
            xDirection = 0;
            yDirection = 1;
        }

    }
}
