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

import androidx.media3.exoplayer.A;
import androidx.media3.exoplayer.D;
import androidx.media3.exoplayer.I;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.S;
import androidx.media3.exoplayer.U;
import androidx.media3.exoplayer.Y;
import androidx.media3.exoplayer.audio.O;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.upstream.E;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitConstants;
import unnamed.IndexClickListener;
import unnamed.PlayerEventListener;
import unnamed.MuteEvent;
import unnamed.ExtractorSourceFactory;
import unnamed.LiveConfigBuilder;
import unnamed.PlaylistUpdate;
import unnamed.CompletionException;
import unnamed.DrmConfig;
import unnamed.ReadOnlyListIterator;
import unnamed.MediaItem;
import unnamed.EmptyMarker;
import unnamed.Preconditions;
import unnamed.MediaConfig;
import unnamed.Checks;
import unnamed.AppUtils;
import unnamed.MediaMetadataHolder;
import unnamed.PlayerBuilder;
import unnamed.ObjectList;
import unnamed.VolumeChangeEvent;
import unnamed.AllocatorPool;
import unnamed.MediaSourceFactory;
import unnamed.PageOffset;
import unnamed.PreferenceKey;
import unnamed.PlaybackInfo;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.LoadControlFactory;
import unnamed.RendererBuilder;
import unnamed.ExtractorFactory;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts one TextureView and one player. The view supplies the player's renderers itself through Q
 * and hands each new output Surface to the player from the texture callbacks.
 */
public class EmptyControlVideo extends FrameLayout implements RenderersFactory, TextureView.SurfaceTextureListener {

