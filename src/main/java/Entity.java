import java.awt.Point;
import java.util.Random;

/**
 * Base for everything on screen: position, size, shape and its own Random.
 */
public class Entity
{
	private int x;
	private int y;
	private int width;
	private int height;
	public Random rand;
	public FormeType forme; // Represente la forme géométrique de cet entité	
	public enum FormeType
	{
		OVAL, RECTANGLE;
	};
	public Entity(FormeType type)
	{
		forme = type;
		rand = new Random();
	}

	/**
	 * For two rectangles, only this entity's four corners are tested against the other, edges
	 * included. a.inCollisionWith(b) can therefore differ from b.inCollisionWith(a) when b is
	 * smaller. Any other shape pair returns false.
	 */
	public boolean inCollisionWith(Entity entity) // entity 2
	{
		// Si les deux entités sont des rectangles
		if (this.forme.equals(FormeType.RECTANGLE)
				&& entity.forme.equals(FormeType.RECTANGLE))
		{
			// On dectecte le point ou la collision à lieu
			// le coin Haut gauche du rectangle entrant en collision
			if (collisionPointInRectangle(new Point(this.getX(), this.getY()),
					entity.x, entity.y, entity.getWidth(), entity.getHeight())
					// le coin Haut droit
					|| collisionPointInRectangle(new Point(this.getX()
							+ this.getWidth(), this.getY()), entity.x, entity.y,
							entity.getWidth(), entity.getHeight())
					// le coin Bas droit
					|| collisionPointInRectangle(new Point(this.getX()
							+ this.getWidth(), this.getY() + this.getHeight()),
							entity.x, entity.y, entity.getWidth(),
							entity.getHeight())

					// le coin Bas gauche
					|| collisionPointInRectangle(new Point(this.getX(), this.getY()
							+ this.getHeight()), entity.x, entity.y,
							entity.getWidth(), entity.getHeight())

			)
			{
				// Alors y'a eu collision
				return true;
			}

		}
		else if (this.forme.equals(FormeType.OVAL) && entity.forme.equals(FormeType.RECTANGLE) || this.forme.equals(FormeType.RECTANGLE) && entity.forme.equals(FormeType.OVAL))
		{
			Entity entityOval , entityRectangle; 
			if(this.forme.equals(FormeType.OVAL))
			{
				entityOval = this;
				entityRectangle = entity;
			}
			else
			{
				entityOval = entity;
				entityRectangle = this;
			}
			
		}
		return false;
	}

	private boolean collisionPointInRectangle(Point point, int x, int y,
			int width, int height)
	{

		// Bounds are inclusive, so touching edges count as a collision.
		if (point.x >= x && point.x <= x + width
				&& (point.y >= y && point.y <= y + height))
		{
			return true;
		}
		return false;
	}

	// méthodes relatives à la position de l'entité
	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public int getY()
	{
		return y;
	}

	public int getX()
	{
		return x;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	// ALEA
	public void setRandomPosition(BolgO bol)
	{
		// Keeps a 100 px margin from the right and bottom. The window must be wider and taller
		// than 100 px, or nextInt throws.
		x = rand.nextInt(bol.getWidth() - 100);
		y = rand.nextInt(bol.getHeight() - 100);
	}
}
