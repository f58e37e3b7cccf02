/*
 * Walks one player's path through one running game. JUnit runs the jobNN methods in name order,
 * and each starts where the previous one left the screens, the static fields and the in-memory
 * records, so no job can run alone. Input goes through Host as key codes and taps. Results are
 * read from the game's static fields, from painted pixels and from RecordStorage.
 */
package Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/**
 * One test a job, in the order a player meets them, on one running game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
    /**
     * The colours that ring() expects at an item's ring when it is highlighted and when it is not.
     */
    private static final int SELECTED = 0xffd700;
    private static final int UNSELECTED = 0xffffff;

    @BeforeClass
    public static void start() {
        Host.start();
    }

    private static GameScreen screen() {
        // Read through GameMidlet.midlet each time, so after a restart this is the new MIDlet's
        // canvas.
        return GameMidlet.midlet.gameCanvas;
    }

    /** Selects the menu item with the arrows and runs it. */
    private static void runItem(int item) throws InterruptedException {
        // Only -4 is pressed, relying on the wrap at the end. item must be below the menu's item
        // count, or the loop never ends.
        while (MenuCanvas.menuSelection != item) {
            Host.key(-4);
        }
        Host.key(-5);
    }

    /** The colour of the ring that marks an item as selected or not. */
    private static int ring(Image menu, int item) {
        for (int i = 0; i < GameState.objectCount; i++) {
            if (GameState.objects[i].getShape().getType() == item) {
                // Samples 22 px right of the item body's centre. The -1 returned when no body has
                // that type can never equal a masked pixel.
                return Host.pixel(menu, GameState.objects[i].getPosition().getX() + 22, GameState.objects[i].getPosition().getY());
            }
        }
        return -1;
    }

    private static int coreX() {
        return WheelRenderer.core.getPosition().getX();
    }

    /** Holds the key down until the game reaches the state. */
    private static boolean drive(int key, int state, long millis) throws InterruptedException {
        Host.key(key);
        boolean reached = Host.waitFor(() -> GameScreen.gameState == state, millis);
        // The key is released even when the wait times out, so a failed drive does not leave it
        // held.
        Host.release(key);
        return reached;
    }

    @Test
    public void job01StartTakesTheStatusCheckOrTheAdsPathToTheMenu() throws Exception {
        assertTrue(Host.current() instanceof SplashCanvas);
        // The activation stub never answers "Yes", so the first start has no banner height.
        assertNotEquals("Yes", GameMidlet.isRFWP);
        assertTrue(Host.waitFor(() -> Host.current() == GameMidlet.menuCanvas, 10000));
        assertEquals(0, MenuCanvas.adHeight);

        // A stored CheckADD decides isRFWP on the next start. With "Yes", the AdBanner stub gives
        // the banner a height.
        RecordStorage.setValue("CheckADD", "Yes");
        Host.restart();
        assertEquals("Yes", GameMidlet.isRFWP);
        assertTrue(MenuCanvas.adHeight > 0);

        RecordStorage.setValue("CheckADD", "No");
        Host.restart();
        assertEquals(0, MenuCanvas.adHeight);
    }

    @Test
    public void job02MenuMovesTheSelectionAndRunsTheItem() throws Exception {
        assertEquals(0, MenuCanvas.menuSelection);
        assertEquals(SELECTED, ring(Host.paint(Host.current()), 0));
        Host.key(-4);
        Image menu = Host.paint(Host.current());
        assertEquals(UNSELECTED, ring(menu, 0));
        assertEquals(SELECTED, ring(menu, 1));
        // From 1, two presses of -3 give 0 and then (0 + 6 - 1) % 6 = 5, which assumes six items.
        Host.key(-3);
        Host.key(-3);
        assertEquals(5, MenuCanvas.menuSelection);

        // From 5, -4 wraps through 0 and 1 to 2, the about item.
        runItem(2);
        assertEquals(2, MenuCanvas.state);
        assertEquals("Flag Run", GameAssets.appName);
        Host.key(-5);
        assertEquals(1, MenuCanvas.state);
    }

    @Test
    public void job03SoundSwitchesTheIconAndTheMusic() throws Exception {
        // From 2, two presses of -4 reach the sound item, and -5 turns sound off.
        runItem(4);
        assertFalse(MenuCanvas.soundOn);
        // objects[4] is read as the sound item's body. Its centre pixel must change with the sound
        // state.
        assertEquals(0x808080, Host.pixel(Host.paint(Host.current()), GameState.objects[4].getPosition().getX(), GameState.objects[4].getPosition().getY()));
        MusicPlayer music = new MusicPlayer();
        music.loadSound("/sound/1up.mid");
        // The test expects MusicPlayer to follow soundOn: the player is not started while sound is
        // off, and is started once sound is on again.
        music.play(-1);
        assertNotEquals(Player.STARTED, music.player.getState());

        Host.key(-5);
        assertTrue(MenuCanvas.soundOn);
        assertEquals(0x80e020, Host.pixel(Host.paint(Host.current()), GameState.objects[4].getPosition().getX(), GameState.objects[4].getPosition().getY()));
        music.play(-1);
        assertEquals(Player.STARTED, music.player.getState());
        music.stop();
    }

    @Test
    public void job04MoreAppsOpensTheMoreAppUrl() throws Exception {
        StringBuffer messages = new StringBuffer();
        // MicroEmulator reports the URL request as a message. This listener collects every title
        // and text for the rest of the run.
        Message.addListener((level, title, text, error) -> messages.append(title).append(text));
        runItem(5);
        assertTrue(Host.waitFor(() -> messages.indexOf("http://apps.example/moreApp/smfa.html") >= 0, 5000));
    }

    @Test
    public void job05ExitDestroysTheMidlet() throws Exception {
        GameMidlet game = GameMidlet.midlet;
        runItem(3);
        // Exit counts as done once the emulator's current MIDlet is no longer this one.
        assertTrue(Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != game, 5000));
        Host.restart();
        assertNotSame(game, GameMidlet.midlet);
    }

    @Test
    public void job06LevelsStartsOnlyUnlockedLevels() throws Exception {
        runItem(1);
        assertTrue(MenuCanvas.levelMode);
        // With only level 1 unlocked, -2 highlights level 2 and -5 is refused, so the menu stays
        // current.
        Host.key(-2);
        Host.key(-5);
        assertTrue(Host.current() instanceof MenuCanvas);
        Host.key(-1);
        Host.key(-5);
        assertTrue(Host.waitFor(() -> Host.current() == screen(), 5000));
        assertEquals(1, GameScreen.level);
        assertEquals(0, LevelSelectScreen.selectedIndex);
    }

    @Test
    public void job07HelpViewScrollsAndStartsTheLevel() throws Exception {
        // A level opens in state 0, the help view, which -2 scrolls.
        assertEquals(0, GameScreen.gameState);
        Image before = Host.paint(screen());
        Host.key(-2);
        Image after = Host.paint(screen());
        int x = screen().getWidth() / 2;
        int y = screen().getHeight() / 2;
        boolean scrolled = false;
        // Any changed pixel in the 80 rows around the centre column counts as scrolled.
        for (int row = y - 40; row < y + 40; row++) {
            scrolled |= Host.pixel(before, x, row) != Host.pixel(after, x, row);
        }
        assertTrue(scrolled);
        // A tap at the bottom-left corner leaves the help view and starts play with the world
        // running.
        Host.tap(1, screen().getHeight() - 1);
        assertEquals(1, GameScreen.gameState);
        assertTrue(ScreenManager.isRunning());
    }

    /** The threads in the game canvas's loop. */
    private static long loops() {
        // Counts live threads with GameScreen.run on their stack, which is one per running loop.
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals("Class.GameScreen") && frame.getMethodName().equals("run"))).count();
    }

    @Test
    public void job08PlayDrivesStopsAndStoresTheBestScore() throws Exception {
        // a touch that leaves the left zone before it lifts ends the hold, so right drives right
        Host.tap(1, screen().getHeight() / 2);
        Host.run(() -> screen().pointerReleased(screen().getWidth() / 2, screen().getHeight() / 2));
        // The core must move more than 20 px right during one second of holding -4.
        int start = coreX();
        Host.key(-4);
        Thread.sleep(1000);
        Host.release(-4);
        assertTrue(coreX() > start + 20);

        // hidden and shown again, as by a call, the canvas keeps one loop
        Host.run(() -> GameMidlet.display.setCurrent(new javax.microedition.lcdui.Form("")));
        Host.run(() -> GameMidlet.display.setCurrent(screen()));
        Thread.sleep(500);
        // Waits half a second so that any second loop thread has time to appear before the count.
        assertEquals(1, loops());

        // Pressing -6 while playing toggles the world's running flag. With the flag off, holding
        // -4 must not move the core.
        Host.key(-6);
        assertFalse(ScreenManager.isRunning());
        int stopped = coreX();
        Host.key(-4);
        Thread.sleep(300);
        Host.release(-4);
        assertEquals(stopped, coreX());
        Host.key(-6);
        assertTrue(ScreenManager.isRunning());
        assertTrue(Integer.parseInt(RecordStorage.getValue("score")) > 10);
    }

    @Test
    public void job09GameOverWhenTheCoreHitsOrTheTimeRunsOut() throws Exception {
        // Holding left until game over must end with no joints left in the world.
        assertTrue(drive(-3, GameScreen.STATE_GAME_OVER, 20000));
        assertEquals(0, GameState.engine.getJointCount());

        // Pressing -6 at game over restarts the same level with its 3 joints.
        Host.key(-6);
        assertEquals(1, GameScreen.level);
        assertEquals(1, GameScreen.gameState);
        assertEquals(3, GameState.engine.getJointCount());
        // This -6 pauses the world. The 2001 paints then expect the clock to run out through
        // paints alone, with nothing stepped.
        Host.key(-6);
        Host.run(() -> {
            for (int i = 0; i <= 2000; i++) {
                screen().paint(Image.createImage(1, 1).getGraphics());
            }
        });
        assertEquals(GameScreen.STATE_GAME_OVER, GameScreen.gameState);
    }

    @Test
    public void job10LevelCompleteAdvancesOneLevelAndUnlocksIt() throws Exception {
        Host.key(-6);
        assertTrue(drive(-4, GameScreen.STATE_LEVEL_COMPLETE, 20000));
        // The level number only moves on after the completion state is painted, here within two
        // paints.
        Host.paint(screen());
        Host.paint(screen());
        assertEquals(2, GameScreen.level);
        // The private levelCompleteImage is read by reflection to check that it fits the screen
        // width.
        java.lang.reflect.Field image = GameScreen.class.getDeclaredField("levelCompleteImage");
        image.setAccessible(true);
        assertTrue(((Image) image.get(null)).getWidth() <= screen().getWidth());
        Host.key(-6);
        assertEquals(2, LevelSelectScreen.unlockLevel());
        assertEquals(1, GameScreen.gameState);
    }

    @Test
    public void job11WinAfterTheLastLevel() throws Exception {
        assertTrue(drive(-4, GameScreen.STATE_LEVEL_COMPLETE, 20000));
        Host.key(-6);
        assertEquals(3, GameScreen.level);
        // The drive waits for state 5, which is reached after level 3, the last.
        assertTrue(drive(-4, 5, 25000));
    }

    @Test
    public void job12BackLeavesTheGameForTheMenu() throws Exception {
        Host.key(-7);
        assertTrue(Host.waitFor(() -> Host.current() == GameMidlet.menuCanvas, 5000));
        assertFalse(ScreenManager.isPlaying());
        assertFalse(GameScreen.looping);

        runItem(0);
        assertTrue(Host.waitFor(() -> Host.current() == screen(), 5000));
        // A tap at the game screen's bottom-right corner is the other way back to the menu.
        Host.tap(screen().getWidth() - 1, screen().getHeight() - 1);
        assertTrue(Host.waitFor(() -> Host.current() == GameMidlet.menuCanvas, 5000));
    }

    @Test
    public void job13RecordsSurviveARestart() throws Exception {
        String score = RecordStorage.getValue("score");
        // A restart keeps the in-memory records, so the score and the unlock level come back
        // unchanged.
        Host.restart();
        assertEquals(score, RecordStorage.getValue("score"));
        assertEquals(3, LevelSelectScreen.unlockLevel());
        // Play reads the unlock record, so it starts level 3 again.
        runItem(0);
        assertEquals(3, GameScreen.level);
    }
}
