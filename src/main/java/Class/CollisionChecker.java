package Class;

import unnamed.z;

/**
 * Scans the contact lists of the target and the booster on each call; only the first non-null
 * contact in each list is tested.
 */
public final class CollisionChecker extends unnamed.h
{
	public final void checkLevelState()
	{
		unnamed.j []targetCollisionsObjects = WheelRenderer.target.a_11();

		if (targetCollisionsObjects != null)
		{
			for (int j = 0; j < targetCollisionsObjects.length; j++)
			{

				unnamed.j temp = targetCollisionsObjects[j];



				if (temp != null)
				{
					unnamed.g cs1 = temp.a_2();
					unnamed.g cs2 = temp.b_3();
					unnamed.g collider = null;

					// If cs1 has id 0, cs2 is tested, otherwise cs1, even when cs2 also has a
					// non-zero id.
					if (cs1.a_4().c_2()==0)
						collider = (cs2);
					else
						collider = (cs1);


					if (collider != null)
					{
						// shape ids -1 and 4 to 10 end the level
						if (collider.a_4().c_2() == -1 ||
								collider.a_4().c_2() == 4 ||
								collider.a_4().c_2() == 4 ||
								collider.a_4().c_2() == 5 ||
								collider.a_4().c_2() == 6 ||
								collider.a_4().c_2() == 7 ||
								collider.a_4().c_2() == 8 ||
								collider.a_4().c_2() == 9 ||
								collider.a_4().c_2() == 10)
						{
							for (int i = 0; i < GameState.engine.c(); i++)
							{
								GameState.engine.a(GameState.engine.a_8()[i]);
								GameScreen.levelEnding = true;
								WheelRenderer.booster.a(z.a(20, 0), GameState.engine.a());
								WheelRenderer.player.a(z.a(-20, 0), GameState.engine.a());
							}
						}

						// Stops after the first non-null contact, whether or not it ended the
						// level.
						break;

					}
				}
			}
		}
		unnamed.j []boosterCollisonObjects = WheelRenderer.booster.a_11();
		if (boosterCollisonObjects != null)
		{
			for (int j = 0; j < boosterCollisonObjects.length; j++)
			{

				unnamed.j temp = boosterCollisonObjects[j];
				if (temp != null)
				{
					unnamed.g cs1 = temp.a_2();
					unnamed.g cs2 = temp.b_3();

					unnamed.g collider = null;

					// Same pairing rule as for the target, with id 3 in place of 0.
					if (cs1.a_4().c_2() == 3)
						collider = (cs2);
					else
						collider = (cs1);

					if (collider != null)
					{

						if (collider.a_4().c_2() == -1 ||
								collider.a_4().c_2() == 4 ||
								collider.a_4().c_2() == 4 ||
								collider.a_4().c_2() == 5 ||
								collider.a_4().c_2() == 6 ||
								collider.a_4().c_2() == 7 ||
								collider.a_4().c_2() == 8 ||
								collider.a_4().c_2() == 9 ||
								collider.a_4().c_2() == 10)
						{
							// Either branch returns on the first non-null contact, so a
							// non-matching contact leaves active as it was.
							WheelRenderer.active = true;
							return;

						}
						else
							return;

					}
				}
				else
				{
					// A null entry clears active and the scan goes on; a null contact list leaves
					// active unchanged.
					WheelRenderer.active = false;
				}

			}
		}


	}
}
