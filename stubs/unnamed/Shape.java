/*
 * Stand-in for the game's physics engine (package unnamed): a body's shape, with the id that the
 * level file gives the body (id and type are the same value).
 */
package unnamed;

public final class Shape {
   private final int id;
   private final int radiusSquared;

   Shape(int id, int radiusSquared) {
      this.id = id;
      this.radiusSquared = radiusSquared;
   }

   public int getId() {
      return id;
   }

   public int getType() {
      return id;
   }

   /** The square of the radius of the circle around the shape, in pixels. */
   public int getRadiusSquared() {
      return radiusSquared;
   }

   /** The square of that circle's diameter. */
   public int getSizeSquared() {
      return 4 * radiusSquared;
   }
}
