/*
 * Plays a MIDI resource on an endless loop. loadSound must run first, because play and stop use
 * the player it creates and realizes. play starts only when loopMode is 1 and MenuCanvas.soundOn
 * is true.
 */
package Class;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

final class MusicPlayer {
   Player player;
   private VolumeControl volumeControl;
   private int loopMode = 1;

   public MusicPlayer() {
   }

   public final void loadSound(String path) {
      try {
         this.player = Manager.createPlayer(this.getClass().getResourceAsStream(path), "audio/midi");
         this.player.realize();
      } catch (Exception error) {
         error.printStackTrace();
      }
   }

   public final void play(int track) {
      this.volumeControl = (VolumeControl)this.player.getControl("VolumeControl");
      this.volumeControl.setLevel(100);
      if(this.loopMode == 1 && MenuCanvas.soundOn) {
         try {
            // A started Player rejects setLoopCount, so it is stopped first; a count of -1 repeats
            // without end.
            this.player.stop();
            this.player.setLoopCount(-1);
            this.player.start();
         } catch (Exception error) {
            // If stopping or starting fails, the track simply does not play.
            return;
         }

      }
   }

   public final void stop() {
      try {
         this.player.stop();
      } catch (Exception error) {
      }
   }
}
