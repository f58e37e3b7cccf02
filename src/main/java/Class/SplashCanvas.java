/*
 * The splash length is tied to paints, not to time: any extra paint, such as one from Host.paint,
 * also counts toward the 30.
 */
package Class;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the splash image, repainted by RepaintTask every 100 ms, and hands on to the main menu
 * after 30 paints.
 */
public final class SplashCanvas extends Canvas {
    private GameMidlet midlet;
    private Timer timer = new Timer();
    private Image splashImage;
    private int frames = 0;

    public SplashCanvas(GameMidlet midlet) {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        try {
            splashImage = Image.createImage("/res/menu/splash.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        timer.schedule(new RepaintTask(this), 100, 100);
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        frames++;
        // The test is equality, not >=, so callMainCanvas runs only once even if the canvas is
        // painted again after the timer stops.
        if (frames == 30) {
            timer.cancel();
            midlet.callMainCanvas();
        }
    }
}
