/*
 * Keeps four small overlay windows over the corners of each registered card's floating bounds and
 * fills each with a color sampled from the wallpaper beneath that corner. updateCorner is the
 * entry point: it checks the activity and modes, gets screen bounds from computeBounds and colors
 * from computeColors, then ensureWindows builds views and layout params and layoutWindows adds or
 * moves them. For a video wallpaper, sampling may run asynchronously through PixelCopy, guarded by
 * each state's generation and version counters, which removeCorner, clearAll and onSampleFailed
 * bump. All state is static and shared: the per-card map (held to 10 entries by getState),
 * pendingUpdate and samplingDisabled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.FloatRadiusMode;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.utils.enums.WallpaperMode;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class FloatCornerManager {

    /**
     * Identity map, so two cards that compare equal still get separate states.
     */
    public static final IdentityHashMap<BlurCard, CornerState> statesByView = new IdentityHashMap<>();

    /**
     * Set when updateCorner posts its 80 ms task tagged 11; while it is true no further task is
     * posted, and clearAll resets it.
     */
    public static boolean pendingUpdate = false;
    /** 视频模式下采样失败超过阈值后置 true，屏蔽所有采样逻辑 */
    public static boolean samplingDisabled = false;


    /**
     * Recolors every active state that has stored bounds without moving its windows. It iterates
     * over a copy because removeCorner may delete entries from the map inside the loop.
     */
    public static void updateAll() {
        for(CornerState state : new ArrayList<>(statesByView.values())) {
            if(!state.active || state.sourceBounds == null) {
                continue;
            }
            BlurCard card = state.card;
            // A context that is not MainActivity yields null, which canShowCorners rejects, so the
            // corner is removed.
            MainActivity activity = card.getContext() instanceof MainActivity mainActivity ? mainActivity : null;
            if(!canShowCorners(activity)) {
                removeCorner(card);
                continue;
            }
            int[] colors = computeColors(state, activity, state.sourceBounds);
            state.colors = colors;
            applyColors(state, colors);
        }
    }

    /**
     * Copies the 1x1 pixel at point index from the surface into a bitmap and hands it to a
     * callback tagged 1. It proceeds only while providerVersion still equals state.generation, the
     * state is active and float video mode is off; otherwise it clears sampling so a later
     * computeColors can start a new round.
     */
    public static void requestSurfaceSample(CornerState state, SurfaceView surfaceView, int[] xs, int[] ys, int[] colors, int index, int providerVersion){
        if(providerVersion == state.generation && state.active && !isFloatVideoMode()) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            // One-pixel rectangle, e.g. point (10, 20) gives (10, 20, 11, 21).
            Rect rect = new Rect(xs[index], ys[index], xs[index] + 1, ys[index] + 1);
            try {
                if(Build.VERSION.SDK_INT < 26) {
                    return;
                }
                PixelCopy.request(surfaceView, rect, bitmap, new PixelCopyCallback(providerVersion, state, colors, index, bitmap, surfaceView, xs, ys, (byte) 1), new Handler(Looper.getMainLooper()));
            }  catch(Exception e) {
                bitmap.recycle();
                onSampleFailed(state);
            }
        }else {
            state.sampling = false;
        }
    }

    /**
     * Depth-first search that checks the view itself first and returns the first SurfaceView met;
     * a null view or a leaf of another type yields null.
     */
    public static SurfaceView findSurfaceView(View view){
        if(view instanceof SurfaceView){
            return (SurfaceView) view;
        }else if(view instanceof ViewGroup){
            ViewGroup group = (ViewGroup) view;
            for(int i = 0; i < group.getChildCount(); i++){
                SurfaceView surfaceView = findSurfaceView(group.getChildAt(i));
                if(surfaceView != null){
                    return surfaceView;
                }
            }
        }
        return null;
    }

    /**
     * Same as requestSurfaceSample but reads from the activity window with callback tag 0; the API
     * level is checked before any bitmap is allocated.
     */
    public static void requestWindowSample(CornerState state, Activity activity, int[] xs, int[] ys, int[] colors, int index, int providerVersion) {
        if(Build.VERSION.SDK_INT < 26) {
            return;
        }
        if(providerVersion == state.generation && state.active && !isFloatVideoMode()) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Rect rect = new Rect(xs[index], ys[index], xs[index] + 1, ys[index] + 1);
            try {
                PixelCopy.request(activity.getWindow(), rect, bitmap, new PixelCopyCallback(providerVersion, state, colors, index, bitmap, activity, xs, ys, (byte) 0), new Handler(Looper.getMainLooper()));
            } catch(Exception e) {
                bitmap.recycle();
                onSampleFailed(state);
            }
        }else {
            state.sampling = false;
        }
    }

    /**
     * Returns colors for the top-left, top-right, bottom-left and bottom-right corners of bounds.
     * Without a video wallpaper it draws the banner or video view synchronously and falls back to
     * the decor view; slots never written stay opaque black. With a video wallpaper it tries a
     * window PixelCopy, then a SurfaceView PixelCopy, then a TextureView frame; both PixelCopy
     * paths return the previous state.colors while results arrive later.
     */
    public static int[] computeColors(CornerState state, MainActivity activity, int[] bounds) {
        int[] colors = {0xFF000000, 0xFF000000, 0xFF000000, 0xFF000000};
        if(WallpaperController.loadMode() == WallpaperMode.VIDEO) {
            // While a sample is in flight, or float video mode is on, no new request starts.
            if(state.sampling || isFloatVideoMode()) {
                return state.colors;
            }
            View videoView = activity.findViewById(R.id.wallpaper_video);
            if(Build.VERSION.SDK_INT >= 26 && videoView != null && videoView.isShown() && videoView.isAttachedToWindow() && videoView.getWidth() > 0 && videoView.getHeight() > 0){
                if(Build.VERSION.SDK_INT >= 26){
                    View decorView = activity.getWindow().getDecorView();
                    int[] xs = new int[4];
                    int[] ys = new int[4];
                    int[] location = new int[2];
                    decorView.getLocationOnScreen(location);
                    // Screen to window coordinates; right and bottom edges are exclusive, so 1 is
                    // subtracted, e.g. bounds right 300 with the window at x 0 gives 299.
                    xs[0] = bounds[0] - location[0];
                    ys[0] = bounds[1] - location[1];
                    xs[1] = bounds[2] - 1 - location[0];
                    ys[1] = ys[0];
                    xs[2] = xs[0];
                    ys[2] = bounds[3] - 1 - location[1];
                    xs[3] = xs[1];
                    ys[3] = ys[2];
                    for(int i = 0; i < 4; i++) {
                        // A corner outside the window counts as a failure and no copy is
                        // requested.
                        if(xs[i] < 0 || xs[i] >= decorView.getWidth() || ys[i] < 0 || ys[i] >= decorView.getHeight()) {
                            onSampleFailed(state);
                            return state.colors;
                        }
                    }
                    // Marks a sample in flight and posts a callback tagged 0 holding the new
                    // version after 500 ms; any later version bump leaves that callback holding an
                    // older number than state.version.
                    state.sampling = true;
                    int version = ++state.version;
                    MainThreads.postDelayed(new DelayedCallback(state, version, (byte) 0), 500L);
                    // Starts at point 0 with a fresh four-slot result array and the current
                    // generation.
                    requestWindowSample(state, activity, xs, ys, new int[4], 0, state.generation);
                }
                return state.colors;
            }
            // Reached when the window path's conditions fail; a null video view yields no
            // SurfaceView.
            SurfaceView surfaceView = findSurfaceView(videoView);
            if(Build.VERSION.SDK_INT >= 26 && surfaceView != null && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0 && surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()){
                if(Build.VERSION.SDK_INT >= 26){
                    int[] xs = new int[4];
                    int[] ys = new int[4];
                    int[] location = new int[2];
                    // Here points are made relative to the surface, not the window.
                    surfaceView.getLocationOnScreen(location);
                    // 设置四个角的坐标
                    xs[0] = bounds[0] - location[0];
                    ys[0] = bounds[1] - location[1];
                    xs[1] = bounds[2] - 1 - location[0];
                    ys[1] = ys[0];
                    xs[2] = xs[0];
                    ys[2] = bounds[3] - 1 - location[1];
                    xs[3] = xs[1];
                    ys[3] = ys[2];
                    for(int i = 0; i < 4; i++) {
                        if(xs[i] < 0 || xs[i] >= surfaceView.getWidth() || ys[i] < 0 || ys[i] >= surfaceView.getHeight()) {
                            onSampleFailed(state);
                            return state.colors;
                        }
                    }
                    state.sampling = true;
                    int version = ++state.version;
                    MainThreads.postDelayed(new DelayedCallback(state, version, (byte) 1), 500L);
                    requestSurfaceSample(state, surfaceView, xs, ys, new int[4], 0, state.generation);
                }
                return state.colors;
            }
            // Last resort, read synchronously: success resets the failure count and repaints only
            // when colorsChanged reports a difference; a missing or unavailable TextureView counts
            // as a failure.
            TextureView textureView = findTextureView(videoView);
            if(textureView != null && textureView.isAvailable() && textureView.getWidth() > 0 && textureView.getHeight() > 0) {
                try {
                    int[] textureColors = new int[4];
                    if(sampleColors(textureView, bounds, textureColors)) {
                        state.failures = 0;
                        if(colorsChanged(state.colors, textureColors)) {
                            state.colors = textureColors;
                            applyColors(state, textureColors);
                        }
                    } else {
                        onSampleFailed(state);
                    }
                } catch(Exception e) {
                   onSampleFailed(state);
                }
            } else {
                onSampleFailed(state);
            }
            return state.colors;
        } else {
            View bannerView = activity.findViewById(R.id.wallpaper_banner);
            // Prefers the banner when it is laid out with positive size, otherwise the video view.
            View sampleView = bannerView == null || bannerView.getWidth() <= 0 || bannerView.getHeight() <= 0
                    ? activity.findViewById(R.id.wallpaper_video) : bannerView;
            if(!sampleColors(sampleView, bounds, colors)) {
                sampleColors(activity.getWindow().getDecorView(), bounds, colors);
            }
        }
        return colors;
    }

    /**
     * Reads the four corner pixels of bounds from a view and returns whether all four were read.
     * It returns false for a null or zero-size view, a point outside the view, a TextureView
     * without a frame, or any exception; colors is filled in order, so a false result may leave
     * earlier slots already written.
     */
    public static boolean sampleColors(View view, int[] bounds, int[] colors) {
        if(view == null) {
            return false;
        }
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if(viewWidth <= 0 || viewHeight <= 0) {
            return false;
        }
        try {
            // 需要采样的四个点: 左上、右上、左下、右下
            int[] xs = new int[4];
            int[] ys = new int[4];
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // 左上
            xs[0] = bounds[0] - location[0];
            ys[0] = bounds[1] - location[1];
            // 右上
            xs[1] = bounds[2] - 1 - location[0];
            ys[1] = ys[0];
            // 左下
            xs[2] = xs[0];
            ys[2] = bounds[3] - 1 - location[1];
            // 右下
            xs[3] = xs[1];
            ys[3] = ys[2];
            // A TextureView draws nothing onto a software canvas, so its pixels are read from the
            // frame it gives.
            Bitmap frame = view instanceof TextureView ? ((TextureView) view).getBitmap() : null;
            if(view instanceof TextureView && frame == null) {
                return false;
            }
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            try {
                for(int i = 0; i < 4; i++) {
                    if(xs[i] < 0 || xs[i] >= viewWidth || ys[i] < 0 || ys[i] >= viewHeight) {
                        return false;
                    }
                    if(frame != null) {
                        colors[i] = frame.getPixel(xs[i], ys[i]);
                        continue;
                    }
                    // Clearing to transparent keeps the previous point's pixel out; the 1x1 clip
                    // plus the translate by (-x, -y) puts view point (x, y) at bitmap pixel (0,
                    // 0), e.g. point (40, 12) draws the view shifted 40 left and 12 up.
                    bitmap.eraseColor(0);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.clipRect(0, 0, 1, 1);
                    canvas.translate(-xs[i], -ys[i]);
                    view.draw(canvas);
                    colors[i] = bitmap.getPixel(0, 0);
                }
                return true;
            } finally {
                bitmap.recycle();
                if(frame != null) {
                    frame.recycle();
                }
            }
        }catch(Exception e) {
            return false;
        }
    }

    /**
     * Hides one card's corners: bumping generation and version leaves pending requests and delayed
     * callbacks holding outdated numbers. The map entry is kept while the card is alive, so a
     * later updateCorner reuses it.
     */
    public static void removeCorner(BlurCard card) {
        CornerState state = statesByView.get(card);
        if(state != null) {
            state.active = false;
            state.generation++;
            state.sampling = false;
            state.version++;
            removeWindows(state);
            if(!card.isAlive()) {
                statesByView.remove(card);
            }
        }
    }

    /**
     * True only when failures have disabled sampling, the radius mode is FLOAT and the wallpaper
     * is video.
     */
    public static boolean isFloatVideoMode() {
        return samplingDisabled && FloatRadiusMode.getMode() == FloatRadiusMode.FLOAT && WallpaperController.loadMode() == WallpaperMode.VIDEO;
    }

    /**
     * Recomputes and shows one card's corners; each failed check, and any exception, removes that
     * card's corners instead. A null state means the map is full of active live cards.
     */
    public static void updateCorner(BlurCard card) {
        CornerState state = getState(card);
        try {
            if(state == null) {
                return;
            }
            // Leaving video mode lifts the global sampling block and resets every failure count.
            if(WallpaperController.loadMode() != WallpaperMode.VIDEO) {
                samplingDisabled = false;
                for(CornerState disabledState : statesByView.values()) {
                    disabledState.failures = 0;
                }
            }
            MainActivity activity = card.getContext() instanceof MainActivity mainActivity ? mainActivity : null;
            if(!canShowCorners(activity)) {
                removeCorner(card);
                return;
            }
            // Any mode other than FLOAT tears down all cards, not just this one.
            if(FloatRadiusMode.getMode() != FloatRadiusMode.FLOAT) {
                clearAll();
                return;
            }
            if(isFloatVideoMode()) {
                removeCorner(card);
                return;
            }
            if(!FloatMapHelper.active) {
                removeCorner(card);
                return;
            }
            int[] bounds = computeBounds(card);
            if(bounds == null || bounds.length < 4) {
                removeCorner(card);
                return;
            }
            int w = Math.max(0, bounds[2] - bounds[0]);
            int h = Math.max(0, bounds[3] - bounds[1]);
            // Radius is capped at half the shorter side, e.g. bounds (0, 0, 200, 60) with card
            // radius 48 gives min(48, 30) = 30; an empty rectangle gives 0 and removes the
            // corners.
            int radius = Math.round(Math.min(card.getFloatCornerRadius(), Math.min(w, h) / 2.0f));
            if(radius <= 0) {
                removeCorner(card);
                return;
            }
            WindowManager windowManager = AppUtils.getWindowManagerForDisplay(activity, AppUtils.getDisplayId(activity));
            if(windowManager == null) {
                removeCorner(card);
                return;
            }
            // Views added through another manager are removed there first; layoutWindows then adds
            // them through the new one.
            if(state.manager != null && state.manager != windowManager) {
                removeWindows(state);
            }
            state.manager = windowManager;
            // Stored as a copy because updateAll later samples with these bounds.
            state.sourceBounds = bounds.clone();
            state.radius = radius;
            state.active = true;
            int[] colors = computeColors(state, activity, bounds);
            state.colors = colors;
            ensureWindows(state, activity, radius);
            layoutWindows(state, bounds, radius, colors);
            if(!pendingUpdate) {
                pendingUpdate = true;
                MainThreads.postDelayed(new DelayedTask((byte) 11), 80L);
            }
        } catch (Exception e) {
            removeCorner(card);
        }
    }

    /**
     * Repaints fill colors only; empty slots are skipped and positions are untouched.
     */
    public static void applyColors(CornerState state, int[] colors) {
        for(int i = 0; i < 4; i++) {
            RoundedCornerView cornerView = state.corners[i];
            if(cornerView == null) {
                continue;
            }
            int color = colors[i];
            cornerView.fillPaint.setColor(color);
            cornerView.invalidate();
        }
    }

    /**
     * Deactivates every state, removes its windows and empties the map, so the next updateCorner
     * creates a fresh state.
     */
    public static void clearAll() {
        pendingUpdate = false;
        for(CornerState state : statesByView.values()) {
            state.active = false;
            state.generation++;
            state.sampling = false;
            state.version++;
            removeWindows(state);
        }
        statesByView.clear();
    }

    /**
     * Corners show only for a live MainActivity that is not stopped and is resumed; null fails.
     */
    public static boolean canShowCorners(MainActivity activity) {
        return activity != null && !AppUtils.isActivityDestroyed(activity) && !activity.stopped && activity.isResumed();
    }

    /**
     * Reports a change when any of the four colors differs by more than 3 in any channel, e.g. red
     * 100 versus 104 counts, 100 versus 103 does not.
     */
    public static boolean colorsChanged(int[] before, int[] after) {
        for(int i = 0; i < 4; i++) {
            if(Math.abs(Color.alpha(before[i]) - Color.alpha(after[i])) > 3 ||
                    Math.abs(Color.red(before[i]) - Color.red(after[i])) > 3 ||
                    Math.abs(Color.green(before[i]) - Color.green(after[i])) > 3 ||
                    Math.abs(Color.blue(before[i]) - Color.blue(after[i])) > 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same depth-first search as findSurfaceView, for TextureView.
     */
    public static TextureView findTextureView(View view) {
        if(view instanceof TextureView) {
            return (TextureView) view;
        }
        if(view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for(int i = 0; i < group.getChildCount(); i++) {
                TextureView textureView = findTextureView(group.getChildAt(i));
                if(textureView != null) {
                    return textureView;
                }
            }
        }
        return null;
    }

    /**
     * Removes the four views through the stored manager, retrying through the view's own context
     * window service if that throws. Slots and params are cleared even when removal fails, and the
     * manager is dropped, so ensureWindows rebuilds everything.
     */
    public static void removeWindows(CornerState state) {
        WindowManager windowManager = state.manager;
        View[] views = state.corners;
        for(int i = 0; i < 4; i++) {
            View view = views[i];
            if(view != null) {
                try {
                    // Only views that were attached or parented are removed.
                    if(windowManager != null && (view.isAttachedToWindow() || view.getParent() != null)) {
                        windowManager.removeViewImmediate(view);
                    }
                } catch(Exception e) {
                    try {
                        WindowManager fallbackManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                        if(fallbackManager != null && (view.isAttachedToWindow() || view.getParent() != null)) {
                            fallbackManager.removeViewImmediate(view);
                        }
                    } catch(Exception ignored) {
                    }
                }
            }
            views[i] = null;
            state.params[i] = null;
        }
        state.manager = null;
    }

    /**
     * Turns the floating bounds into the screen rectangle for the overlays: both sides are inset
     * by the app margins, the rectangle moves up by the status bar height in the system status
     * modes, and left by the navigation bar height when that bar is on the side and rectify is
     * off. E.g. (50, 100, 350, 600) with margins 10 and 20 gives (60, 120, 340, 580), and a 24 px
     * status bar makes top 96, bottom 556.
     */
    public static int[] computeBounds(BlurCard card) {
        int[] flatBounds = FloatMapHelper.computeFloatBounds(card);
        if(flatBounds == null || flatBounds.length < 4) {
            return null;
        }
        int appLeftMargin = SettingStore.getIntItem(SettingStore.floatAppLeftMargin);
        int appTopMargin = SettingStore.getIntItem(SettingStore.floatAppTopMargin);
        int left = flatBounds[0] + appLeftMargin;
        int top = flatBounds[1] + appTopMargin;
        int right = flatBounds[2] - appLeftMargin;
        int bottom = flatBounds[3] - appTopMargin;
        SystemBarMode showMode = SystemBarMode.getShowMode();
        if(showMode == SystemBarMode.SYSTEM_STATUS || showMode == SystemBarMode.SYSTEM_STATUS_NAVIG) {
            int statusBarHeight = SystemBarMode.getStatusBarHeight(card.getContext());
            top -= statusBarHeight;
            bottom -= statusBarHeight;
        }
        boolean appFloatControlRectify = SettingStore.getBooleanItem(SettingStore.floatAppRectify);
        if (!appFloatControlRectify) {
            Activity activity = (Activity) card.getContext();
            SystemBarMode mode = SystemBarMode.getShowMode();
            if(mode == SystemBarMode.SYSTEM_STATUS_NAVIG || mode == SystemBarMode.LECO_STATUS_SYSTEM_NAVIG || mode == SystemBarMode.SYSTEM_NAVIG) {
                if(SystemBarMode.isNavigationBarOnSide(activity)) {
                    int navigHeight = SystemBarMode.getNavigationBarHeight(card.getContext());
                    left -= navigHeight;
                    right -= navigHeight;
                }
            }
        }
        return new int[]{left, top, right, bottom};
    }

    /**
     * Ends the in-flight sample, bumps the version and counts a failure; the count is reset only
     * by a TextureView success or by leaving video mode.
     */
    public static void onSampleFailed(CornerState state) {
        state.sampling = false;
        state.version++;
        state.failures++;
        // 连续失败 6 次后全局屏蔽采样
        if(state.failures >= 6 && !samplingDisabled) {
            samplingDisabled = true;
            // 快照所有卡片引用，因为 clearAll 会清空 MAP
            ArrayList<BlurCard> cards = new ArrayList<>(statesByView.keySet());
            clearAll();
            if(FloatMapHelper.active) {
                for(BlurCard card : cards) {
                    // After the teardown, each former card gets a runnable tagged 14 on the main
                    // thread, only while the float map is active.
                    MainThreads.runOnMain(new TaggedRunnable2(card, (byte) 14));
                }
            }
        }
    }



    /**
     * Creates any missing view or layout params for the four slots; views use the application
     * context, and existing params are kept since layoutWindows sets their size anyway. The
     * overlay type is TYPE_APPLICATION_OVERLAY from API 26, TYPE_PHONE before; the flags let
     * touches and focus pass through and allow placement beyond screen limits.
     */
    public static void ensureWindows(CornerState state, MainActivity activity, int radius) {
        for(int i = 0; i < 4; i++) {
            if(state.corners[i] == null) {
                state.corners[i] = new RoundedCornerView(activity.getApplicationContext(), i);
            }
            if(state.params[i] == null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.width = radius;
                layoutParams.height = radius;
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
                layoutParams.setTitle("LecoFloatCorner");
                state.params[i] = layoutParams;
            }
        }
    }

    /**
     * Returns the card's state, creating one if needed. At 10 entries it evicts inactive or dead
     * cards until below 10; if still full it returns null.
     */
    public static CornerState getState(BlurCard card) {
        CornerState state = statesByView.get(card);
        if(state != null) {
            return state;
        }
        if(statesByView.size() >= 10) {
            Iterator<Map.Entry<BlurCard, CornerState>> iterator = statesByView.entrySet().iterator();
            while(iterator.hasNext() && statesByView.size() >= 10) {
                Map.Entry<BlurCard, CornerState> entry = iterator.next();
                BlurCard mapCard = entry.getKey();
                CornerState mapState = entry.getValue();
                if(!mapState.active || !mapCard.isAlive()) {
                    removeWindows(mapState);
                    iterator.remove();
                }
            }
        }
        if(statesByView.size() >= 10) {
            return null;
        }
        state = new CornerState(card);
        statesByView.put(card, state);
        return state;
    }

    /**
     * Places a radius-sized square at each corner, in the same order as colors: (left, top),
     * (right - radius, top), (left, bottom - radius), (right - radius, bottom - radius). E.g.
     * bounds (0, 0, 200, 60) with radius 30 puts top-right at x 170 and bottom-left at y 30.
     * Attached views are updated, others added; an exception on one corner leaves the others
     * unaffected.
     */
    public static void layoutWindows(CornerState state, int[] bounds, int radius, int[] colors) {
        int[] xs = {bounds[0], bounds[2] - radius, bounds[0], bounds[2] - radius};
        int[] ys = {bounds[1], bounds[1], bounds[3] - radius, bounds[3] - radius};
        WindowManager windowManager = state.manager;
        for(int i = 0; i < 4; i++) {
            RoundedCornerView cornerView = state.corners[i];
            WindowManager.LayoutParams layoutParams = state.params[i];
            if(cornerView == null || layoutParams == null || windowManager == null) {
                continue;
            }
            int color = colors[i];
            cornerView.fillPaint.setColor(color);
            cornerView.invalidate();
            cornerView.setAlpha(1.0f);
            layoutParams.width = radius;
            layoutParams.height = radius;
            layoutParams.x = xs[i];
            layoutParams.y = ys[i];
            try {
                if(cornerView.isAttachedToWindow() || cornerView.getParent() != null) {
                    windowManager.updateViewLayout(cornerView, layoutParams);
                } else {
                    windowManager.addView(cornerView, layoutParams);
                }
            } catch(Exception ignored) {
            }
        }
    }
}
