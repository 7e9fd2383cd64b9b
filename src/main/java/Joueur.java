/*
 * The player: key events set a one-pixel direction on each axis, and the run loop moves the player
 * every 3 ms within the window until life falls to zero. Life rises with pringles and falls with
 * enemy hits, and chips track the extra lives, drawn as a trail beside the sprite.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Joueur extends Entity implements Runnable
{
	public Image image;
	private BolgO bol;
	public int xDirection;
	public int yDirection;
	public int score;
	/**
	 * Volatile because the paint loop changes it while the player thread reads it through isLive.
	 */
	private volatile int life;
	// une rondle de chips pour gerenr super la vie du joueur

	public ArrayList<Item> chips;
	public volatile boolean win = false;
	/**
	 * Shared so the key handler can tell whether the movement thread is still running and restart
	 * it.
	 */
	public static Thread thread;

	public Joueur()
	{
		super(FormeType.RECTANGLE);
		image = new ImageIcon(getClass().getResource("/images/joueur.png"))
				.getImage();
		score = 0;
		life = 1;
		chips = new ArrayList<Item>();
		setWidth(20);
		setHeight(20);
	}

	public void move()
	{
		setX(getX() + xDirection);
		setY(getY() + yDirection);

		// Keeps x between 1 and the width minus 20, and y between 20 and the height minus 20.
		if (getX() <= 1)
		{
			setX(1);
		}
		if (getX() >= bol.getWidth() - 20)
		{
			setX(bol.getWidth() - 20);
		}
		if (getY() <= 20)
		{
			setY(20);
		}
		if (getY() >= bol.getHeight() - 20)
		{
			setY(bol.getHeight() - 20);
		}
	}

	@Override
	public void run()
	{
		try
		{
			while (isLive())
			{
				move();
				Thread.sleep(3);
			}

		}
		catch (Exception e)
		{
			System.out.println("Error");
			e.printStackTrace();
		}
	}

	public void setBolgO(BolgO bolgo)
	{
		bol = bolgo;
	}

	public void keyPressed(KeyEvent e)
	{
		int keyCode = e.getKeyCode();
		if (keyCode == e.VK_UP)
		{
			setyDirection(-1);
		}
		if (keyCode == e.VK_DOWN)
		{
			setyDirection(1);
		}
		if (keyCode == e.VK_LEFT)
		{
			setxDirection(-1);
		}
		if (keyCode == e.VK_RIGHT)
		{
			setxDirection(1);
		}
	}

	/**
	 * Releasing either vertical key zeroes the vertical direction, even if the other one is still
	 * held.
	 */
	public void keyReleased(KeyEvent e)
	{
		int keyCode = e.getKeyCode();
		if (keyCode == e.VK_UP)
		{
			setyDirection(0);
		}
		if (keyCode == e.VK_DOWN)
		{
			setyDirection(0);
		}
		if (keyCode == e.VK_LEFT)
		{
			setxDirection(0);
		}
		if (keyCode == e.VK_RIGHT)
		{
			setxDirection(0);
		}
	}

	public void setxDirection(int xDirection)
	{
		this.xDirection = xDirection;
	}

	public void setyDirection(int yDirection)
	{
		this.yDirection = yDirection;
	}

	public void draw(Graphics g)
	{
		Font font = new Font("Arial", Font.PLAIN, 10);
		g.setFont(font);
		g.setColor(Color.black);
		g.drawString("Score : " + score, 13, 40);
		g.drawImage(image, getX(), getY(), bol);
		// Chips are drawn starting 5 pixels left of and 3 above the player, each next one 2 pixels
		// right and 2 up.
		int x = getX() - 5, y = getY() - 3;
		// affiche les pgirnles du joueur
		for (int d = 0; d < chips.size(); d++)
		{
			chips.get(d).setX(x);
			chips.get(d).setY(y);
			chips.get(d).draw(g);
			// On monte vers le haut droite
			x += 2;
			y -= 2;
		}
	}

	public void loseLife()
	{
		life--;
		// on enleve le dernier pringles
		if (!chips.isEmpty())
		{
			chips.remove(chips.size() - 1);
		}
	}

	public void earnLife()
	{
		life++;
	}

	/**
	 * Needs setBolgO first; places the player at the window centre and clears the chips.
	 */
	public void reset()
	{
		win = false;
		score = 0;
		life = 1;
		setX(bol.getWidth() / 2);
		setY(bol.getHeight() / 2);
		chips = new ArrayList<Item>();
	}

	public boolean isLive()
	{
		if (life > 0)
		{
			return true;
		}
		return false;
	}

}
