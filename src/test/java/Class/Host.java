/*
 * Test helper that boots the game once per JVM and reaches into it through its static fields.
 * Every call into a canvas goes through run, which queues it with callSerially and blocks the test
 * thread until it finishes, so game code runs on the host's event thread. waitFor polls for
 * changes made there or on the game's own threads.
 */
package Class;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts GameMidlet once in MicroEmulator, in this JVM, with the shipped JAD and records in memory,
 * and hands keys and touches to its canvases on the host's event thread.
 */
final class Host {
    private static boolean started;

    static synchronized void start() {
        if (!started) {
            // The system class loader option has the game use the same classes as the tests, so
            // static fields such as MenuCanvas.menuSelection show the live game. The jad system
            // property names the descriptor.
            Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", System.getProperty("jad"), "Class.GameMidlet"});
            started = true;
        }
    }

    /** Destroys the running MIDlet and starts a new one, as the host does; records stay. */
    static void restart() throws InterruptedException {
        ((org.microemu.app.Common) org.microemu.MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // The wait's result is not checked here. Tests assert on the state they need next.
        waitFor(() -> current() instanceof MenuCanvas, 10000);
    }

    static Displayable current() {
        return GameMidlet.display.getCurrent();
    }

    /** Runs the action on the event thread, waits for it and rethrows what it threw. */
    static void run(Runnable action) throws InterruptedException {
        final java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
        // Calling run from the event thread itself would queue the action behind the caller and
        // time out after 30 s.
        GameMidlet.display.callSerially(() -> {
            try {
                action.run();
                done.complete(null);
            } catch (Throwable error) {
                done.completeExceptionally(error);
            }
        });
        try {
            done.get(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception error) {
            // A failure inside the action arrives wrapped in an ExecutionException, and a timeout
            // arrives as a TimeoutException.
            throw new AssertionError(error);
        }
    }

    static void key(int key) throws InterruptedException {
        run(() -> {
            Displayable canvas = current();
            // Anything other than a GameScreen is cast to MenuCanvas, so a key sent while the
            // splash is up fails as an AssertionError.
            if (canvas instanceof GameScreen) {
                ((GameScreen) canvas).keyPressed(key);
            } else {
                ((MenuCanvas) canvas).keyPressed(key);
            }
        });
    }

    static void release(int key) throws InterruptedException {
        run(() -> ((GameScreen) current()).keyReleased(key));
    }

    static void tap(int x, int y) throws InterruptedException {
        run(() -> {
            Displayable canvas = current();
            if (canvas instanceof GameScreen) {
                ((GameScreen) canvas).pointerPressed(x, y);
            } else {
                ((MenuCanvas) canvas).pointerPressed(x, y);
            }
        });
    }

    static Image paint(Displayable canvas) throws InterruptedException {
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Graphics g = image.getGraphics();
        // Paints straight into an off-screen image of the canvas's size. A SplashCanvas painted
        // this way still counts a frame toward its 30.
        run(() -> {
            if (canvas instanceof GameScreen) {
                ((GameScreen) canvas).paint(g);
            } else if (canvas instanceof MenuCanvas) {
                ((MenuCanvas) canvas).paint(g);
            } else {
                ((SplashCanvas) canvas).paint(g);
            }
        });
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte: opaque white 0xffffffff becomes 0xffffff.
        return rgb[0] & 0xffffff;
    }

    /** Waits up to the given milliseconds for the condition; returns it. */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The condition is checked once more after the deadline, so one met during the last sleep
        // still counts.
        return condition.getAsBoolean();
    }
}
