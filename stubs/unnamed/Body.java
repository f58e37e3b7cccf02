/*
 * Stand-in for the game's physics engine (package unnamed): a body of the world, handed on to a
 * JBox2D body. Positions are screen pixels, y growing downwards.
 */
package unnamed;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.contacts.ContactEdge;

public final class Body {
   /** Slots in a contact list: touching contacts first, null in the unused ones. */
   private static final int CONTACT_SLOTS = 8;
   /** Scales a force times a timestep in milliseconds to a JBox2D impulse. */
   private static final float IMPULSE_SCALE = 30000f;

   private final int id;
   private final Shape shape;
   final org.jbox2d.dynamics.Body body;
   private final float halfWidth;
   private final float halfHeight;

   Body(int id, Shape shape, org.jbox2d.dynamics.Body body, float halfWidth, float halfHeight) {
      this.id = id;
      this.shape = shape;
      this.body = body;
      this.halfWidth = halfWidth;
      this.halfHeight = halfHeight;
      body.setUserData(this);
   }

   /** The body's index in its world, as LevelLoader.getBody takes it. */
   public int getId() {
      return id;
   }

   public Shape getShape() {
      return shape;
   }

   public Vector2 getPosition() {
      return toPixels(body.getPosition());
   }

   /** The four corners of the body's box in world space; 0 and 2 are opposite. */
   public Vector2[] getVertices() {
      float[] x = {-halfWidth, halfWidth, halfWidth, -halfWidth};
      float[] y = {-halfHeight, -halfHeight, halfHeight, halfHeight};
      Vector2[] vertices = new Vector2[4];
      for (int i = 0; i < 4; i++) {
         vertices[i] = toPixels(body.getWorldPoint(new Vec2(x[i] / LevelLoader.SCALE, y[i] / LevelLoader.SCALE)));
      }
      return vertices;
   }

   /** The angle in radians, 16.16 fixed point; positive turns clockwise on the screen. */
   public int getRotation() {
      return (int) (body.getAngle() * 65536);
   }

   public void activate() {
      body.setAwake(true);
   }

   public void applyForce(Vector2 force, int timestep) {
      synchronized (body.getWorld()) {
         float scale = timestep / IMPULSE_SCALE;
         body.applyLinearImpulse(new Vec2(force.getX() * scale, force.getY() * scale), body.getWorldCenter());
      }
   }

   public Contact[] getContacts() {
      Contact[] contacts = new Contact[CONTACT_SLOTS];
      int count = 0;
      synchronized (body.getWorld()) {
         for (ContactEdge edge = body.getContactList(); edge != null && count < CONTACT_SLOTS; edge = edge.next) {
            if (edge.contact.isTouching()) {
               contacts[count++] = new Contact((Body) edge.contact.getFixtureA().getBody().getUserData(),
                     (Body) edge.contact.getFixtureB().getBody().getUserData());
            }
         }
      }
      return contacts;
   }

   private static Vector2 toPixels(Vec2 point) {
      return Vector2.create(Math.round(point.x * LevelLoader.SCALE), Math.round(point.y * LevelLoader.SCALE));
   }
}
