/*
 * Click handler for a video preview: mode 0 starts playback of the item's path in the player view,
 * and any other mode resets the buffer pool.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixveza.R;
import com.luck.picture.lib.widget.MediaPlayerView;

import java.io.IOException;
import com.luck.picture.lib.engine.VideoPlayerEngine;

public final class VideoPlayClickListener implements View.OnClickListener{
    public final VideoPlayer owner;
    public final byte mode;

    public VideoPlayClickListener(VideoPlayer vp,byte mode){
        this.mode = mode;
        this.owner = vp;
    }

    @Override
    public final void onClick(View view){
        VideoPlayer vp = owner;
        switch (mode){
            case 0:
                SessionState vps = vp.sessionState;
                vps.getClass();

                vps.getClass();

                MediaPlayerView player = vp.playerView;
                // A missing player view throws before the themeHolder check is reached; the
                // message names the VideoPlayerEngine type to implement.
                if (player == null){
                    throw new NullPointerException(
                            "VideoPlayer cannot be empty,Please implement " + VideoPlayerEngine.class
                    );
                }
                // Without a themeHolder the click does nothing further.
                if (vps.themeHolder == null) return;

                // The cover is shown and the placeholder hidden before playback starts; the
                // IOException path below reverses both.
                vp.coverView.setVisibility(View.VISIBLE);
                vp.placeholderView.setVisibility(View.GONE);

                vp.bufferPool.update(vp.item.subtitle);

                ListenerHolder themeHolder = vps.themeHolder;
                {
                    LauncherItem mediaItem = vp.item;
                    themeHolder.getClass();

                    String allPath = mediaItem.getPath();
                    MediaPlayer mediaPlayer = player.getMediaPlayer();
                    // Only web URLs put the surface view on top; other paths keep the default
                    // order.
                    player.getSurfaceView().setZOrderOnTop(CompatHelpers.isHttpUrl(allPath));

                    ArrowHolder.getInstance().getConfig().getClass();

                    // Each click prepares a single, non-looping playback.
                    mediaPlayer.setLooping(false);

                    try {
                        // Content URIs need the context-aware setDataSource; any other string is
                        // passed as a plain path.
                        if (CompatHelpers.isContentUri(allPath)) {
                            player.S.setDataSource(player.getContext(), Uri.parse(allPath));

                        } else {
                            player.S.setDataSource(allPath);
                        };
                        // On IOException the cover is hidden, the placeholder is shown again and the
                        // user is told that playback could not start.
                        player.S.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        vp.coverView.setVisibility(View.GONE);
                        vp.placeholderView.setVisibility(View.VISIBLE);
                        Toast.makeText(player.getContext(), R.string.ps_video_toast, Toast.LENGTH_SHORT).show();
                    };
                }

                return;
        }

        // Case 0 always returns or throws, so only other modes reach here. A null bufferPool means
        // nothing is reset.
        vp.sessionState.getClass();

        BufferPool buffer = vp.bufferPool;
        if (buffer != null){
            buffer.reset();
        }
    }
}
