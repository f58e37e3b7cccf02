/*
 * Stand-in for the game's physics engine (package unnamed), which no registry serves: a point or
 * force in screen pixels, y growing downwards.
 */
package unnamed;

public final class Vector2 {
   private final int x;
   private final int y;

   private Vector2(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public static Vector2 create(int x, int y) {
      return new Vector2(x, y);
   }

   public int getX() {
      return x;
   }

   public int getY() {
      return y;
   }
}
