/*
 * Timer task that makes the given SplashCanvas repaint each time it runs.
 */
package Class;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
   private SplashCanvas view;

   public RepaintTask(SplashCanvas view) {
      this.view = view;
   }

   public final void run() {
      this.view.repaint();
   }
}
