/*
 * Checks the physics contacts of the core and booster bodies held in WheelRenderer. A core hit on
 * an ending shape removes engine joints, sets GameScreen.levelEnding and pushes the booster and
 * player apart. A booster hit sets WheelRenderer.active instead, and the core list is checked
 * first.
 */
package Class;

import unnamed.Body;
import unnamed.Contact;
import unnamed.Vector2;

/**
 * Scans the contact lists of the core and the booster on each call; only the first non-null
 * contact in each list is tested.
 */
public final class CollisionChecker extends unnamed.h
{
	/**
	 * Reads only static state, so WheelRenderer.core, booster and player and GameState.engine must
	 * exist before each call.
	 */
	public final void checkLevelState()
	{
		Contact []coreContacts = WheelRenderer.core.getContacts();

		if (coreContacts != null)
		{
			for (int j = 0; j < coreContacts.length; j++)
			{

				Contact temp = coreContacts[j];



				if (temp != null)
				{
					Body cs1 = temp.getBodyA();
					Body cs2 = temp.getBodyB();
					Body collider = null;

					// If body A has shape id 0 it is the core and body B is the collider;
					// otherwise body A is taken as the collider.
					if (cs1.getShape().getId()==0)
						collider = (cs2);
					else
						collider = (cs1);


					if (collider != null)
					{
						// shape ids -1 and 4 to 10 end the level
						if (collider.getShape().getId() == -1 ||
								collider.getShape().getId() == 4 ||
								collider.getShape().getId() == 5 ||
								collider.getShape().getId() == 6 ||
								collider.getShape().getId() == 7 ||
								collider.getShape().getId() == 8 ||
								collider.getShape().getId() == 9 ||
								collider.getShape().getId() == 10)
						{
							// The joint count is re-read on every pass; with no joints the level
							// does not end and no push is applied.
							for (int i = 0; i < GameState.engine.getJointCount(); i++)
							{
								GameState.engine.removeJoint(GameState.engine.getJoints()[i]);
								GameScreen.levelEnding = true;
								// Opposite pushes of 20 along x, scaled by the timestep, are
								// applied on each pass of the loop.
								WheelRenderer.booster.applyForce(Vector2.create(20, 0), GameState.engine.getTimestep());
								WheelRenderer.player.applyForce(Vector2.create(-20, 0), GameState.engine.getTimestep());
							}
						}

						break;

					}
				}
			}
		}
		Contact []boosterContacts = WheelRenderer.booster.getContacts();
		if (boosterContacts != null)
		{
			for (int j = 0; j < boosterContacts.length; j++)
			{

				Contact temp = boosterContacts[j];
				if (temp != null)
				{
					Body cs1 = temp.getBodyA();
					Body cs2 = temp.getBodyB();

					Body collider = null;

					// Same pairing rule as for the core, with id 3 in place of 0.
					if (cs1.getShape().getId() == 3)
						collider = (cs2);
					else
						collider = (cs1);

					if (collider != null)
					{

						if (collider.getShape().getId() == -1 ||
								collider.getShape().getId() == 4 ||
								collider.getShape().getId() == 5 ||
								collider.getShape().getId() == 6 ||
								collider.getShape().getId() == 7 ||
								collider.getShape().getId() == 8 ||
								collider.getShape().getId() == 9 ||
								collider.getShape().getId() == 10)
						{
							WheelRenderer.active = true;
							return;

						}
						else
							return;

					}
				}
				else
				{
					// Null slots before the first contact clear active. A following contact of
					// another id leaves active false, and a list holding only nulls also ends
					// false.
					WheelRenderer.active = false;
				}

			}
		}


	}
}
