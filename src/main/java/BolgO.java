/*
 * Runs the game window: the constructor places the shared player and the wall, main starts the
 * player's movement thread, and each paint pass draws a double-buffered frame whose paintComponent
 * also applies the game rules. Each frame sleeps, checks collisions between the player, the wall,
 * pringles and enemies, raises the level from the score, and ends by calling repaint, so painting
 * keeps looping. Ball and pacman enemies move on their own threads and share the enemys list and
 * the isLive flag with this loop. After a loss or a win, releasing Enter in AL resets the state
 * and restarts play.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;

public class BolgO extends JFrame
{
    private Image fond;
    private Graphics dbg;
    public Mur mur;
    public EnemyPacman pac;
    /**
     * Each level keeps the least score that moves play up to it; with 10 points per wall touch,
     * BOLD at 75 is reached on the eighth touch (score 80).
     */
    public enum Level
    {
        SIMPLE(0),BOLD(75),PACMAN(140);
        final int miniScore;

        Level(int score)
        {
            miniScore = score;
        }
        public int getMiniScore() {
            return miniScore;
        }
    }
    /**
     * Static so the enemy threads reach the player through BolgO.joueur; it is created once and
     * reset between games rather than replaced.
     */
    public static Joueur joueur = new Joueur();
    public ArrayList<Enemy> enemys = new ArrayList();
    public ArrayList<Item> items = new ArrayList();
    /**
     * Volatile because the ball threads poll it in their run loops and stop once it turns false.
     */
    public volatile boolean isLive = true;
    /**
     * frames counts paint calls since baseTime, which is set in the constructor; together they
     * give the FPS figure.
     */
    public static long frames = 0;
    public static long baseTime = 0;
    public Level currentLevel;
    EnemyPacman pacman;
    /**
     * Counts frames of the win animation; at 120 the game ends and the end screen shows.
     */
    int timerWin = 0;
    /**
     * Radius of the disc drawn around pacman on a win; it grows by 5 per frame from 5.
     */
    int animationRayon = 5;

    public BolgO() throws IOException
    {
        addKeyListener(new AL());
        setTitle("Bolgo");
        setSize(600, 550);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        setVisible(true);
        setFocusable(true);
        setFocusableWindowState(true);
        // on prépare le joueur
        joueur.setBolgO(this);
        // setBolgO must come first because reset reads the window size: the 600x550 frame puts the
        // player at (300, 275).
        joueur.reset();
        setIconImage(joueur.image);
        currentLevel = Level.SIMPLE;
        mur = new Mur(this);
        baseTime = System.currentTimeMillis();
    }

    public class AL extends KeyAdapter
    {
        public void keyPressed(KeyEvent e)
        {
            joueur.keyPressed(e);
        }

        public void keyReleased(KeyEvent e)
        {
            joueur.keyReleased(e);
            // le jeu est fini on commence une nouvelle partie
            if (!isLive && e.getKeyCode() == e.VK_ENTER)
            {// on set la fenetre
                // Back to 600x550, since BOLD enlarges the window and a win stretches it to the
                // screen.
                resetWindow();
                // le mur a pu etre place dans la grande fenetre du level BOLD
                mur.setRandomPosition(BolgO.this);
                joueur.reset();
                currentLevel = Level.SIMPLE;
                timerWin = 0;
                animationRayon = 5;
                // New lists rather than clearing: the old ball threads leave their loops once they
                // see isLive false.
                items = new ArrayList();
                enemys = new ArrayList();
                // on relance le jeu
                isLive = true;
                // on relance le thread du joueur s'il etait mort; apres une victoire il tourne encore
                if (!Joueur.thread.isAlive())
                {
                    Joueur.thread = new Thread(joueur);
                    Joueur.thread.start();
                }
            }
        }
    }

    public void resetWindow()
    {
        setSize(600, 550);
        setLocationRelativeTo(null);
        setBackground(Color.white);
    }

    /**
     * Draws each frame into a fresh off-screen image the size of the window and copies it in one
     * drawImage, so the screen never shows a half-drawn frame.
     */
    public void paint(Graphics g)
    {
        frames++;
        // On double buffer
        {
            fond = createImage(getWidth(), getHeight());
            dbg = fond.getGraphics();

            paintComponent(dbg);
            g.drawImage(fond, 0, 0, this);
        }
    }

    /**
     * Draws one frame and applies the game rules in the same pass; the 26 ms sleep paces the loop,
     * and the repaint at the end schedules the next frame.
     */
    public void paintComponent(Graphics g)
    {
        try
        {
            Thread.sleep(26);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Car peint dans le BUFFER
        Font font = new Font("Courier", Font.BOLD, 10);
        g.setFont(font);
        g.setColor(Color.black);
        // FPS is the average since baseTime in whole seconds: 900 frames after 30 s gives 30; it
        // stays 0 during the first second so nothing is divided by zero.
        long fps = 0;
        if ((System.currentTimeMillis() - baseTime) / 1000 > 0)
            // seconde en ms / en s
            fps = frames / ((System.currentTimeMillis() - baseTime) / 1000);
        g.drawString("FPS: " + fps, getWidth() - 80, 45);
        // Normal play, only while the game runs and pacman is not yet beaten.
        if (isLive && !joueur.win)
        {
            if (joueur.inCollisionWith(mur))
            {
                // The wall jumps elsewhere at once, so the same touch is not counted again on the
                // next frame.
                mur.setRandomPosition(this);
                // on lancer une boule
                EnemyBoules boule = new EnemyBoules(this);
                Thread threadBoule = new Thread(boule);
                threadBoule.start();
                enemys.add(boule);
                joueur.score += 10;
                // Only the switch away from SIMPLE enlarges the window, by 120 pixels each way, so
                // this happens once per game.
                if (joueur.score >= Level.BOLD.getMiniScore() && currentLevel.equals(Level.SIMPLE))
                {
                    currentLevel = Level.BOLD;

                    setSize(getWidth() + 120, getHeight() + 120);
                    setLocationRelativeTo(null);

                }
            }
            // pacman touche le mur : on lance trois boules
            if (currentLevel == Level.PACMAN && pacman.inCollisionWith(mur))
            {
                mur.setRandomPosition(this);
                for (int p = 0; p < 3; p++)
                {
                    // on lancer une boule
                    EnemyBoules boule = new EnemyBoules(this);
                    Thread threadBoule = new Thread(boule);
                    threadBoule.start();
                    enemys.add(boule);
                }
            }
            // Level BOLD
            if (currentLevel == Level.BOLD)
            {
                // on lancer un pringles de temps en temps
                int p = joueur.rand.nextInt(99);
                if (p == 7)
                {
                    items.add(new Pringles(this));
                }
                // on attaque Pacman
                if (joueur.score == Level.PACMAN.getMiniScore())
                {
                    // Changement de level
                    currentLevel = Level.PACMAN;
                    // The balls are dropped from the list, so they are no longer drawn or tested;
                    // only pacman remains.
                    enemys = new ArrayList();
                    pacman = new EnemyPacman(this);
                    Thread thread = new Thread(pacman);
                    thread.start();
                    enemys.add(pacman);
                }
            }
            // Si un pringles touche le joueur
            for (int i = 0; i < items.size(); i++)
            {
                // Only Pringles are ever added to items, so the cast holds.
                Pringles pringles = (Pringles) items.get(i);
                pringles.draw(g);
                if (joueur.inCollisionWith(pringles))
                {
                    items.remove(i);
                    // On ajoute une chips au joueur
                    joueur.chips.add(new Chips());
                    // Each pringles gives one life and one chip; loseLife removes a chip for each
                    // life lost.
                    joueur.earnLife();
                    // avec le level BOLD on diminue la largeur des ennemis
                    if (currentLevel == Level.BOLD)
                    {
                        for (int p = 0; p < enemys.size(); p++)
                        {
                            Enemy enemy = enemys.get(p);
                            // In BOLD each pringles narrows every enemy by one pixel; the height
                            // is unchanged.
                            enemy.setWidth(enemy.getWidth() - 1);
                        }
                    }
                }
            }

            // si collision entr le joueur et une boule il perd une vie
            for (int i = 0; i < enemys.size(); i++)
            {
                Enemy boule = enemys.get(i);
                if (joueur.inCollisionWith(boule))
                {
                    // Pacman is not pushed back here, so it costs a life on every frame it
                    // overlaps the player.
                    if (boule instanceof EnemyBoules)
                    {
                        ((EnemyBoules) boule).inverseDirection();
                    }
                    joueur.loseLife();
                    if (!joueur.isLive()) // le joueur vient de mourir
                    {
                        isLive = false;
                    }
                }
                // Collision entre pacman et une boule
                if (currentLevel == Level.PACMAN && pacman.inCollisionWith(boule)
                        && boule instanceof EnemyBoules)
                {
                    ((EnemyBoules) boule).inverseDirection();
                    // on affaiblit pacman
                    pacman.hit();
                }
                boule.draw(g);
            }

            // The wall and the player are drawn last so they sit over the enemies.
            mur.paint(g);
            joueur.draw(g);
        }
        else if (isLive && joueur.win)
            {
                // Win animation: a disc of random colour grows around pacman by 5 pixels a frame,
                // reaching radius 610 on the frame where timerWin is 120.
                int x = pacman.getX();
                int y = pacman.getY();
                g.setColor(getRandomColor());
                animationRayon += 5;
                g.fillOval(x - animationRayon, y - animationRayon, animationRayon * 2, animationRayon * 2);
                try
                {
                    Thread.sleep(20);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // After 121 animation frames (timerWin 0 to 120) play ends, and the window grows
                // to the screen size less 20 pixels for the end screen.
                if (timerWin >= 120)
                {
                    isLive = false;
                    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
                    int height = (int) dimension.getHeight();
                    int width = (int) dimension.getWidth();
                    setSize(width - 20, height - 20);
                }
                timerWin++;
            }
            else if (!isLive)
                {
                    // End screen for both loss and win; releasing Enter restarts from here.
                    font = new Font("Arial", Font.BOLD, 50);
                    g.setFont(font);
                    g.setColor(Color.green);
                    if (joueur.win)
                    {
                        // Painted in the frame rather than with setBackground, which repaints
                        // and clears the window at once on X11, so the text was hardly seen.
                        g.setColor(getRandomColor());
                        g.fillRect(0, 0, getWidth(), getHeight());
                        g.setColor(Color.green);
                        int x = joueur.rand.nextInt(35);
                        int y = joueur.rand.nextInt(35);
                        // On a win the window jumps to a random spot 0 to 34 pixels from the
                        // top-left on each frame, over a new background colour.
                        setLocation(x,y);
                        g.drawString("GG !", getWidth() / 2 - 90, getHeight() / 2);

                    }
                    else
                    {
                        g.drawString("PERDU !", getWidth() / 2 - 90, getHeight() / 2);
                    }
                    g.setColor(Color.black);
                    g.drawString("Score = " + joueur.score, getWidth() / 2 - 130, getHeight() / 2 + 50);
                    g.drawString("Entrer", getWidth() / 2 - 130, getHeight() / 2 + 100);
                    g.drawString("pour rejouer !", getWidth() / 2 - 130, getHeight() / 2 + 150);
                }
        // Requests the next frame unconditionally, which keeps the paint loop running for as long
        // as the window exists.
        repaint();
    }

    /**
     * Picks one of ten cases; Color.green and Color.GREEN are the same, so green comes from 2, 8
     * and 9, three chances in ten.
     */
    public Color getRandomColor() {
        int alea = joueur.rand.nextInt(10);
        switch (alea) {
            case 0:
                return Color.black;
            case 1:
                return Color.blue;
            case 2:
                return Color.green;
            case 3:
                return Color.magenta;
            case 4:
                return Color.orange;
            case 5:
                return Color.PINK;
            case 6:
                return Color.RED;
            case 7:
                return Color.yellow;
            default:
                return Color.GREEN;
        }

    }

    /**
     * The window must exist before the player thread starts, because the player's move reads the
     * window size.
     */
    public static void main(String[] args) throws IOException
    {
        new BolgO();
        Joueur.thread = new Thread(joueur);
        Joueur.thread.start();
    }
}
