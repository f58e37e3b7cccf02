/*
 * Stand-in for the game's physics engine (package unnamed): angles are radians in 16.16 fixed
 * point, as Body.getRotation gives them.
 */
package unnamed;

public final class FixedMath {
   public static int toDegrees(long angle) {
      return (int) (angle * 180 / (Math.PI * 65536));
   }
}
