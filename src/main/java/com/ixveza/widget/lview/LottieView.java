/*
 * Extends a Lottie animation view so that it shows a cached bitmap in place of an animation when
 * one exists. It rejects animation JSON that is too large or has too many layers for the device's
 * memory level, and loads URLs only from hosts listed in ApiClient.allowedHosts. The constructor
 * reads playOnVisible, a path and a corner radius; a resolved path is shown from the cache if
 * possible, otherwise a DelayedMessageTask is posted. The shared useAnimation flag is cleared by
 * the cache and size checks, and that stops onVisibilityChanged from playing or pausing. Load
 * failures arrive in onResult, which shows a message only in developer mode.
 */
package com.ixveza.widget.lview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.ixveza.R;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.enums.MemoryLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CardView2;
import unnamed.CarPlateValidator;
import unnamed.CompositionListener;
import unnamed.CornerRadiusHelper;
import unnamed.DelayedMessageTask;
import unnamed.SettingStore;
import unnamed.StyleableAttrs;
import unnamed.StyleableAttrs2;
import unnamed.ThemeUtils;

public class LottieView extends LottieAnimationView implements CardView2, LottieListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Gates automatic play and pause in onVisibilityChanged; showCachedBitmap and the JSON size
     * check set it to false, and setUseAnimation can set it again.
     */
    public boolean useAnimation = true;
    /**
     * Read from StyleableAttrs.ATTRIBUTES index 0, default false; fixed after construction.
     */
    public final boolean playOnVisible;
    /**
     * Holds the resolved path or cache key of the latest animation; setAnimation attaches a
     * CompositionListener to a rejected animation only when it is non-empty.
     */
    public String animationPath = null;

    public LottieView(Context context) {
        this(context, null);
    }

    public LottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered first so that any load failure after construction is reported through
        // onResult.
        setFailureListener(this);
        TypedArray lottieAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRIBUTES, defStyleAttr, 0);
        try {
            playOnVisible = lottieAttrs.getBoolean(0, false);
        } finally {
            lottieAttrs.recycle();
        }
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs2.LOTTIE_WRAP, defStyleAttr, 0);
        try {
            String path = a.getString(0);
            CornerRadiusHelper.setCornerRadius(this, a.getDimensionPixelSize(1, 0));
            try {
                if (!TextUtils.isEmpty(path)) {
                    // The resolved path is checked again because resolving can yield an empty
                    // string.
                    path = ThemeUtils.from(mContext).withAttrs(attrs).resolvePath(FileType.LOTTIE, path);
                    if (!TextUtils.isEmpty(path)) {
                        animationPath = path;
                        if (!showCachedBitmap(path)) {
                            // View.post queues the task on the UI thread, so it runs after
                            // construction has finished rather than inside the constructor.
                            post(new DelayedMessageTask(this, path, (byte) 13));
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setAnimationFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Starts false, so a null allowed list or a URL that fails to parse is rejected.
            boolean isAllowed = false;
            try {
                String[] allowedHosts = ApiClient.allowedHosts;
                if (allowedHosts != null) {
                    String host = new URL(url).getHost();
                    for (String allowedHost : allowedHosts) {
                        // Suffix match on the host: with an entry "example.com", the host
                        // "cdn.example.com" is accepted.
                        if (host.endsWith(allowedHost)) {
                            isAllowed = true;
                            break;
                        }
                    }
                }
            } catch (MalformedURLException ignore) {
            }
            if (!isAllowed) {
                if (SettingStore.getBooleanItem(SettingStore.DEVELOPER_MODE)) {
                    AppUtils.showMessage(String.format(mContext.getString(R.string.lottie_view_load_url_fail), url));
                }
                // A rejected URL hides the view and makes it fully transparent, and returns
                // without asking the superclass to load anything.
                setVisibility(GONE);
                setAlpha(0f);
                return;
            }
        }
        // A null or empty url skips the host check and goes straight to the superclass.
        super.setAnimationFromUrl(url);
    }

    @Override
    public final void setAnimation(InputStream inputStream, @Nullable String cacheKey) {
        // Recorded before the cache check so the rejection branch below can see whether a key
        // exists.
        animationPath = cacheKey;
        if (showCachedBitmap(cacheKey)) {
            try {
                // The cached bitmap is shown instead, so the unread stream is closed here.
                inputStream.close();
            } catch (Exception ignore) {
            }
            return;
        }

        @Nullable String jsonData = null;
        // Try-with-resources closes the caller's stream. The data is read in 4 KB chunks and
        // decoded as UTF-8.
        try (InputStream in = inputStream; ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            jsonData = bos.toString("UTF-8");
        } catch (Exception ignore) {
        }
        // An unreadable or empty stream leaves the current content unchanged.
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        // Animations too large or with too many layers for the device's memory level are not played
        boolean invalidJson = false;
        if (jsonData != null && !jsonData.isEmpty()) {
            MemoryLevel level = MemoryLevel.getDeviceLevel();
            final int maxDataSize;
            final int maxLayers;
            // Limits per level: LOW allows 80 KB and 15 layers, NORMAL allows 180 KB and 35
            // layers, and every other level allows 500 KB and 80 layers.
            switch (level) {
                case LOW:
                    maxDataSize = 80;
                    maxLayers = 15;
                    break;
                case NORMAL:
                    maxDataSize = 180;
                    maxLayers = 35;
                    break;
                default:
                    maxDataSize = 500;
                    maxLayers = 80;
                    break;
            }
            // Integer division rounds down to whole kilobytes. For example, 185,343 bytes gives
            // 180 and passes the NORMAL limit, while 185,344 bytes gives 181 and is rejected.
            int currentLength = jsonData.getBytes().length / 1024;
            if (currentLength <= maxDataSize) {
                try {
                    // JSON that fails to parse is not marked invalid and is passed on to the
                    // superclass unchanged.
                    JSONObject json = new JSONObject(jsonData);
                    JSONArray layers = json.optJSONArray("layers");
                    // A missing "layers" array means no layer check.
                    if (layers != null && layers.length() > maxLayers) {
                        invalidJson = true;
                    }
                } catch (Exception ignore) {
                }
            } else {
                invalidJson = true;
            }
        }
        // Rejected data is still passed to the superclass below; only playback is stopped and
        // progress is reset to 0, and clearing useAnimation keeps visibility changes from
        // restarting it.
        if (invalidJson) {
            useAnimation = false;
            pauseAnimation();
            setProgress(0f);
            if (SettingStore.getBooleanItem(SettingStore.DEVELOPER_MODE)) {
                AppUtils.showMessage(R.string.lottie_view_complexity);
            }
            if (!TextUtils.isEmpty(animationPath)) {
                // The listener is applied at once to any composition already loaded and is also
                // registered for later loads.
                CompositionListener listen = new CompositionListener(this);
                LottieComposition result = getComposition();
                if (result != null) {
                    listen.onCompositionLoaded(result);
                }
                addLottieOnCompositionLoadedListener(listen);
            }
        }
        // The original stream has been used up, so the text is encoded back to UTF-8 bytes for the
        // superclass.
        ByteArrayInputStream bais = new ByteArrayInputStream(jsonData.getBytes(StandardCharsets.UTF_8));
        super.setAnimation(bais, cacheKey);
    }

    /**
     * Returns true only when the cache file for the path exists, is non-empty and decodes to a
     * bitmap. In that case it stops the animation, shows the bitmap and clears useAnimation; any
     * exception returns false.
     */
    public final boolean showCachedBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = CarPlateValidator.getCacheFile(getContext(), path);
            if (!file.exists() || file.length() <= 0) {
                return false;
            }
            Bitmap cachedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (cachedBitmap == null) {
                return false;
            }
            useAnimation = false;
            // 停止动画播放但保留位图
            cancelAnimation();
            clearAnimation();
            setImageBitmap(cachedBitmap);
            return true;
        } catch (Exception e) {
            // 缓存文件读取失败，忽略并继续动画加载
            return false;
        }
    }

    @Override
    public void setAnimation(String animation) {
        // Null or empty names are ignored, as are names containing "music_cd".
        if (!TextUtils.isEmpty(animation) && !animation.contains("music_cd")) {
            super.setAnimation(animation);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            Drawable drawable = getDrawable();
            // Drawing a recycled Bitmap throws on Android, so such a frame is skipped.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && bitmap.isRecycled()) {
                    return;
                }
            }
            super.onDraw(canvas);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // playOnVisible is fixed at construction while useAnimation can change, so a cached or
        // rejected animation stays still when visibility changes.
        if (playOnVisible && useAnimation) {
            if (visibility == View.VISIBLE) {
                playAnimation();
            } else {
                pauseAnimation();
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        // Called for the load failures registered in the constructor; the view's state is left as
        // it was.
        if (SettingStore.getBooleanItem(SettingStore.DEVELOPER_MODE)) {
            AppUtils.showMessage(R.string.lottie_view_load_fail);
        }
    }

    @Override
    public final void release() {
        // Stops playback and drops the displayed bitmap reference.
        cancelAnimation();
        clearAnimation();
        setImageBitmap(null);
    }
}
