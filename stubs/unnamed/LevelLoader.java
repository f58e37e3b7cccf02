/*
 * Stand-in for the game's physics engine (package unnamed), which no registry serves: the world of
 * a level, read from a level file and handed on to JBox2D. Positions are screen pixels, y growing
 * downwards, and gravity pulls down.
 *
 * Level file: one body or joint a line, numbers in pixels; a line starting with # is a comment.
 *   box ID X Y WIDTH HEIGHT static|dynamic
 *   circle ID X Y RADIUS static|dynamic
 *   joint ID ID      pins the first bodies with these ids together at the second one's centre
 * Bodies held by joints do not collide with each other. No body moves faster than MAX_SPEED.
 */
package unnamed;

import java.util.Vector;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

public class LevelLoader {
   /** Pixels a metre. */
   static final float SCALE = 30f;
   /** Milliseconds a step. */
   private static final int TIMESTEP = 80;
   private static final int SUBSTEPS = 4;
   /** The fastest a body moves, in metres a second. */
   private static final float MAX_SPEED = 5f;

   private World world = new World(new Vec2(0f, 10f));
   private Body[] objects = new Body[0];
   private int objectCount;
   private Joint[] joints = new Joint[0];
   private int jointCount;
   private int iterations = 8;

   public LevelLoader() {
   }

   /** Takes over the loaded world: the same bodies, joints and physics. */
   public LevelLoader(LevelLoader loader) {
      world = loader.world;
      objects = loader.objects;
      objectCount = loader.objectCount;
      joints = loader.joints;
      jointCount = loader.jointCount;
      iterations = loader.iterations;
   }

   public static LevelLoader load(FileSource source) {
      LevelLoader level = new LevelLoader();
      Vector bodies = new Vector();
      Vector pins = new Vector();
      String[] lines = source.text.split("\n");
      for (int i = 0; i < lines.length; i++) {
         String[] word = lines[i].trim().split("\\s+");
         if (word[0].length() == 0 || word[0].startsWith("#")) {
            continue;
         }
         if (word[0].equals("joint")) {
            org.jbox2d.dynamics.Body a = find(bodies, Integer.parseInt(word[1]));
            org.jbox2d.dynamics.Body b = find(bodies, Integer.parseInt(word[2]));
            a.getFixtureList().m_filter.groupIndex = -1;
            b.getFixtureList().m_filter.groupIndex = -1;
            RevoluteJointDef pin = new RevoluteJointDef();
            pin.initialize(a, b, b.getPosition());
            pins.addElement(new Joint(level.world.createJoint(pin)));
            continue;
         }
         boolean circle = word[0].equals("circle");
         float halfWidth = Float.parseFloat(word[4]) / (circle ? 1 : 2);
         float halfHeight = circle ? halfWidth : Float.parseFloat(word[5]) / 2;
         BodyDef def = new BodyDef();
         def.type = word[circle ? 5 : 6].equals("static") ? BodyType.STATIC : BodyType.DYNAMIC;
         def.position.set(Float.parseFloat(word[2]) / SCALE, Float.parseFloat(word[3]) / SCALE);
         def.allowSleep = false;
         FixtureDef fixture = new FixtureDef();
         if (circle) {
            fixture.shape = new CircleShape();
            fixture.shape.m_radius = halfWidth / SCALE;
         } else {
            PolygonShape box = new PolygonShape();
            box.setAsBox(halfWidth / SCALE, halfHeight / SCALE);
            fixture.shape = box;
         }
         fixture.density = 1f;
         fixture.friction = 0.9f;
         org.jbox2d.dynamics.Body body = level.world.createBody(def);
         body.createFixture(fixture);
         int radiusSquared = Math.round(halfWidth * halfWidth + (circle ? 0 : halfHeight * halfHeight));
         bodies.addElement(new Body(bodies.size(), new Shape(Integer.parseInt(word[1]), radiusSquared), body,
               halfWidth, halfHeight));
      }
      level.objects = new Body[bodies.size()];
      bodies.copyInto(level.objects);
      level.objectCount = level.objects.length;
      level.joints = new Joint[pins.size()];
      pins.copyInto(level.joints);
      level.jointCount = level.joints.length;
      return level;
   }

   private static org.jbox2d.dynamics.Body find(Vector bodies, int id) {
      for (int i = 0; i < bodies.size(); i++) {
         Body body = (Body) bodies.elementAt(i);
         if (body.getShape().getId() == id) {
            return body.body;
         }
      }
      return null;
   }

   public void setIterations(int iterations) {
      this.iterations = iterations;
   }

   /** One fixed timestep, getTimestep() milliseconds long. */
   public void step() {
      synchronized (world) {
         for (int i = 0; i < SUBSTEPS; i++) {
            world.step(TIMESTEP / 1000f / SUBSTEPS, iterations, iterations);
            for (org.jbox2d.dynamics.Body body = world.getBodyList(); body != null; body = body.getNext()) {
               if (body.getLinearVelocity().length() > MAX_SPEED) {
                  body.getLinearVelocity().mulLocal(MAX_SPEED / body.getLinearVelocity().length());
               }
            }
         }
      }
   }

   public int getTimestep() {
      return TIMESTEP;
   }

   public Body getBody(int id) {
      return objects[id];
   }

   public Body[] getObjects() {
      return objects;
   }

   public int getObjectCount() {
      return objectCount;
   }

   public int getJointCount() {
      return jointCount;
   }

   public Joint[] getJoints() {
      return joints;
   }

   /** Takes the joint out of the world; the joints after it move down one place. */
   public void removeJoint(Joint joint) {
      synchronized (world) {
         for (int i = 0; i < jointCount; i++) {
            if (joints[i] == joint) {
               world.destroyJoint(joint.joint);
               System.arraycopy(joints, i + 1, joints, i, jointCount - i - 1);
               joints[--jointCount] = null;
               return;
            }
         }
      }
   }
}
