/*
 * Stand-in for the game's physics engine (package unnamed): the base class of CollisionChecker,
 * which adds nothing to it.
 */
package unnamed;

public class h {
}
