/*
 * The pacman boss chases the player diagonally on its own thread, alternates an animation frame
 * for its drawing, and shrinks each time a ball hits it until the player wins.
 */
import java.awt.Color;
import java.awt.Graphics;

public class EnemyPacman extends Enemy
{
    private BolgO bol;
    private int anim = 0;

    public EnemyPacman(BolgO _bol)
    {
        super(FormeType.RECTANGLE);
        bol = _bol;
        setRandomPosition(bol);
        setWidth(50);
        setHeight(50);

    }

    public void move()
    {
        IA();
        setX(getX() + xDirection);
        setY(getY() + yDirection);
    }

    @Override
    public void run()
    {
        try
        {   // tant que le joueur n'a pas gagne
            while (!BolgO.joueur.win)
            {
                // anim flips between 1 and 2 every 4 ms, while move runs once every 8 ms.
                anim = 1;
                move();
                Thread.sleep(4);
                anim = 2;
                Thread.sleep(4);
            }
        }
        catch (Exception e)
        {
            System.out.println("Error");
        }
    }

    /**
     * Width is tested before shrinking: going down from 50 by 2, the nineteenth hit finds width 14
     * and sets win.
     */
    public void hit()
    {
        if (getWidth() < 15)
        {
            BolgO.joueur.win = true;
        }
        setWidth(getWidth() - 2);
        setHeight(getHeight() - 2);

    }

    /**
     * Steers one pixel toward the player on each axis; when a coordinate matches, that direction
     * is left as it was.
     */
    private void IA()
    {
        // pacman poursuit le joueur
        Joueur joueur = BolgO.joueur;

        if (getX() < joueur.getX())
        {
            setxDirection(1);
        }
        else if (getX() > joueur.getX())
        {
            setxDirection(-1);
        }
        if (getY() < joueur.getY())
        {
            setyDirection(1);
        }
        else if (getY() > joueur.getY())
        {
            setyDirection(-1);
        }
    }

    @Override
    public void draw(Graphics g)
    {
        g.setColor(Color.black);
        // Frame 1 draws a red centre and any other frame a green one, both half the body size.
        if (anim == 1)
        {
            g.fillOval(getX(), getY(), getWidth(), getHeight());
            g.setColor(Color.red);
            g.fillOval(getX() + getWidth() / 4, getY() + getHeight() / 4, getWidth() / 2, getHeight() / 2);
        }
        else
        {
            g.fillOval(getX(), getY(), getWidth(), getHeight());
            g.setColor(Color.green);
            g.fillOval(getX() + getWidth() / 4, getY() + getHeight() / 4, getWidth() / 2, getHeight() / 2);

        }
    }
}
