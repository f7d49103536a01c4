package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.ixveza.widget.lview.EmptyControlVideo;

/**
 * Crops the video wallpaper again whenever the video's size becomes known or changes.
 */
public final class PlayerEventListener implements Player.Listener {
    public final EmptyControlVideo view;

    public PlayerEventListener(EmptyControlVideo view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        view.updateTransform(videoSize.width, videoSize.height);
    }
}
