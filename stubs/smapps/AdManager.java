/*
 * Stand-in for the ad SDK (package smapps): shows no ads; start hands straight on to the
 * listener's startMainApp and stop to its ExisMainApp.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public final class AdManager {
   private final AdListener listener;

   public AdManager(MIDlet midlet, int smid, String stats, AdListener listener) {
      this.listener = listener;
   }

   public void start() {
      listener.startMainApp();
   }

   public void stop() {
      listener.ExisMainApp();
   }
}