    public static final int INIT_STATE = 0;
    public final TextureView textureView;
    public I player;
    public Surface surface;
    public boolean muted;
    public String videoUrl;
    public boolean paused = false;
    // 计算变换的缓存
    public int videoWidth = 0, videoHeight = 0;
    /**
     * Last inputs to updateTransform. A repeat call with the same four sizes skips rebuilding the
     * matrix; zero means nothing has been applied yet.
     */
    public int viewWidth = 0, viewHeight = 0;

    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(getContext());
        // The listener is set before the TextureView is attached, so the first
        // onSurfaceTextureAvailable callback cannot be missed.
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateBackground();
        PreferenceKey key = SettingStore.wallpaperVideoMute;
        // Defaults to muted when the setting is absent. This must run before initPlayer, which
        // sets the starting volume from this flag.
        muted = SettingStore.readBoolean(key.key, key, true);
        initPlayer();
        setOnClickListener(new IndexClickListener((byte) 0));
    }


    @Override // 简化尺寸变化处理
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (player != null) {
            player.I0();
            PageOffset size = player.t0;
            updateTransform(size.width, size.height);
        }
    }

    /**
     * Center-crops the video into the view. TextureView stretches content to the view size, so one
     * axis is scaled back up to restore the aspect ratio. Example: a 1000x500 view (2.0) showing
     * 1920x1080 (about 1.78) gives sy = 2.0 / 1.78 = 1.125. The video is drawn 562.5 px tall, and
     * about 31 px are cut off at the top and at the bottom.
     */
    public final void updateTransform(int videoW, int videoH) {
        int viewW = getWidth(), viewH = getHeight();
        // A zero size would divide by zero. Returning before the cache is written lets a later
        // call with real sizes still apply.
        if (viewW == 0 || viewH == 0 || videoW == 0 || videoH == 0) return;
        if (videoWidth == videoW && videoHeight == videoH &&
                viewWidth == viewW && viewHeight == viewH) return;

        videoWidth = videoW;
        videoHeight = videoH;
        viewWidth = viewW;
        viewHeight = viewH;

        float viewAR = (float) viewW / viewH;
        float videoAR = (float) videoW / videoH;
        float sx = 1f, sy = 1f;
        // Only one factor ever exceeds 1, so the video always covers the view and is never shrunk.
        if (videoAR > viewAR) sx = videoAR / viewAR;
        else sy = viewAR / videoAR;

        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewW / 2f, viewH / 2f);
        textureView.setTransform(matrix);
    }

    /**
     * An empty or null URL is ignored and leaves the current playback alone. Passing the URL that
     * is already set while player.d() is true only refreshes the background.
     */
    public void setUp(String url) {
        if (TextUtils.isEmpty(url)) return;

        // 主线程保证 player 非空
        if (player == null) {
            initPlayer();
        }

        // 如果URL没有改变且播放器仍在播放，则跳过
        if (TextUtils.equals(videoUrl, url) && player.d()) {
            updateBackground();
            return;
        }

        videoUrl = url;
        // Cleared so onAttachedToWindow will resume this source.
        paused = false;
        updateBackground();

        //  直接构建 MediaSource
        ExtractorFactory extractor = new ExtractorFactory();

        ReadOnlyListIterator emptyIterator1 = Preconditions.EMPTY_ITERATOR;

        ObjectList emptyList1 = ObjectList.EMPTY;
        List emptyList = Collections.EMPTY_LIST;
        ReadOnlyListIterator emptyIterator2 = Preconditions.EMPTY_ITERATOR;
        ObjectList emptyList2 = ObjectList.EMPTY;

        // url cannot be null here because of the isEmpty check at the top, so item is never null.
        Uri uri = url == null ? null : Uri.parse(url);
        MediaItem item = uri != null ? new MediaItem(
                uri,      //  URI
                null,
                null,
                emptyList,
                emptyList2,
                -9223372036854775807L
        ) : null;
        ExtractorSourceFactory exoFactory =
                new ExtractorSourceFactory(extractor);

        // 最后拼装成 MediaConfig
        MediaConfig oldConfig = new MediaConfig(
                "",
                exoFactory,
                item,
                new DrmConfig(new LiveConfigBuilder()),
                MediaMetadataHolder.EMPTY,
                EmptyMarker.INSTANCE
        );

        // ---------- setMediaSource ----------
        player.C0();
        ObjectList configs = Preconditions.of(oldConfig);
        ArrayList holders = player.q;
        player.I0();
        ArrayList mediaSources = new ArrayList<>();
        for (int index = 0; index < configs.length; index++) {
            mediaSources.add(player.e.W((MediaConfig) configs.get(index)));
        }
        player.I0();
        player.q0(player.y0);
        player.v();
        player.x++;
        holders.clear();
        ArrayList sourceHolders = new ArrayList<>();
        for (int index = 0; index < mediaSources.size(); index++) {
            S holder = new S((MediaSource) mediaSources.get(index), player.w);
            sourceHolders.add(holder);
            holders.add(index, new U(holder.W, holder.Q));
        }
        player.a0 = player.a0.I(sourceHolders.size());
        D timeline = new D(holders, player.a0);
        boolean empty = timeline.H();
        int windowCount = timeline.R;
        // A non-empty timeline that reports a negative window count is rejected.
        if (!empty && -1 >= windowCount) {
            throw new CompletionException();
        }
        int startIndex = timeline.Q(player.z);
        PlaybackInfo info = player.u0(player.y0, timeline, player.v0(timeline, startIndex, -9223372036854775807L));
        int state = info.playbackState;
        // Rules for the masked state: state 1 is kept as it is, and an empty timeline gives 4. On
        // a non-empty timeline, a start index below the window count gives 2 and one at or past it
        // gives 4. An index of -1 keeps the state from info.
        if (state == 1) {
            state = 1;
        } else if (!timeline.H()) {
            if (startIndex != -1) {
                if (startIndex < windowCount) {
                    state = 2;
                } else {
                    state = 4;
                }
            }
        } else {
            state = 4;
        }
        PlaybackInfo maskedInfo = I.t0(info, state);
        A internalPlayer = player.V;
        long startPositionUs = BitConstants.msToUs(-9223372036854775807L);
        ShuffleOrder shuffleOrder = player.a0;
        internalPlayer.J.Y(17, new PlaylistUpdate(sourceHolders, shuffleOrder, startIndex, startPositionUs)).W();
        player.G0(maskedInfo, 0, !player.y0.periodId.Q.equals(maskedInfo.periodId.Q) && !player.y0.timeline.H(), 4, player.p0(maskedInfo), -1, false);
        player.T();
        player.Y();   // start playback
    }

    @Override
    public final Renderer[] Q(Handler eventHandler, Y videoRendererEventListener, Y audioRendererEventListener) {
        Context context = getContext().getApplicationContext();
        ArrayList<Renderer> renderers = new ArrayList<>();

        RendererBuilder videoRendererBuilder = new RendererBuilder(context);
        videoRendererBuilder.eventHandler = eventHandler;
        videoRendererBuilder.eventListener = videoRendererEventListener;
        videoRendererBuilder.allowedJoiningTimeMs = 2000;
        videoRendererBuilder.maxDroppedFrames = 50;
        Checks.checkState(!videoRendererBuilder.built);
        Handler builderHandler = videoRendererBuilder.eventHandler;
        // The event handler and listener must be both set or both null.
        Checks.checkState(builderHandler == null && videoRendererBuilder.eventListener == null
                || builderHandler != null && videoRendererBuilder.eventListener != null);
        // Marked built only after the checks pass, so this builder cannot produce a second
        // renderer.
        videoRendererBuilder.built = true;
        androidx.media3.exoplayer.video.Y videoRenderer = new androidx.media3.exoplayer.video.Y(videoRendererBuilder);
        renderers.add(videoRenderer);

        O audioProcessors = new O(context, eventHandler, audioRendererEventListener);
        renderers.add(audioProcessors);

        return renderers.toArray(new Renderer[0]);
    }


    public final void updateBackground() {
        setBackgroundColor(ThemeUtils.isDark() ? Color.BLACK : Color.WHITE);
    }

    /**
     * Idempotent. It returns at once when a player already exists, so setUp and the constructor
     * can both call it.
     */
    public final void initPlayer() {
        if (player != null) return;
        Context ctx = getContext().getApplicationContext();

        HashMap optMap = new HashMap<>();

        optMap.put(MediaSourceFactory.Keys.BUFFER_SIZE, 144_179_200);

        AllocatorPool.putOption("bufferForPlaybackMs", 500, 0, "0");
        AllocatorPool.putOption("bufferForPlaybackAfterRebufferMs", 1_000, 0, "0");
        AllocatorPool.putOption("minBufferMs", 1_000, 500, "bufferForPlaybackMs");
        AllocatorPool.putOption("minBufferMs", 1_000, 1_000, "bufferForPlaybackAfterRebufferMs");
        AllocatorPool.putOption("maxBufferMs", 2_000, 1_000, "minBufferMs");

        E bandwidthMeter = new E();

        AllocatorPool loadControl = new AllocatorPool(
                bandwidthMeter,
                1_000,
                2_000,
                2_000,
                500,
                500,
                1_000,
                true,
                optMap
        );

        PlayerBuilder builder = new PlayerBuilder(ctx, this);
        Checks.checkState(!builder.built);
        builder.loadControlFactory = new LoadControlFactory(loadControl, (byte) 1);
        Checks.checkState(!builder.built);
        builder.built = true;
        player = new I(builder);

        player.g(2);


        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.I0();
            // Volume is only ever 0 or 1. The player is updated and listeners notified only when
            // the value actually changes. onMessageEvent repeats this same sequence.
            volume = BitConstants.clamp(volume, 0.0F, 1.0F);
            if (player.m0 != volume) {
                player.m0 = volume;
                player.V.J.Y(32, volume).W();
                player.B.T(22, new VolumeChangeEvent(volume));
            }
        }

        player.B.Q(new PlayerEventListener(this));

        // Covers a surface that became available before this player was built.
        if (surface != null && surface.isValid()) {
            player.B0(surface);
        }
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
        // 恢复播放
        if (player != null && !paused) {
            boolean playing = player.d();
            if (!playing && !TextUtils.isEmpty(videoUrl)) {
                player.Y();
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
        // Pairs with the registration in onAttachedToWindow.
        AppUtils.unregisterEventBus(this);
        if (player != null) player.Q();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MuteEvent event) {
        // Stored even when there is no player, so a later initPlayer starts at the right volume.
        muted = event.muted;
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.I0();
            float clampedVolume = BitConstants.clamp(volume, 0.0F, 1.0F);
            if (player.m0 != clampedVolume) {
                player.m0 = clampedVolume;
                player.V.J.Y(32, clampedVolume).W();
                player.B.T(22, new VolumeChangeEvent(clampedVolume));
            }
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (surface != null) {
            // Only one Surface is held at a time. The previous one is released before it is
            // replaced.
            surface.release();               // 释放旧值
        }
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.B0(surface);              // 把新值交给播放器
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (player != null) {
            player.I0();
            PageOffset size = player.t0;       // 视频固有宽高
            updateTransform(size.width, size.height);
        }

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.m0();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture. The Surface is nulled so
        // initPlayer never passes the released one to the player.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // do nothing
    }

}
