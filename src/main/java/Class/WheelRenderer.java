/*
 * Picks the level's key bodies, draws them, and turns input into forces on them. The constructor
 * reads GameState.objects, so GameState must be filled first. It also loads the two images used
 * for drawing; these, like the body fields, are static and shared by every instance. drawRotated
 * builds a new rotated copy of the base image on each call. The move methods push bodies with
 * fixed force vectors over the engine's timestep.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Body;
import unnamed.FixedMath;
import unnamed.Vector2;

public final class WheelRenderer {
   private int radius;
   public static Body player;
   public static Body core;
   public static Body booster;
   public static Body goal;
   private static Image baseImage;
   private static Image rotatedImage;
   private static Image wheelImage;
   public static boolean active = false;

   public WheelRenderer() {
      findObjects();
      // Up, left and right moves do nothing until active is true.
      active = false;
      try {
         baseImage = Image.createImage("/res/game/1.png");
         wheelImage = Image.createImage("/res/game/wheel.png");
      } catch (IOException error) {
         error.printStackTrace();
      }

   }

   /**
    * Picks bodies from the current GameState by shape id: 1 is the player, and it is activated; 0
    * is the core, 3 the booster, 11 the goal. If several bodies share an id, the last one wins.
    * If none has the id, the field keeps its previous value.
    */
   private static void findObjects() {
      for(int index = 0; index < GameState.objectCount; ++index) {
         if(GameState.objects[index].getShape().getId() == 1) {
            GameState.objects[index].activate();
            player = GameState.objects[index];
         } else if(GameState.objects[index].getShape().getId() == 0) {
            core = GameState.objects[index];
         } else if(GameState.objects[index].getShape().getId() == 3) {
            booster = GameState.objects[index];
         } else if(GameState.objects[index].getShape().getId() == 11) {
            goal = GameState.objects[index];
         }
      }

   }

   public static void deactivate() {
      active = false;
   }

   public final void drawWheel(Graphics graphics, Body body) {
      this.radius = body.getShape().getRadiusSquared();
      this.radius = (int)Math.sqrt(this.radius);
      int rotation = body.getRotation();
      FixedMath.toDegrees(rotation);
      // Draws the wheel image unrotated, centred on the body's position.
      graphics.drawImage(wheelImage, body.getPosition().getX(), body.getPosition().getY(), Graphics.HCENTER | Graphics.VCENTER);
   }

   // Rotates the base image pixel by pixel using 8-bit fixed-point sine and cosine.
   public final void drawRotated(Graphics graphics, Body body) {
      Vector2[] vertices = body.getVertices();
      // The midpoint of vertices 0 and 2 is used as the draw centre.
      int centerX = (vertices[0].getX() + vertices[2].getX()) / 2;
      int centerY = (vertices[0].getY() + vertices[2].getY()) / 2;
      int rotation = body.getRotation();
      float angle = FixedMath.toDegrees(rotation);
      Image source = baseImage;
      int width = source.getWidth();
      int height = source.getHeight();
      int[] sourcePixels = new int[width * height];
      source.getRGB(sourcePixels, 0, width, 0, 0, width, height);
      int[] rotatedPixels = new int[width * height];

      double radians = angle * Math.PI / 180.0D;
      float sin = (float)Math.sin(radians);
      float cos = (float)Math.cos(radians);
      // Scaling by 256 gives 8 fraction bits, removed later by the >> 8; at 90 degrees sin becomes
      // 256 and cos becomes 0.
      int sinFixed = (int)(256.0F * sin);
      int cosFixed = (int)(256.0F * cos);
      // Offsets are measured from the image centre, so the rotation turns about the centre.
      int offsetY = -(height >> 1);

      for(int row = 0; row < height; ++row) {
         int offsetX = -(width >> 1);

         for(int column = 0; column < width; ++column) {
            // Maps each target pixel back to a source pixel, so the result has no gaps. At 90
            // degrees in a 40x40 image, offset (-10, 0) reads source (20, 30).
            int sourceX = (offsetX * cosFixed + offsetY * sinFixed >> 8) + (width >> 1);
            int sourceY = (-offsetX * sinFixed + offsetY * cosFixed >> 8) + (height >> 1);
            // Points outside the source are clamped to the edge, so edge pixels repeat and no
            // blank areas appear.
            if(sourceX < 0) {
               sourceX = 0;
            }

            if(sourceY < 0) {
               sourceY = 0;
            }

            if(sourceX > width - 1) {
               sourceX = width - 1;
            }

            if(sourceY > height - 1) {
               sourceY = height - 1;
            }

            rotatedPixels[column + row * width] = sourcePixels[sourceX + sourceY * width];
            ++offsetX;
         }

         ++offsetY;
      }

      // Alpha is kept, so transparent pixels stay transparent. The image is drawn 5 pixels above
      // the centre.
      rotatedImage = Image.createRGBImage(rotatedPixels, width, height, true);
      graphics.drawImage(rotatedImage, centerX, centerY - 5, Graphics.HCENTER | Graphics.VCENTER);
   }

   public static void moveUp() {
      if(active) {
         // Uses the timestep of GameState.engine, so a level must already be loaded.
         player.applyForce(Vector2.create(0, -600), GameState.engine.getTimestep());
      }

   }

   public static void moveDown() {
      // Pushes both the booster and the player down; unlike the other moves, this does not check
      // active.
      booster.applyForce(Vector2.create(0, 800), GameState.engine.getTimestep());
      player.applyForce(Vector2.create(0, 800), GameState.engine.getTimestep());
   }

   public static void moveLeft() {
      if(active) {
         player.applyForce(Vector2.create(-1024, 0), GameState.engine.getTimestep());
      }

   }

   public static void moveRight() {
      if(active) {
         player.applyForce(Vector2.create(1024, 0), GameState.engine.getTimestep());
      }

   }
}
