/*
 * Stand-in for the ad SDK (package smapps): no ads are fetched or shown. With isRFWP "Yes" a plain
 * labelled strip of fixed height is drawn at the bottom; otherwise the banner has no height. There
 * is no full-screen ad, and keys, navigation and touches do nothing.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdBanner {
   private static final int HEIGHT = 20;
   private final boolean shown;
   private boolean visible = true;

   private AdBanner(boolean shown) {
      this.shown = shown;
   }

   public static AdBanner create(MIDlet midlet, int width, int height, Canvas canvas, ViewListener listener, String isRFWP) {
      return new AdBanner("Yes".equalsIgnoreCase(isRFWP));
   }

   public int getBannerHeight() {
      return shown ? HEIGHT : 0;
   }

   /** Draws the strip with its bottom edge at y, across the clip width. */
   public void drawBanner(Graphics g, int x, int y) {
      if (shown && visible) {
         g.setColor(0xdddddd);
         g.fillRect(x, y - HEIGHT, g.getClipWidth(), HEIGHT);
         g.setColor(0);
         g.drawString("Ad", x + 2, y - HEIGHT + 2, Graphics.TOP | Graphics.LEFT);
      }
   }

   public boolean drawFullScreen(Graphics g) {
      return false;
   }

   public void setBannerVisible(boolean visible) {
      this.visible = visible;
   }

   public void setCanvas(Canvas canvas) {
   }

   public void setFullScreen(boolean fullScreen) {
   }

   public void keyPressed(int key) {
   }

   public void navigate(boolean up, boolean down) {
   }

   public void pointerPressed(int x, int y) {
   }
}
