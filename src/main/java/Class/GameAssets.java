/*
 * Loads the game's sprite images into shared static fields and draws them centred on physics
 * bodies. It also holds app metadata that GameMidlet fills from application properties. The images
 * exist only after an instance is constructed, and the draw methods depend on that. The percentage
 * and nearest-neighbour scaling helpers are static.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Body;

public class GameAssets {

    public static String appName;
    public static String appVersion;
 
    /**
     * GameMidlet parses smidId from smidText; if that fails, smidId keeps the default 0.
     */
    public static int smidId;
    public static String smidText;
	public static String statsValue;
	
	public static String iofValue;
	
    private int size;
    public static Image smallWoodImage;
    public static Image tallWoodImage;
    public static Image bigWoodImage;
    public static Image hBWoodImage;
    public static Image smallHWoodImage;
    public static Image vDrumImage;
    public static Image hDrumImage;
    public static Image flagImage;
    
    
    
    public GameAssets() {

        // One try covers every load, so a failing file leaves that image and all later ones null.
        try {

            smallWoodImage = Image.createImage("/res/game/small-wood-25x25.png");
            tallWoodImage = Image.createImage("/res/game/small-wood-25x251.png");
            bigWoodImage = Image.createImage("/res/game/big-wood_60x25.png");

            hBWoodImage = Image.createImage("/res/game/H_B_wood-50x50.png");

            smallHWoodImage = Image.createImage("/res/game/small H_wood_40x26.png");

            hDrumImage = Image.createImage("/res/game/H_Drm.png");
            
            vDrumImage = Image.createImage("/res/game/V_Drm.png");
            
            flagImage = Image.createImage("/res/game/flag.png");
            
        } catch (IOException e) {
        	e.printStackTrace();
        }
    }

    public void drawTallWood(Graphics g, Body cs) {
        size = cs.getShape().getSizeSquared();
        size = (int) (Math.sqrt(size));
        g.setColor(0);
        g.drawImage(tallWoodImage, cs.getPosition().getX(), cs.getPosition().getY(), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawSmallWood(Graphics g, Body cs) {
        size = cs.getShape().getSizeSquared();
        size = (int) (Math.sqrt(size));
        g.drawImage(smallWoodImage, cs.getPosition().getX(), cs.getPosition().getY(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * HCENTER | VCENTER anchors the image by its centre at the body position.
     */
    public void drawImage(Graphics g, Image image, Body cs) {
        g.drawImage(image, cs.getPosition().getX(), cs.getPosition().getY(), Graphics.HCENTER | Graphics.VCENTER);
    }



    /**
     * Multiplies before dividing so small percents are not lost: percentOf(250, 30) is 7500 / 100
     * = 75, and percentOf(5, 30) truncates 150 / 100 to 1.
     */
    public static int percentOf(int total, int percent) {
        return (total * percent / 100);
    }

    // Image resize by nearest-neighbour sampling
    public static Image scaleImage(Image image, int width, int height) {
        try {
            int w = image.getWidth();
            int h = image.getHeight();
            int[] rgbImage = new int[w * h];
            image.getRGB(rgbImage, 0, w, 0, 0, w, h);
            int newW = width;
            int newH = height;
            int[] rgbImageScaled = new int[newW * newH];
            for (int j = 0; j < newH; j++) {
                for (int i = 0; i < newW; i++) {
                    // Target pixel (i, j) reads source pixel (i*w/newW, j*h/newH); when shrinking
                    // 100 wide to 50, target column 10 reads source column 20.
                    rgbImageScaled[j * newW + i] = rgbImage[(int) ((j * h / newH)
                            * (w) + (i * w / newW))];
                }
            }
            // true keeps the alpha byte of the ARGB data, so transparency survives scaling.
            Image scaledImage = Image.createRGBImage(rgbImageScaled, newW,
                    newH, true);
            return scaledImage;
        } catch (Exception e) {
            // Any exception or error, such as no memory for the pixel arrays, returns the original
            // image unscaled.
            return image;
        } catch (Error e) {
            return image;
        }
    }
}
