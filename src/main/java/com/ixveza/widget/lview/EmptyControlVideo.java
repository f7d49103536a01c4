/*
 * Plays one video URL on a loop inside a full-size TextureView, scaled so it fills the view and
 * crops the overflowing side. The constructor builds the texture view, reads the stored mute
 * setting and builds the player, and setUp then loads and starts a URL. The texture callbacks own
 * the output Surface: each new one is handed to the player and the old one released, and on
 * destroy the player is detached before release. View and texture size changes feed the player's
 * current video size into updateTransform, which caches its last inputs. Attaching registers for
 * mute events and resumes playback, while detaching unregisters and pauses.
 */
package com.ixveza.widget.lview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.IndexClickListener;
import unnamed.MuteEvent;
import unnamed.PlayerEventListener;
import unnamed.PreferenceKey;
import unnamed.SettingStore;
import unnamed.ThemeUtils;

/**
 * Hosts one TextureView and one player. The view supplies the player's renderers itself through
 * createRenderers * and hands each new output Surface to the player from the texture callbacks.
 */
public class EmptyControlVideo extends FrameLayout implements RenderersFactory, TextureView.SurfaceTextureListener {

    public static final int INIT_STATE = 0;
    public final TextureView textureView;
    public ExoPlayer player;
    /**
     * Owned by this view: created from each new SurfaceTexture, released when replaced or
     * destroyed, and null while no texture is available.
     */
    public Surface surface;
    /**
     * Starts from the stored preference, defaulting to muted when unset, and follows MuteEvent
     * afterwards; the player only ever gets volume 0 or 1 from it.
     */
    public boolean muted;
    public String videoUrl;
    /**
     * Cleared by setUp; while true, onAttachedToWindow does not resume playback.
     */
    public boolean paused = false;
    // 计算变换的缓存
    public int videoWidth = 0, videoHeight = 0;
    public int viewWidth = 0, viewHeight = 0;

    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateBackground();
        PreferenceKey key = SettingStore.wallpaperVideoMute;
        muted = SettingStore.getBooleanItemIn(key.summary, key, true);
        // The player exists before any Surface does; onSurfaceTextureAvailable attaches the
        // surface once the texture is ready.
        initPlayer();
        setOnClickListener(new IndexClickListener((byte) 0));
    }


    @Override // 简化尺寸变化处理
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The video size comes from the player, so a resize before any video is known reaches
        // updateTransform as 0 x 0 and is ignored there.
        if (player != null) {
            VideoSize size = player.getVideoSize();
            updateTransform(size.width, size.height);
        }
    }

    /**
     * TextureView stretches the frame to the view by default, so this scales one axis back up to
     * restore the frame's aspect ratio while still covering the view, cropping the other axis.
     * Example: view 1080x1920 (ratio 0.5625), video 1920x1080 (ratio 1.778). The video is wider,
     * so sx = 1.778 / 0.5625 ≈ 3.16 and sy = 1, and the frame is drawn about 3413x1920 around the
     * view centre with both sides cut off.
     */
    public final void updateTransform(int videoW, int videoH) {
        int viewW = getWidth(), viewH = getHeight();
        // Zero sizes mean an unmeasured view or an unknown video. Returning here avoids dividing
        // by zero and leaves the cache untouched, so the next call with real sizes still applies.
        if (viewW == 0 || viewH == 0 || videoW == 0 || videoH == 0) return;
        // Same inputs as the last applied transform, so the matrix already on the texture is
        // correct.
        if (videoWidth == videoW && videoHeight == videoH &&
                viewWidth == viewW && viewHeight == viewH) return;

        videoWidth = videoW;
        videoHeight = videoH;
        viewWidth = viewW;
        viewHeight = viewH;

        float viewAR = (float) viewW / viewH;
        float videoAR = (float) videoW / videoH;
        float sx = 1f, sy = 1f;
        // Exactly one scale stays 1. Equal ratios fall to the else branch with sy = 1, which gives
        // an identity transform.
        if (videoAR > viewAR) sx = videoAR / viewAR;
        else sy = viewAR / videoAR;

        Matrix matrix = new Matrix();
        // Scaling about the view centre keeps the crop even on both sides.
        matrix.setScale(sx, sy, viewW / 2f, viewH / 2f);
        textureView.setTransform(matrix);
    }

    /**
     * An empty or null URL is ignored and leaves the current playback alone. Passing the URL that
     * is already set while the player is playing only refreshes the background.
     */
    public void setUp(String url) {
        if (TextUtils.isEmpty(url)) return;

        // 主线程保证 player 非空
        if (player == null) {
            initPlayer();
        }

        // 如果URL没有改变且播放器仍在播放，则跳过
        if (TextUtils.equals(videoUrl, url) && player.isPlaying()) {
            updateBackground();
            return;
        }

        // Any other case, including the same URL while not playing, reloads from the start, since
        // setMediaItem replaces the current item.
        videoUrl = url;
        paused = false;
        updateBackground();

        // A looping progressive source: the player repeats it (initPlayer sets repeat-all).
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.play();
    }

    /**
     * One video renderer (joining time 2000 ms, 50 dropped frames reported at a time) and one
     * audio renderer; no text or metadata renderers.
     */
    @Override
    public final Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoListener,
                                            AudioRendererEventListener audioListener, TextOutput textOutput,
                                            MetadataOutput metadataOutput) {
        // The application context keeps the renderers from holding on to an activity context.
        Context context = getContext().getApplicationContext();
        return new Renderer[]{
                new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, 2000, eventHandler, videoListener, 50),
                new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, eventHandler, audioListener)
        };
    }


    public final void updateBackground() {
        setBackgroundColor(ThemeUtils.isDark() ? Color.BLACK : Color.WHITE);
    }

    public final void initPlayer() {
        // Idempotent: an existing player is reused, so both the constructor and setUp can call
        // this.
        if (player != null) return;
        Context ctx = getContext().getApplicationContext();

        // Short buffers (min 1 s, max 2 s, 0.5 s to start, 1 s after a rebuffer) within about
        // 137 MB, time taking priority over size.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1_000, 2_000, 500, 1_000)
                .setTargetBufferBytes(144_179_200)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();
        // Headphones unplugged (AUDIO_BECOMING_NOISY) pause the player.
        player = new ExoPlayer.Builder(ctx, this).setLoadControl(loadControl).setHandleAudioBecomingNoisy(true).build();
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Volume is only ever 0 or 1; onMessageEvent changes it the same way.
        player.setVolume(muted ? 0f : 1f);
        player.addListener(new PlayerEventListener(this));

        // Covers a texture that became available before the player existed; isValid skips a
        // surface that was already released.
        if (surface != null && surface.isValid()) {
            player.setVideoSurface(surface);
        }
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
        // 恢复播放
        if (player != null && !paused) {
            if (!player.isPlaying() && !TextUtils.isEmpty(videoUrl)) {
                player.play();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackground();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
        if (player != null) player.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MuteEvent event) {
        // Stored even with no player, so initPlayer applies the latest state when it builds one.
        muted = event.muted;
        if (player != null) {
            player.setVolume(muted ? 0f : 1f);
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new SurfaceTexture replaces the one the old Surface wraps, so the old Surface is freed
        // before its reference is overwritten.
        if (surface != null) {
            surface.release();               // 释放旧值
        }
        surface = new Surface(surfaceTexture);
        // With no player yet, initPlayer attaches this surface when it runs.
        if (player != null) {
            player.setVideoSurface(surface);              // 把新值交给播放器
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // A texture resize re-runs the fill transform with the current video size; the cache in
        // updateTransform skips the work when nothing changed.
        if (player != null) {
            VideoSize size = player.getVideoSize();       // 视频固有宽高
            updateTransform(size.width, size.height);
        }

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // The player is detached first so it never renders into a released Surface.
            player.clearVideoSurface();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // do nothing
    }

}
