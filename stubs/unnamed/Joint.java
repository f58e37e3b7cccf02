/*
 * Stand-in for the game's physics engine (package unnamed): a pin that holds two bodies together.
 */
package unnamed;

public final class Joint {
   final org.jbox2d.dynamics.joints.Joint joint;

   Joint(org.jbox2d.dynamics.joints.Joint joint) {
      this.joint = joint;
   }
}
