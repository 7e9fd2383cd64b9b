/*
 * Drives the real game through its static entry point and then checks its public state, stepping
 * frames by calling paintComponent directly and feeding key events straight to the window's
 * listeners. The player, its thread and the frame counter are static and carry over between tests,
 * so each test must end the game and that thread before the next main call opens a new window.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each game job from BolgO.main. The window's own loop runs paintComponent on the event thread,
 * so a test sets up and steps the game there too, in one go.
 */
class BolgOTest
{
    /**
     * Found after main runs rather than returned by it, because main returns nothing.
     */
    private BolgO bol;
    /**
     * Read from the static field when the test object is built; the assertions assume main and a
     * replay keep this same player object.
     */
    private final Joueur joueur = BolgO.joueur;

    @BeforeEach
    void start() throws Exception
    {
        BolgO.main(new String[0]);
        // Frame.getFrames also lists windows from earlier tests, so only a displayable BolgO is
        // taken, and the last match wins.
        for (Frame frame : Frame.getFrames())
        {
            if (frame instanceof BolgO && frame.isDisplayable())
            {
                bol = (BolgO) frame;
            }
        }
    }

    @AfterEach
    void stop() throws Exception
    {
        // Stops the loop and drains every life in one event-thread task, so no frame sees a
        // half-ended game; the loop ends however many lives a test added.
        SwingUtilities.invokeAndWait(() -> {
            bol.isLive = false;
            while (joueur.isLive())
            {
                joueur.loseLife();
            }
        });
        // Waits at most a second for the player thread to end, then disposes the window so the
        // next start finds only the new one.
        Joueur.thread.join(1000);
        SwingUtilities.invokeAndWait(bol::dispose);
    }

    private void step()
    {
        // A 1x1 image is enough because nothing drawn is checked, only the game logic that runs
        // inside paintComponent.
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        bol.paintComponent(g);
    }

    private void key(int id, int... keyCodes)
    {
        for (int keyCode : keyCodes)
        {
            // Each event is handed to every listener directly instead of being posted to the event
            // queue, so its effect is complete when key returns.
            KeyEvent e = new KeyEvent(bol, id, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener listener : bol.getKeyListeners())
            {
                if (id == KeyEvent.KEY_PRESSED)
                {
                    listener.keyPressed(e);
                }
                else
                {
                    listener.keyReleased(e);
                }
            }
        }
    }

    private void putOn(Entity entity, Entity target)
    {
        // The offset of 10 puts the entity's top-left corner inside the target, which corner-based
        // collision needs; a wall at (100,100) puts the entity at (110,110).
        entity.setX(target.getX() + 10);
        entity.setY(target.getY() + 10);
    }

    @Test
    void startShowsTheWindowAndRunsThePlayerAndTheLoop() throws Exception
    {
        // main opens a 600x550 window and puts the player at its centre, (300,275).
        assertEquals("Bolgo", bol.getTitle());
        assertEquals(600, bol.getWidth());
        assertEquals(550, bol.getHeight());
        assertEquals(300, joueur.getX());
        assertEquals(275, joueur.getY());
        assertNotNull(bol.mur);
        assertTrue(Joueur.thread.isAlive());
        // frames only grows while the window's loop runs, so a rise within 300 ms shows that the
        // loop is alive.
        long frames = BolgO.frames;
        Thread.sleep(300);
        assertTrue(BolgO.frames > frames);
    }

