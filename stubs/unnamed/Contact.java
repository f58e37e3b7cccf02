/*
 * Stand-in for the game's physics engine (package unnamed): two bodies that touch.
 */
package unnamed;

public final class Contact {
   private final Body bodyA;
   private final Body bodyB;

   Contact(Body bodyA, Body bodyB) {
      this.bodyA = bodyA;
      this.bodyB = bodyB;
   }

   public Body getBodyA() {
      return bodyA;
   }

   public Body getBodyB() {
      return bodyB;
   }
}
