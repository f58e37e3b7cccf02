/*
 * Holds the static flags that the menu, the game canvas and its loop read, and switches the
 * current displayable between GameMidlet's two canvases. MenuCanvas calls loadLevel and then
 * startGame, so the game canvas has the new world before it is shown.
 */
package Class;

/**
 * Switches between the menu and the game canvas and holds the run flags they share. The game loop
 * steps the world only while running is set.
 */
public final class ScreenManager {
    public static GameMidlet midlet;
    public static boolean running = false;
    /**
     * True while a level is shown, so LevelRenderer draws the level instead of the menu icons.
     */
    public static boolean playing = false;
    /**
     * The last level: the number of game levels shipped.
     */
    public static int lastLevel = 3;

    public ScreenManager(GameMidlet midlet) {
        ScreenManager.midlet = midlet;
    }

    public static void resume() {
        running = true;
    }

    public static void pause() {
        running = false;
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean isPlaying() {
        return playing;
    }

    /**
     * Loads the level and hands its world to the game canvas.
     */
    public static void loadLevel(String path) {
        GameState.loadLevel(path);
        // GameState.engine must be a LevelRenderer here, or the cast throws ClassCastException.
        midlet.gameCanvas.setWorld((LevelRenderer) GameState.engine);
    }

    /**
     * Shows the game canvas unless it is already shown: showing it again would have the host
     * notify it shown and then hidden, which ends its loop thread.
     */
    public static void startGame() {
        // Set before the check, so the flag is true even when the canvas was already current.
        playing = true;
        if (GameMidlet.display.getCurrent() != midlet.gameCanvas) {
            GameMidlet.display.setCurrent(midlet.gameCanvas);
        }
    }

    public static void showMenu() {
        GameMidlet.display.setCurrent(GameMidlet.menuCanvas);
    }
}