    @Test
    void arrowKeysMoveThePlayerInsideTheWindowUntilReleased() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Moves the wall away from the player's path so no hit or score happens during the
            // walk.
            bol.mur.setX(200);
            bol.mur.setY(200);
            joueur.setX(5);
            joueur.setY(25);
            // Keys held down keep the player moving; from (5,25), going up and left stops at
            // (1,20), not at 0.
            key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, KeyEvent.VK_UP);
        });
        Thread.sleep(200);
        assertEquals(1, joueur.getX());
        assertEquals(20, joueur.getY());
        SwingUtilities.invokeAndWait(() -> {
            key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT, KeyEvent.VK_UP);
            joueur.setX(575);
            joueur.setY(525);
            key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN);
        });
        Thread.sleep(200);
        // The far limits are 600-20 and 550-20, the window size minus the 20-pixel player.
        assertEquals(580, joueur.getX());
        assertEquals(530, joueur.getY());
        SwingUtilities.invokeAndWait(() -> {
            key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN);
            // After release, a player placed by hand must stay where it was put.
            joueur.setX(300);
            joueur.setY(300);
        });
        Thread.sleep(100);
        assertEquals(300, joueur.getX());
        assertEquals(300, joueur.getY());
    }

    @Test
    void hittingTheWallScoresMovesItAndReleasesABall() throws Exception
    {
        Point wall = new Point();
        SwingUtilities.invokeAndWait(() -> {
            wall.setLocation(bol.mur.getX(), bol.mur.getY());
            // Ten extra lives keep the released ball from ending the game during the test.
            for (int i = 0; i < 10; i++)
            {
                joueur.earnLife();
            }
            putOn(joueur, bol.mur);
            // One frame with the player on the wall adds 10 points, moves the wall elsewhere and
            // adds one ball.
            step();
            assertEquals(10, joueur.score);
            assertNotEquals(wall, new Point(bol.mur.getX(), bol.mur.getY()));
            assertEquals(1, bol.enemys.size());
        });
        // The ball moves on its own thread, so it is read outside the event thread and must have
        // moved after 100 ms.
        Enemy ball = bol.enemys.get(0);
        Point start = new Point(ball.getX(), ball.getY());
        Thread.sleep(100);
        assertNotEquals(start, new Point(ball.getX(), ball.getY()));
    }

    @Test
    void aBallCostsALifeAndTheLastChipThenEndsTheGame() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Puts the wall in the corner, far from the player, so only the ball touches the
            // player.
            bol.mur.setX(0);
            bol.mur.setY(0);
            // One chip and one extra life: the first hit uses up both, and the second finds
            // nothing left.
            joueur.chips.add(new Chips());
            joueur.earnLife();
            EnemyBoules ball = new EnemyBoules(bol);
            bol.enemys.add(ball);
            putOn(ball, joueur);
            int x = ball.getX(), y = ball.getY();
            step();
            assertTrue(joueur.chips.isEmpty());
            assertTrue(bol.isLive);
            // The hit pushes the ball 50 pixels in total across x and y, measured as the sum of
            // the two moves from its old spot.
            assertEquals(50, Math.abs(ball.getX() - x) + Math.abs(ball.getY() - y));
            putOn(ball, joueur);
            step();
            assertFalse(bol.isLive);
        });
        // With no life left the game stops, and the player thread must exit within a second.
        Joueur.thread.join(1000);
        assertFalse(Joueur.thread.isAlive());
    }

    @Test
    void enterAfterTheEndPlaysAgain() throws Exception
    {
        Thread oldThread = Joueur.thread;
        // Puts the game into a later state, with a high score, level BOLD, the large window, a
        // wall outside the small window, a pickup and a ball, and then ends it.
        SwingUtilities.invokeAndWait(() -> {
            joueur.score = 100;
            bol.currentLevel = BolgO.Level.BOLD;
            bol.setSize(720, 670);
            bol.mur.setX(610);
            bol.mur.setY(560);
            bol.items.add(new Pringles(bol));
            bol.enemys.add(new EnemyBoules(bol));
            joueur.loseLife();
            bol.isLive = false;
        });
        // The old player thread must be finished before Enter, so the replay has to start a new
        // one.
        oldThread.join(1000);
        SwingUtilities.invokeAndWait(() -> {
            // Enter acts on release; it restores the 600x550 window, score 0, level SIMPLE, empty
            // lists and a wall inside the small window.
            key(KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
            assertTrue(bol.isLive);
            assertEquals(600, bol.getWidth());
            assertEquals(550, bol.getHeight());
            assertTrue(bol.mur.getX() < 500 && bol.mur.getY() < 450);
            assertEquals(0, joueur.score);
            assertEquals(BolgO.Level.SIMPLE, bol.currentLevel);
            assertTrue(bol.items.isEmpty());
            assertTrue(bol.enemys.isEmpty());
        });
        assertNotSame(oldThread, Joueur.thread);
        assertTrue(Joueur.thread.isAlive());
    }

    @Test
    void levelBoldGrowsTheWindowAndPringlesGiveAChipALifeAndNarrowEnemies() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // 70 plus one wall hit makes 80, which switches to BOLD and grows the window by 120 on
            // each side, to 720x670.
            joueur.score = 70;
            putOn(bol.mur, joueur);
            step();
            assertEquals(80, joueur.score);
            assertEquals(BolgO.Level.BOLD, bol.currentLevel);
            assertEquals(720, bol.getWidth());
            assertEquals(670, bol.getHeight());

            bol.enemys.clear();
            bol.items.clear();
            // A single ball at the origin, far from the player at (700,650), so nothing collides
            // during the drop.
            EnemyBoules ball = new EnemyBoules(bol);
            ball.setX(0);
            ball.setY(0);
            bol.enemys.add(ball);
            joueur.setX(700);
            joueur.setY(650);
            // A Random that returns 7 for any bound fixes the player's roll, so exactly one
            // Pringles appears on this frame.
            joueur.rand = new Random()
            {
                @Override
                public int nextInt(int bound)
                {
                    return 7;
                }
            };
            step();
            // Restored at once so later frames roll normally.
            joueur.rand = new Random();
            assertEquals(1, bol.items.size());
            Item pringles = bol.items.get(0);
            // Catching the pickup removes it, adds one chip and narrows the ball to 24 wide; the
            // extra life lets one loseLife leave the player alive.
            putOn(pringles, joueur);
            step();
            assertFalse(bol.items.contains(pringles));
            assertEquals(1, joueur.chips.size());
            assertEquals(24, ball.getWidth());
            joueur.loseLife();
            assertTrue(joueur.isLive());
        });
    }

    @Test
    void levelPacmanChasesIsShrunkByBallsAndIsWon() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // A thousand lives keep Pacman's contacts from ending the game.
            for (int i = 0; i < 1000; i++)
            {
                joueur.earnLife();
            }
            // 130 plus one hit reaches PACMAN, and after that frame Pacman is the only enemy.
            joueur.score = 130;
            bol.currentLevel = BolgO.Level.BOLD;
            putOn(bol.mur, joueur);
            step();
            assertEquals(BolgO.Level.PACMAN, bol.currentLevel);
            assertEquals(1, bol.enemys.size());
            assertSame(bol.pacman, bol.enemys.get(0));
            joueur.setX(20);
            joueur.setY(20);
            // Opposite corners start 380+380 = 760 apart in x plus y; a smaller sum after 200 ms
            // shows Pacman moving toward the player.
            bol.pacman.setX(400);
            bol.pacman.setY(400);
        });
        Thread.sleep(200);
        EnemyPacman pacman = bol.pacman;
        Thread player = Joueur.thread;
        assertTrue(pacman.getX() - joueur.getX() + pacman.getY() - joueur.getY() < 760);

        SwingUtilities.invokeAndWait(() -> {
            int enemies = bol.enemys.size();
            // Pacman on the wall adds three enemies in a single frame.
            putOn(pacman, bol.mur);
            step();
            assertEquals(enemies + 3, bol.enemys.size());

            EnemyBoules ball = new EnemyBoules(bol);
            bol.enemys.add(ball);
            // A ball 12 pixels up and left overlaps Pacman's corner, and that contact makes Pacman
            // narrower.
            ball.setX(pacman.getX() - 12);
            ball.setY(pacman.getY() - 12);
            int width = pacman.getWidth();
            step();
            assertTrue(pacman.getWidth() < width);

            EnemyPacman fresh = new EnemyPacman(bol);
            // 18 hits on a new Pacman do not win; the 19th sets joueur.win.
            for (int hit = 1; hit < 19; hit++)
            {
                fresh.hit();
            }
            assertFalse(joueur.win);
            fresh.hit();
            assertTrue(joueur.win);

            // Once the game is won, each frame grows animationRayon while it stays live; timerWin
            // at 120 ends it on the next frame and widens the window to the screen width minus 20.
            int rayon = bol.animationRayon;
            step();
            assertTrue(bol.animationRayon > rayon);
            assertTrue(bol.isLive);
            bol.timerWin = 120;
            step();
            assertFalse(bol.isLive);
            assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width - 20, bol.getWidth());
            // One more frame after the end, then Enter restarts at SIMPLE and clears win.
            step();
            key(KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
            assertTrue(bol.isLive);
            assertFalse(joueur.win);
            assertEquals(BolgO.Level.SIMPLE, bol.currentLevel);
            // The winner's thread still runs; a second one would move the player twice as fast.
            assertSame(player, Joueur.thread);
        });
    }
}
