/*
 * Runnable that calls back into a LegacyPlayerControlView when it runs. The kind byte picks the
 * call: 0 invokes U, and any other value invokes Q.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlTask implements Runnable {
   public final byte kind;
   public final LegacyPlayerControlView view;

   public PlayerControlTask(LegacyPlayerControlView view, byte kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void run() {
      byte currentKind = this.kind;
      LegacyPlayerControlView controlView = this.view;
      switch(currentKind) {
      case 0:
         controlView.U();
         break;
      default:
         controlView.Q();
      }

   }
}
