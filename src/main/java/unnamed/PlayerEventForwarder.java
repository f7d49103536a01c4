/*
 * Bridges three ExoPlayer callbacks back to one player: playback info updates are wrapped in a
 * PlayerTask and handed to the player's X member, listener events deliver the player's b0 to each
 * Player.Listener, and an integer state change is sent inward as message 40 and announced to
 * listeners as event 21.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.ExoPlayerImplInternal;

public final class PlayerEventForwarder implements ExoPlayerImplInternal.PlaybackInfoUpdateListener, BackgroundThreadStateHandler.StateChangeListener, ListenerSet.Event {
   public final ExoPlayerImpl player;

   public PlayerEventForwarder(ExoPlayerImpl player) {
      this.player = player;
   }

   public void onPlaybackInfoUpdate(PlaybackInfoChange update) {
      ExoPlayerImpl player = this.player;
      player.X.A(new PlayerTask(player, update, (byte)7));
   }

   @Override
   public void invoke(Object listener) {
      ((Player.Listener)listener).m(this.player.b0);
   }

   @Override
   public void onStateChanged(Object oldValue, Object newValue) {
      int value = (Integer)newValue;
      ExoPlayerImpl player = this.player;
      player.I0();
      player.V.J.I(40, value, 0).W();
      player.B.T(21, new IntListenerEvent(value, (byte)2));
   }
}
