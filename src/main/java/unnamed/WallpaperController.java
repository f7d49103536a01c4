/*
 * Drives a screen's wallpaper, either a banner of images or a video, from values held in
 * SettingStore. Wallpaper-changed and day/night events both lead to refresh(). refresh() asks
 * shouldReload() whether the stored mode, the digest of the stored path or the theme moved since
 * the last apply; if so, applyWallpaper() parses the stored JSON and shows images, starts the
 * video, or asks the API for random images, whose reply comes back through onResponse. Network
 * callbacks retry that request while no internet images are held. The requesting flag allows one
 * request in flight at a time. release() unregisters everything and sets released, after which
 * most methods do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixveza.R;
import com.ixveza.activity.SecondActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.BluetoothState;
import com.ixveza.utils.enums.MemoryLevel;
import com.ixveza.utils.enums.NetworkType;
import com.ixveza.utils.enums.SignalLevel;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.model.WallpaperInfo;
import com.ixveza.widget.lview.EmptyControlVideo;
import com.stx.xhb.androidx.XBanner;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public final class WallpaperController implements BannerImageLoader, SetupActionListener, NetworkStateListener {
    public EmptyControlVideo videoView;
    public XBanner banner;
    public ApiClient wallpaperRequest;
    public List internetImages;
    public ViewPager pager;
    /**
     * Digest of the stored path at the last apply; shouldReload compares it with the current
     * digest to notice a new wallpaper.
     */
    public String dataHash;
    /**
     * Theme id at the last apply, compared to detect a day/night switch.
     */
    public int themeMode;
    public WallpaperMode mode;
    /**
     * Set by refresh() from shouldReload() and cleared by applyWallpaper() once a path is found.
     */
    public boolean needsReload;
    public boolean released;
    /**
     * True from sending the random-wallpaper request until onResponse, so a second request is not
     * sent.
     */
    public boolean requesting;
    /**
     * Lets the placeholder show once while the first internet fetch is pending.
     */
    public boolean fallbackShown;
    /**
     * Last transition setting applied to the banner; it starts at 0.
     */
    public int bannerStyle;
    public final PageChangeListener pageListener = new PageChangeListener();
    /**
     * The views are looked up before the event bus registration, because a sticky DayNightEvent
     * already posted is delivered during register and runs refresh() at once.
     */
    public WallpaperController(Activity activity) {
        this.videoView = activity.findViewById(R.id.wallpaper_video);
        this.banner = activity.findViewById(R.id.wallpaper_banner);
        this.themeMode = ThemeManager.currentThemeId();
        this.banner.loadImage((banner, model, view, position) -> loadBannerImage(view, model));
        this.attachPageListener();
        this.mode = WallpaperMode.IMAGE;
        AppUtils.registerEventBus(this);
        NetworkStateMonitor.getInstance().addListener(this);
    }
    /**
     * Updates the floating corners now and again in a task posted 80 ms later.
     */
    public static void scheduleRefresh() {
        FloatCornerManager.updateAll();
        MainThreads.postDelayed(new TpmsRefreshTask((byte) 11), 80L);
    }
    public static WallpaperMode loadMode() {
        int index = SettingStore.getIntItem(SettingStore.wallpaperType);
        // A stored -1, or an index past the last constant, falls back to index 0, the first
        // constant.
        if (index < 0 || index >= WallpaperMode.values().length) {
            index = 0;
        }
        if (index < WallpaperMode.values().length) {
            return WallpaperMode.values()[index];
        }
        return WallpaperMode.IMAGE;
    }
    public static void saveWallpaper(WallpaperMode mode, JSONArray wallpapers) {
        // A null list is stored as an empty string, which applyWallpaper treats as no wallpaper
        // except in INTERNET_IMAGE mode.
        SettingStore.setStringItem(SettingStore.wallpaperPath, wallpapers == null ? "" : wallpapers.toString());
        SettingStore.setIntItem(SettingStore.wallpaperType, mode.ordinal());
        // The current time becomes the image cache signature in loadBannerImage, so a new
        // wallpaper at an unchanged URL is fetched again.
        SettingStore.setStringItem(SettingStore.wallpaperGlideKey, String.valueOf(System.currentTimeMillis()));
        // A new wallpaper may be sampled again: the corners' failure counts start over.
        FloatCornerManager.samplingDisabled = false;
        for (CornerState state : FloatCornerManager.statesByView.values()) {
            state.failures = 0;
        }
        // Each live controller receives this event and runs refresh().
        AppUtils.postEvent(new WallpaperChangedEvent());
    }
    /**
     * Searches depth-first in child order and returns the first ViewPager found, or null when
     * there is none.
     */
    public static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                ViewPager value = WallpaperController.findViewPager(group.getChildAt(index));
                if (value != null) return value;
            }
        }
        return null;
    }
    /**
     * Does work only after refresh() has set needsReload. An empty path returns before needsReload
     * is cleared, so the next call tries again; INTERNET_IMAGE needs no path.
     */
    public final void applyWallpaper() {
        if (this.released || !this.needsReload) return;
        String value = SettingStore.getStringItem(SettingStore.wallpaperPath);
        // The change event is posted before the path check, so it goes out even when the path is
        // empty.
        AppUtils.postEvent(EventType2.WALLPAPER_CHANGE);
        if (TextUtils.isEmpty(value) && WallpaperController.loadMode() != WallpaperMode.INTERNET_IMAGE) {
            this.showImages(null);
            return;
        }
        // Whether the theme changed must be worked out before themeMode is overwritten below;
        // INTERNET_IMAGE uses it to show the placeholder again.
        int themeChanged = this.themeMode;
        int currentTheme = ThemeManager.currentThemeId();
        themeChanged = themeChanged != currentTheme ? 1 : 0;
        this.needsReload = false;
        this.mode = WallpaperController.loadMode();
        this.themeMode = ThemeManager.currentThemeId();
        this.dataHash = ArgumentChecks.digest(value);
        if (this.mode != null) switch (this.mode) {
            case IMAGE -> {
                try {
                    if (this.banner == null) break;
                    ArrayList list = new ArrayList();
                    JSONArray data = new JSONArray(value);
                    Context context = this.banner.getContext();
                    if (data.length() == 0) {
                        this.showImages(list);
                        break;
                    }
                    // The first element may be an object holding per-orientation arrays:
                    // "wallpaper" for landscape and "wallpaper_ver" otherwise.
                    Object object = data.get(0);
                    if (object instanceof JSONObject) {
                        JSONObject json = (JSONObject) object;
                        data = AppUtils.isLandscape(context) ? json.getJSONArray("wallpaper") : json.getJSONArray("wallpaper_ver");
                    }
                    // Worked cases: one entry picks index 0; two entries pick index 0 in light
                    // mode and 1 in dark mode; three or more always pick index 1.
                    String url = (data.length() != 1 && (data.length() != 2 || ThemeUtils.isDarkMode())) ? data.getString(1) : data.getString(0);
                    list.add(new WallpaperInfo(url));
                    this.showImages(list);
                } catch (Exception _ex) {
                }
            }
            case IMAGE_LIST -> {
                ArrayList list = new ArrayList();
                try {
                    JSONArray data = new JSONArray(value);
                    for (int index = 0; index < data.length(); index++) {
                        list.add(new WallpaperInfo(data.getString(index)));
                    }
                } catch (Exception _ex) {
                }
                this.showImages(list);
            }
            case VIDEO -> {
                try {
                    // No video plays in SecondActivity; images are shown instead.
                    if (this.videoView == null || this.videoView.getContext() instanceof SecondActivity) {
                        this.showImages(null);
                        break;
                    }
                    this.videoView.setVisibility(View.VISIBLE);
                    JSONArray data = new JSONArray(value);
                    // The video URL is chosen by the same one/two/more rule as the single image.
                    String videoUrl = (data.length() != 1 && (data.length() != 2 || ThemeUtils.isDarkMode())) ? data.getString(1) : data.getString(0);
                    this.videoView.setUp(videoUrl);
                    // The banner is hidden only after setUp succeeded; a parse error falls back to
                    // the images.
                    if (this.banner != null) this.banner.setVisibility(View.GONE);
                } catch (Exception _ex) {
                    this.showImages(null);
                }
            }
            case INTERNET_IMAGE -> this.requestInternetImages(themeChanged != 0);
        }
        // The corner refresh runs for every mode, even when the case above stopped early.
        WallpaperController.scheduleRefresh();
    }
    public final boolean shouldReload() throws JSONException {
        // The checks run from cheapest to dearest; the JSON is parsed only when the theme changed.
        if (this.released || this.banner == null || this.videoView == null) return false;
        if (this.mode != WallpaperController.loadMode()) return true;
        String value = SettingStore.getStringItem(SettingStore.wallpaperPath);
        if (!Objects.equals(this.dataHash, ArgumentChecks.digest(value))) return true;
        // INTERNET_IMAGE with nothing loaded always reloads, so each refresh tries the fetch
        // again.
        if (WallpaperController.loadMode() == WallpaperMode.INTERNET_IMAGE && (this.internetImages == null || this.internetImages.isEmpty())) return true;
        if (this.themeMode != ThemeManager.currentThemeId()) {
            // An empty path after a theme change always reloads.
            if (!TextUtils.isEmpty(value)) {
                if (this.mode == WallpaperMode.VIDEO || this.mode == WallpaperMode.IMAGE) {
                    JSONArray array = new JSONArray(value);
                    if (array.length() == 1) {
                        Object object = array.get(0);
                        if (object instanceof JSONObject) {
                            JSONObject json = (JSONObject) object;
                            array = AppUtils.isLandscape(this.banner.getContext()) ? json.getJSONArray("wallpaper") : json.getJSONArray("wallpaper_ver");
                        }
                    }
                    // Only 0 or 2 entries depend on the theme, since two entries choose by dark
                    // mode; one entry, or three or more, show the same thing in both themes.
                    return array.length() == 0 || array.length() == 2;
                }
                if (WallpaperController.loadMode() == WallpaperMode.INTERNET_IMAGE) {
                    return this.internetImages == null || this.internetImages.isEmpty();
                }
                return false;
            }
            return true;
        }
        return false;
    }
    public final void release() {
        AppUtils.unregisterEventBus(this);
        NetworkStateMonitor.getInstance().removeListener(this);
        // The listener is cleared so that a reply arriving later does not reach this controller.
        if (this.wallpaperRequest != null) {
            this.wallpaperRequest.setListener(null);
            this.wallpaperRequest = null;
        }
        if (this.videoView != null) {
            EmptyControlVideo video = this.videoView;
            // The player is released before the surface it draws into.
            if (video.player != null) {
                // Stops, drops the surface and frees the codecs and the playback thread.
                video.player.clearVideoSurface();
                video.player.release();
                video.player = null;
            }
            Surface surface = video.surface;
            if (surface != null) {
                surface.release();
                video.surface = null;
            }
            video.videoUrl = null;
            video.paused = false;
            this.videoView = null;
        }
        if (this.banner != null) {
            this.showImages(null);
            this.banner = null;
        }
        // The shared page listener is taken off the pager so the pager no longer calls into this
        // controller.
        if (this.pager != null) {
            ViewPager pageRef = this.pager;
            PageChangeListener listener = this.pageListener;
            pageRef.removeOnPageChangeListener(listener);
            this.pager = null;
        }
        if (this.internetImages != null) {
            this.internetImages.clear();
            this.internetImages = null;
        }
        // Set last; refresh, applyWallpaper and loadBannerImage check it and return at once.
        this.released = true;
    }
    @Override
    public final void onBluetoothStateChanged(BluetoothState state) {
    }
    @Override
    public final void loadBannerImage(View view, Object item) {
        try {
            if (!this.released && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (!AppUtils.isActivityDestroyed(imageView.getContext())) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String xBannerUrl = ((WallpaperInfo) item).getXBannerUrl();
                    // The fallback drawable is chosen by dark mode and orientation; it is used on
                    // error and for an empty URL.
                    int placeholderRes = ThemeUtils.isDarkMode() ? (AppUtils.isLandscape(imageView.getContext()) ? R.drawable.default_wallpaper_dark : R.drawable.default_wallpaper_ver_dark) : (AppUtils.isLandscape(imageView.getContext()) ? R.drawable.default_wallpaper : R.drawable.default_wallpaper_ver);
                    // Full 32-bit color only on high-memory devices; otherwise the smaller RGB_565
                    // format.
                    DecodeFormat decodeFormat = MemoryLevel.getDeviceLevel() == MemoryLevel.HIGH ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
                    int[] screenSize = AppUtils.getScreenSize(imageView.getContext());
                    // A plain themed color shows while the image loads.
                    ColorDrawable drawable = new ColorDrawable(ThemeUtils.isDarkMode() ? -14606047 : -1118482);
                    RequestOptions options = new RequestOptions()
                            .format(decodeFormat)
                            .placeholder(drawable)
                            .override(screenSize[0], screenSize[1])
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(placeholderRes);
                    // Saved wallpapers are keyed by the time stored in saveWallpaper; internet
                    // images carry no such key and rely on their URLs.
                    if (this.loadMode() != WallpaperMode.INTERNET_IMAGE) {
                        String glideKey = SettingStore.getStringItem(SettingStore.wallpaperGlideKey);
                        options = options.signature(new ObjectKey(glideKey));
                    }
                    // The empty WallpaperInfo that showImages adds for no data ends here and loads
                    // the default drawable.
                    Object loadUrl = TextUtils.isEmpty(xBannerUrl) ? placeholderRes : xBannerUrl;
                    Glide.with(imageView)
                            .load(loadUrl)
                            .centerCrop()
                            .apply(options)
                            .into(imageView);
                }
            }
        } catch (Exception _ex) {
        }
    }
    public final void refresh() {
        try {
            if (this.released || this.banner == null || this.videoView == null) {
                return;
            }
            // refresh() is the only caller that sets needsReload from shouldReload; applyWallpaper
            // does nothing without it.
            this.needsReload = this.shouldReload();
            if (this.needsReload) {
                this.applyWallpaper();
                return;
            }
            // Without a reload, timing and transition settings are applied again when the
            // transition differs from bannerStyle or when either time setting is non-zero.
            if (SettingStore.getIntItem(SettingStore.bannerTrans) != this.bannerStyle || SettingStore.getIntItem(SettingStore.wallpaperTime) != 0 || SettingStore.getIntItem(SettingStore.transTime) != 0) {
                this.applyBannerSettings();
            }
        } catch (Exception _ex) {
            // A failure, such as unparsable JSON in shouldReload, forces a full apply.
            this.needsReload = true;
            this.applyWallpaper();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WallpaperChangedEvent event) {
        // Dropping the held internet images makes shouldReload return true, so a new set is
        // fetched.
        if (this.loadMode() == WallpaperMode.INTERNET_IMAGE && this.internetImages != null && !this.internetImages.isEmpty()) {
            this.internetImages = null;
        }
        this.refresh();
        WallpaperController.scheduleRefresh();
    }
    @Override
    public final void onNetworkTypeChanged(NetworkType type) {
        // Retries the fetch when connectivity changes and nothing is loaded or pending;
        // requestInternetImages itself returns unless the mode is INTERNET_IMAGE.
        if ((this.internetImages == null || this.internetImages.isEmpty()) && !this.requesting) {
            this.requestInternetImages(false);
        }
    }
    @Override
    public final void onSignalLevelChanged(SignalLevel level) {
        // Same retry as for a network type change.
        if ((this.internetImages == null || this.internetImages.isEmpty()) && !this.requesting) {
            this.requestInternetImages(false);
        }
    }
    @Override
    public final void onSignalStrengthChanged(SignalLevel level) {
        // Same retry as for a network type change.
        if ((this.internetImages == null || this.internetImages.isEmpty()) && !this.requesting) {
            this.requestInternetImages(false);
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DayNightEvent event) {
        // As a sticky subscriber this also runs during registration in the constructor.
        this.refresh();
        WallpaperController.scheduleRefresh();
    }
    public final void showImages(List images) {
        // After release() nulls the video view, this returns at once.
        if (this.banner == null || this.videoView == null) {
            return;
        }
        // Coming from video mode, the video is hidden and its player stopped and emptied before
        // the banner shows.
        if (this.banner.getVisibility() != View.VISIBLE) {
            this.videoView.setVisibility(View.GONE);
            this.videoView.videoUrl = null;
            this.videoView.paused = false;
            if (this.videoView.player != null) {
                this.videoView.player.stop();
                this.videoView.player.clearMediaItems();
            }
            this.banner.setVisibility(View.VISIBLE);
        }
        // No images becomes one entry with an empty URL, which loadBannerImage turns into the
        // default drawable.
        if (images == null || images.isEmpty()) {
            images = new ArrayList();
            images.add(new WallpaperInfo(""));
        }
        // Autoplay is on only with two or more images.
        this.banner.setAutoPlayAble(images.size() > 1);
        this.banner.stopAutoPlay();
        if (this.banner.getViewPager() != null && this.banner.getViewPager().getAdapter() != null) {
            this.banner.getViewPager().getAdapter().notifyDataSetChanged();
        }
        // Resetting the data can rebuild the banner's pager, so the page listener is attached
        // again afterwards.
        this.banner.removeAllViews();
        this.banner.setBannerData(images);
        this.attachPageListener();
        WallpaperController.scheduleRefresh();
        this.applyBannerSettings();
    }
    @Override
    public final void onResponse(int code, String message, JSONObject json, TaggedValue methodTag) {
        // Cleared first so that later requests can go out even when the reply is ignored.
        this.requesting = false;
        if (this.banner == null) return;
        // A reply is used only while the mode is still INTERNET_IMAGE; otherwise it is dropped.
        if (methodTag.method == ApiMethod.METHOD_RANDOM_WALLPAPER && this.mode == WallpaperMode.INTERNET_IMAGE) {
            if (code == 0 && json != null) {
                JSONArray wallpapers = json.optJSONArray("wallpapers");
                if (wallpapers != null && wallpapers.length() != 0) {
                    // Each array entry becomes one WallpaperInfo; a non-string entry gives an
                    // empty string from optString.
                    List urls = IntStream.range(0, wallpapers.length())
                            .mapToObj(index -> wallpapers.optString(index))
                            .map(WallpaperInfo::new)
                            .collect(Collectors.toList());
                    this.internetImages = urls;
                    this.showImages(this.internetImages);
                } else {
                    this.showImages(null);
                }
            } else {
                this.showImages(null);
            }
        }
    }
    public final void applyBannerSettings() {
        if (this.banner == null) return;
        int bannerTransType = SettingStore.getIntItem(SettingStore.bannerTrans);
        // Defaults of 5000 for the autoplay time and 1200 for the page change duration apply when
        // nothing is stored.
        int wallpaperTime = SettingStore.getIntItemIn(SettingStore.wallpaperTime.summary, SettingStore.wallpaperTime, 5000);
        int transTime = SettingStore.getIntItemIn(SettingStore.transTime.summary, SettingStore.transTime, 1200);
        this.banner.setPageChangeDuration(transTime);
        this.banner.setAutoPlayTime(wallpaperTime);
        // The transformer is replaced only when the setting changed. Stored values 1 to 11 map to
        // 2 to 12, and any other value maps to 1.
        if (this.bannerStyle != bannerTransType) {
            this.bannerStyle = bannerTransType;
            this.banner.setPageTransformer(switch (bannerTransType) {
                case 1 -> 2;
                case 2 -> 3;
                case 3 -> 4;
                case 4 -> 5;
                case 5 -> 6;
                case 6 -> 7;
                case 7 -> 8;
                case 8 -> 9;
                case 9 -> 10;
                case 10 -> 11;
                case 11 -> 12;
                default -> 1;
            });
        }
    }
    public final void requestInternetImages(boolean reload) {
        try {
            if (this.banner == null || this.requesting || this.loadMode() != WallpaperMode.INTERNET_IMAGE) {
                return;
            }
            // Held images are shown again with no new request.
            if (this.internetImages != null && !this.internetImages.isEmpty()) {
                this.showImages(this.internetImages);
            } else {
                // The placeholder appears on the first attempt or when a reload is forced, such as
                // after a theme change, but not on every network retry.
                if (reload || !this.fallbackShown) {
                    this.fallbackShown = true;
                    this.showImages(null);
                }
                // The client is created once and reused; release() clears its listener.
                if (this.wallpaperRequest == null) {
                    this.wallpaperRequest = new ApiClient();
                    this.wallpaperRequest.setListener(this);
                }
                JSONObject params = new JSONObject();
                params.put("orientation", AppUtils.isLandscape(this.banner.getContext()) ? "landscape" : "portrait");
                // Set before sending, so calls made while the request is pending return early.
                this.requesting = true;
                this.wallpaperRequest.request(ApiMethod.METHOD_RANDOM_WALLPAPER, params, null, false);
            }
        } catch (Exception _ex) {
            this.showImages(null);
        }
    }
    public final void attachPageListener() {
        // Only a pager different from the current one is taken, and the single listener moves from
        // the old pager to the new one, so it is never attached twice.
        ViewPager value = WallpaperController.findViewPager(this.banner);
        if (value != null && value != this.pager) {
            PageChangeListener listener = this.pageListener;
            if (this.pager != null) {
                ViewPager old = this.pager;
                old.removeOnPageChangeListener(listener);
            }
            this.pager = value;
            ViewPager target = this.pager;
            target.addOnPageChangeListener(listener);
            // Keeps up to 10 pages on each side of the current one alive.
            this.pager.setOffscreenPageLimit(10);
        }
    }
}
