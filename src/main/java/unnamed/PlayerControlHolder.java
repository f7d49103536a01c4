/*
 * Holds one list row for a PlayerControlView, caching the row's title, subtitle and icon views and
 * giving the row a click listener built around this holder.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import com.ixveza.R;

/**
 * ViewHolder for a {@link PlayerControlView} list item.
 */
public final class PlayerControlHolder extends ya2 {

  public final PlayerControlView playerControlView;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageView iconView;

  public PlayerControlHolder(PlayerControlView controlView, View itemView) {
    super(itemView);
    playerControlView = controlView;
    // Below API 26 the row is made focusable here; on later levels focusability is left as the
    // layout sets it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      itemView.setFocusable(true);
    }
    titleView = itemView.findViewById(R.id.exo_main_text);
    subtitleView = itemView.findViewById(R.id.exo_sub_text);
    iconView = itemView.findViewById(R.id.exo_icon);
    itemView.setOnClickListener(new ClickListener2(this, (byte) 16));
  }

}
