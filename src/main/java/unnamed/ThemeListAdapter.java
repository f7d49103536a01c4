/*
 * Binds theme entries to grid cells, choosing a local or online layout for each item. It loads
 * preview images and icons with Glide and colours a price badge by the theme's resource type. The
 * constructor sizes previews from screen width and column count and registers a theme listener.
 * Each bound row view is added to that listener; setThemes clears it and submits a new list, and
 * release unregisters it and drops references. Preview loading first settles a background colour
 * and then loads the full image at the cached cell size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.model.ThemeInfo;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ThemeListAdapter extends BaseListAdapter implements ReleasableAdapter {
    /**
     * Collects the bound row views; setThemes empties it before each new list.
     */
    public final ThemeSet themeListener = new ThemeSet();
    /**
     * Starts true because the constructor registers the listener; setThemes uses it to avoid
     * registering twice.
     */
    private boolean listenerRegistered = true;
    /**
     * The pixel size used for every preview decode once it is set.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    public ThemeListAdapter(Context context) {
        super(new AdapterConfig((byte) 2));
        int columns = AppUtils.isLandscape(context) ? 3 : 2;
        // Cell width is the screen width split into columns, minus 10 dp, then scaled. For
        // example, a 1080-pixel portrait screen with 2 columns and 10 dp equal to 30 px gives 510
        // before scaling.
        this.itemWidth = AppUtils.scaleByMemoryLevel(context.getResources().getDisplayMetrics().widthPixels / columns - AppUtils.dpToPx(context, 10.0f));
        this.itemHeight = AppUtils.scaleByMemoryLevel(0);
        ThemeManager.registerThemeListener(context, this.themeListener);
    }

    /**
     * Colours the badge by resource type, then sets its text. VIP and FREE get fixed labels, while
     * PAID shows the locale price only when isReserved is true and the paid label otherwise.
     */
    public static void bindPrice(RTextView view, ThemeInfo theme, boolean isReserved) {
        int colorRes;
        switch (theme.getResType()) {
            case VIP:
                colorRes = com.ixveza.R.color.theme_vip;
                break;
            case FREE:
                colorRes = com.ixveza.R.color.theme_free;
                break;
            case PAID:
                colorRes = com.ixveza.R.color.theme_paid;
                break;
            default:
                // Any other type goes to Unreachable.fail and leaves the badge untouched.
                Unreachable.fail();
                return;
        }

        int color = view.getContext().getColor(colorRes);
        view.getHelper().setBackgroundColorNormal(color);
        // Chinese locales get the yuan price and others the USD one, so a USD price of 1.99
        // becomes "$1.99"; only a reserved PAID theme keeps this text.
        String price = AppUtils.isChineseLocale()
                ? "￥" + theme.getPrice()
                : "$" + theme.getPriceUsd();

        switch (theme.getResType()) {
            case VIP:
                price = AppUtils.getStringSafe(com.ixveza.R.string.msg_vip);
                break;
            case FREE:
                price = AppUtils.getStringSafe(com.ixveza.R.string.msg_free);
                break;
            case PAID:
                if (isReserved) break;
                price = AppUtils.getStringSafe(com.ixveza.R.string.msg_paid);
                break;
            default:
                Unreachable.fail();
                return;
        }
        view.setText(price);
    }

    /**
     * Paints a fixed light or dark background on both the view and the theme, then shows either a
     * loading image or the given placeholder.
     */
    public static void applyPlaceholder(ThemeInfo theme,
                                        ImageView previewImage, int placeholderResId,
                                        boolean showLoadingImage) {
        int bgColor = ThemeUtils.isDarkMode()
                ? Color.parseColor("#131313")
                : Color.parseColor("#F0F5F9");
        // Because the colour is stored on the theme, a later loadThemeImage uses it instead of
        // sampling the image.
        theme.setBackgroundColor(bgColor);
        previewImage.setBackgroundColor(bgColor);

        // The loading image depends on the createMode setting and on dark mode; placeholderResId
        // is ignored on this path, which is why the missing-icon case passes 0.
        if (showLoadingImage) {
            int resId;
            if (!SettingStore.getBooleanItem(SettingStore.createMode)) {
                resId = ThemeUtils.isDarkMode()
                        ? com.ixveza.R.drawable.bg_normal_loading_dark
                        : com.ixveza.R.drawable.bg_normal_loading;
            } else {
                resId = ThemeUtils.isDarkMode()
                        ? com.ixveza.R.drawable.bg_create_loading_dark
                        : com.ixveza.R.drawable.bg_create_loading;
            }
            previewImage.setImageResource(resId);
        } else {
            previewImage.setImageResource(placeholderResId);
        }
    }

    @Override
    public final void release(Context context) {
        ThemeManager.unregisterThemeListener(context, this.themeListener);
        owner = null;
        host = null;
        // setThemes(null) unregisters again and marks the listener unregistered, so a later
        // non-null list would register it once more.
        setThemes(null);
    }

    /**
     * The layout resource id serves as the view type, and onCreateViewHolder hands it to
     * ThemeViewHolder.
     */
    @Override
    public final int getItemViewType(int position, List list) {
        ThemeInfo theme = (ThemeInfo) list.get(position);
        if (theme.getThemeType() == ResourceSource.LOCAL) {
            return com.ixveza.R.layout.item_theme_local;
        }
        return com.ixveza.R.layout.item_theme_online;
    }

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int type) {
        return new ThemeViewHolder(parent, type);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, Object item) {
        ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
        ThemeInfo theme = (ThemeInfo) item;
        if (theme == null) return;
        View rootView = themeHolder.rootView;
        RTextView priceTxt = themeHolder.priceView;
        ImageView previewImage = themeHolder.previewView;
        themeListener.register(rootView);
        themeHolder.nameView.setText(theme.getName());
        themeHolder.developerView.setText(theme.getDeveloper());
        themeHolder.versionView.setText("V" + theme.getVersion());

        int imgWidth = this.itemWidth;
        int imgHeight = this.itemHeight;

        // The constructor's size is replaced by the measured view size only while the cached width
        // is not positive and the view has been laid out; the new size is then kept for later
        // rows.
        if (imgWidth <= 0 && previewImage.getWidth() > 0) {
            int measuredWidth = previewImage.getWidth();
            int measuredHeight = previewImage.getHeight();
            imgWidth = AppUtils.scaleByMemoryLevel(measuredWidth);
            imgHeight = AppUtils.scaleByMemoryLevel(measuredHeight);
            this.itemWidth = imgWidth;
            this.itemHeight = imgHeight;
        }
        int placeholderResId = ThemeUtils.isDarkMode() ?
                com.ixveza.R.drawable.bg_theme_loading_dark : com.ixveza.R.drawable.bg_theme_loading;
        if (theme.getThemeType() == ResourceSource.LOCAL) {
            ImageView libRes = themeHolder.iconView;
            if (libRes != null) {
                // Any exception while loading local images is swallowed, and the update badge and
                // price below are still set.
                try {
                    if (!AppUtils.isActivityDestroyed(this.getContext())) {
                        // Missing theme info shows the default icon and the placeholder, and a
                        // missing icon shows the default icon and a loading image. Otherwise both
                        // icon and preview are read from files under the key built from name and
                        // developer.
                        if (NativeBridge.isThemeInfoMissing(this.getContext(), theme)) {
                            loadIcon(libRes, null);
                            applyPlaceholder(theme, previewImage, placeholderResId, false);
                        } else if (NativeBridge.isIconMissing(this.getContext(), theme)) {
                            loadIcon(libRes, null);
                            applyPlaceholder(theme, previewImage, 0, true);
                        } else {
                            String key = NativeBridge.themeKey(theme.getName(), theme.getDeveloper());
                            loadIcon(libRes, FileNames.resolvePath(FileType.IMAGE.getFilePath(key, theme.getIcon())));
                            loadThemeImage(theme, previewImage, FileNames.resolvePath(FileType.IMAGE.getFilePath(key, theme.getPreviewImage())), placeholderResId);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            View updateView = themeHolder.updateView;
            if (updateView != null) {
                updateView.setVisibility(NativeBridge.hasUpdate(this.getContext(), theme) ? View.VISIBLE : View.GONE);
            }
            if (priceTxt != null) {
                // Local themes pass false, so a PAID one shows the paid label rather than its
                // price; online themes below pass true and show the price.
                bindPrice(priceTxt, theme, false);
            }

        } else {
            if (!AppUtils.isActivityDestroyed(this.getContext())) {
                // Online themes load the preview straight from the path in ThemeInfo, with no file
                // lookup.
                loadThemeImage(theme, previewImage, theme.getPreviewImage(), placeholderResId);
            }
            View newView = themeHolder.newBadgeView;
            if (newView != null) {
                newView.setVisibility(theme.isNewTheme() ? View.VISIBLE : View.GONE);
            }
            if (priceTxt != null) {
                bindPrice(priceTxt, theme, true);
            }
        }
    }

    /**
     * Settles a background colour first, then loads the full preview. The colour comes from the
     * theme or, failing that, from the setting stored under the theme's cache key.
     */
    public final void loadThemeImage(ThemeInfo theme, ImageView previewImage, String imgPath, int placeholderResId) {
        if (AppUtils.isActivityDestroyed(getContext())) return;

        // 保底背景
        int bgColor = theme.getBackgroundColor() == 0
                ? SettingStore.getIntItem(0, "ixveza_setting", theme.getCacheKey())
                : theme.getBackgroundColor();

        // When neither source has a colour, the image is also requested at 100×100 into an
        // ImageLoadCallback given the view and theme. Any exception there is ignored, and the full
        // load below still runs.
        if (bgColor == 0) {
            try {
                Context ctx = getContext();
                if (!AppUtils.isActivityDestroyed(ctx)) {
                    RequestBuilder request = Glide.with(ctx)
                            .asDrawable()
                            .load(imgPath)
                            .override(100, 100);

                    request.into(new ImageLoadCallback(previewImage, theme, (byte) 0));
                }
            } catch (Exception ignored) { }
        } else {
            // A known colour is shown at once and written back to the theme, so the settings
            // lookup is skipped on the next bind.
            previewImage.setBackgroundColor(bgColor);
            theme.setBackgroundColor(bgColor);
        }

        // The full preview is decoded at the cached cell size in RGB_565 (2 bytes per pixel
        // instead of 4). It is disk-cached both as source and as transformed result and shown
        // without a fade.
        Glide.with(previewImage)
                .asDrawable()
                .load(imgPath)
                .override(itemWidth, itemHeight)
                .placeholder(placeholderResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(previewImage);
    }

    public final void loadIcon(ImageView imageView, String logoPath) {
        if (AppUtils.isActivityDestroyed(this.getContext())) return;
        // 加载图标
        if (TextUtils.isEmpty(logoPath)) {
            // A null or empty path shows the round launcher icon, in the variant that DeviceUtils
            // selects.
            imageView.setImageResource(DeviceUtils.useAlternateLauncherIcon()
                    ? com.ixveza.R.mipmap.ic_launcher_ygx_round
                    : com.ixveza.R.mipmap.ic_launcher_round);
        } else {
            // Icons are circle-cropped, and only the transformed result is kept in the disk cache.
            Glide.with(imageView)
                    .asDrawable()
                    .load(logoPath)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .dontAnimate()
                    .circleCrop()
                    .into(imageView);
        }
    }

    public final void setThemes(List<ThemeInfo> themes) {
        // A null list unregisters the listener as well; a later non-null list registers it again.
        if (themes == null) {
            ThemeManager.unregisterThemeListener(getContext(), this.themeListener);
            listenerRegistered = false;
        } else if (!listenerRegistered) {
            ThemeManager.registerThemeListener(getContext(), this.themeListener);
            listenerRegistered = true;
        }
        // Views collected for the previous list are dropped before the new one is bound.
        this.themeListener.clear();
        submitList(themes);
    }

    /** Shows a further page of themes after the ones already shown. */
    public final void append(List<ThemeInfo> themes) {
        // The current items are copied so the new page is added to a fresh list; a null themes
        // argument makes addAll throw.
        ArrayList<ThemeInfo> all = new ArrayList<>(getItems());
        all.addAll(themes);
        setThemes(all);
    }
}
