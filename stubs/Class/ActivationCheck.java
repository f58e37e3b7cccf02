/*
 * Stand-in for the activation status check, whose service cannot be reached here: it never
 * answers "Yes", so the game starts on the status-check path without ads.
 */
package Class;

final class ActivationCheck {
   static ActivationCheck getInstance() {
      return new ActivationCheck();
   }

   String getStatus() {
      return "No";
   }
}
