/*
 * Keeps the loaded level in shared static fields: loadLevel reads the file at path into a
 * LevelLoader, sets its iterations to 5, wraps it in a LevelRenderer, and copies the engine's
 * object array and count into objects and objectCount.
 */
package Class;

import unnamed.Body;
import unnamed.FileSource;
import unnamed.LevelLoader;

public final class GameState {
   public static Body[] objects;
   public static int objectCount;
   public static LevelLoader engine;

   public static void loadLevel(String path) {
      FileSource source = new FileSource(path);
      engine = LevelLoader.load(source);
      engine.setIterations(5);
      // LevelRenderer and its WheelRenderer read objects while they are built.
      refreshObjects();
      engine = new LevelRenderer(engine);
      // Read again so the fields come from the wrapping engine.
      refreshObjects();
   }

   public static void refreshObjects() {
      objects = engine.getObjects();
      objectCount = engine.getObjectCount();
   }
}
