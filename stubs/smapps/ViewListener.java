/*
 * Stand-in for the ad SDK (package smapps): what an ad banner calls back on its canvas.
 */
package smapps;

public interface ViewListener {
   void onTick();
}
