/*
 * Stand-in for the ad SDK (package smapps), which no registry serves: what the ad manager calls
 * back when the app may start and when it may exit.
 */
package smapps;

public interface AdListener {
   void startMainApp();

   void ExisMainApp();
}
