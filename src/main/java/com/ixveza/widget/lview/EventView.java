/*
 * A clickable layout whose behaviour is fixed by an integer type, read from its styled attributes
 * at construction. onClick switches on that type to post events, launch apps, send music key
 * actions, open panels or toggle settings; types without a case do nothing. Two types own child
 * icons found after inflation: type 15 shows a page icon that swaps with a fade as the current
 * page changes, and type 5 shows a play or stop icon through setActive. Every instance registers
 * with the app event bus while attached, type 5 also registers with EventBusManager, and release
 * and detach undo both. Each action swallows its exceptions, so a failing action has no visible
 * effect.
 */
package com.ixveza.widget.lview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixveza.R;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.MemoryLevel;
import com.ruffian.library.widget.RLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.VolumePopup;
import unnamed.DelayedMessageTask;
import unnamed.SettingsPanel;
import unnamed.KeyAction;
import unnamed.CardView2;
import unnamed.AppUtils;
import unnamed.AudioVisualizer;
import unnamed.AppLauncher;
import unnamed.AppConfig2;
import unnamed.StyleableAttrs2;
import unnamed.ColorPalette;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.ReloadCommand;
import unnamed.EventBusManager;
import unnamed.ToastUtils;
import unnamed.LrcViewInterface;
import org.greenrobot.eventbus.Subscribe;

public class EventView extends RLinearLayout implements View.OnClickListener, CardView2, View.OnLongClickListener, LrcViewInterface, RequestListener<Drawable> {

    public static final int INIT_STATE = 0;
    public final String appsIconPath;
    public final String homeIconPath;
    /**
     * Attribute index 0, default -1. A view without this attribute matches no click case and has
     * no child icon.
     */
    public final int type;
    public final AttributeSet attributes;
    /**
     * Set in onFinishInflate only for type 15. It stays null for every other type, which makes
     * showPage a no-op.
     */
    public ImageView iconHome;
    /**
     * Set in onFinishInflate only for type 5.
     */
    public ImageView iconMusic;
    /**
     * Last page passed to showPage. It is null until the first call, so that first call always
     * loads an icon.
     */
    public IndexPage currentPage;

    public EventView(Context context) throws Exception {
        this(context, null);
    }


    public EventView(Context context, AttributeSet attributes) throws Exception {
        this(context, attributes, 0);
    }

    public EventView(Context context, AttributeSet attributes, int defStyleAttr) throws Exception {
        super(context, attributes, defStyleAttr);
        this.attributes = attributes;
        TypedArray ta = context.obtainStyledAttributes(attributes, StyleableAttrs2.ATTRS, defStyleAttr, 0);
        try {
            type = ta.getInt(0, -1);
            homeIconPath = ta.getString(2);
            appsIconPath = ta.getString(1);
            // For types 3 and 4 (next and previous track), the view is mirrored horizontally in
            // right-to-left layouts.
            if (AppUtils.isLayoutRtl() && (type == 3 || type == 4)) {
                setScaleX(-1.0f);
            }
            setOnClickListener(this);
            setOnLongClickListener(this);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            ta.recycle();
        }

    }


    @Override
    public final void release() {
        AppUtils.unregisterEventBus(this);
        // Undoes the extra registration that attaching performs for type 5.
        if (type == 5) {
            EventBusManager.getInstance().unregister(this);
        }
    }


    @Override
    public final void onProgressUpdate(long progress, long total) {
        // do nothing
    }

    @Override
    public final void onTagChanged(String error) {
        // do nothing
    }

    @Override
    public final void setActive(boolean isPlaying) {
        // While playing, the stop drawable is shown, otherwise the play drawable; the theme built
        // from this view's attributes resolves and applies it.
        int playingResId = R.drawable.music_stop;
        int pauseResId = R.drawable.music_play;
        int iconResId = isPlaying ? playingResId : pauseResId;
        ThemeUtils.themeOf(mContext).withAttributes(attributes).icon(iconMusic, iconResId);
    }

    public final void loadHomeIcon(String path) {
        try {
            // Skipped once the activity is destroyed. This view is the request listener, so
            // onResourceReady or onLoadFailed restores the icon's alpha afterwards.
            if (!AppUtils.isActivityDestroyed(mContext) && this.iconHome != null) {
                ((RequestBuilder) Glide.with(this.iconHome).asDrawable().load(path).dontAnimate()).listener(this).into(this.iconHome);
            }
        } catch (Exception ignored) {

        }
    }

    /** The new page icon is in: fade it back in (showPage faded it out before loading). */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (iconHome != null) {
            iconHome.animate().alpha(1f).setDuration(155).start();
        }
        // Returning false lets Glide still put the drawable into the ImageView.
        return false;
    }

    /** A failed load still shows the icon view again. */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (iconHome != null) {
            // Set at once, with no animation, so the view does not stay invisible after the
            // fade-out.
            iconHome.setAlpha(1f);
        }
        return false;
    }

    @Override
    public final void onBind(Object status) {
        // do nothing
    }


    public final void showPage(IndexPage indexPage) {
        // Only a type 15 view has iconHome.
        if (iconHome == null) {
            return;
        }
        // Asking for the same page twice loads nothing. This also stops the sticky event and
        // onClick from loading the same icon twice.
        if (indexPage == currentPage) {
            return;
        }
        currentPage = indexPage;
        // The icon shows the page a tap would switch to: on HOME it uses appsIconPath, on any
        // other page homeIconPath. Example: on HOME the apps icon shows; a tap moves to APPS, and
        // the home icon is loaded.
        String iconPath = ThemeUtils.themeOf(mContext).withAttributes(attributes).iconPath(FileType.IMAGE, indexPage == IndexPage.HOME ? appsIconPath : homeIconPath);
        // Low-memory devices load the icon directly, with no fade and no listener, and skip an
        // empty path.
        if (MemoryLevel.getDeviceLevel() == MemoryLevel.LOW) {
            try {
                if (iconHome != null && !TextUtils.isEmpty(iconPath) && !AppUtils.isActivityDestroyed(mContext)) {
                    ((RequestBuilder) Glide.with(iconHome).asDrawable().load(iconPath).dontAnimate()).into(iconHome);
                }
            } catch (Exception ignored) {
            }


        } else {
            // currentPage is already updated, so returning here means a later call for the same
            // page also loads nothing.
            if (AppUtils.isActivityDestroyed(mContext)) {
                return;
            }
            if (iconHome != null) {
                // Fades out over 155 ms and then runs the task with the resolved path;
                // onResourceReady fades back in with the same duration.
                iconHome.animate().alpha(0f).setDuration(155).withEndAction(new DelayedMessageTask(this, iconPath, (byte) 6))
                        .start();
            }
        }

    }


    @Override
    public final void onTrackChanged(String artist, String title) {
        // do nothing
    }

    @Override
    public final void onSourceChanged(String cover) {
        // DO nothing
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so a detached view receives no events.
        AppUtils.registerEventBus(this);
        if (type == 5) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Type 0 posts the spare home mode event; each case catches its own exceptions.
            case INIT_STATE -> {
                try {
                    AppUtils.postEvent(IndexModeType.SPARE_HOME_MODE);
                } catch (Exception ignored) {
                }
            }
            case 1 -> {
                try {
                    AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
                } catch (Exception ignored) {
                }
            }
            case 2 -> {
                try {
                    AppLauncher.startApp(LecoApps.FULLSCREEN_MODE.getAppInfo(), false);
                } catch (Exception ignored) {
                }
            }
            case 3 -> {
                try {
                    AppConfig2.sendAction(mContext, KeyAction.MUSIC_KEY_NEXT);
                } catch (Exception ignored) {
                }
            }
            case 4 -> {
                try {
                    AppConfig2.sendAction(mContext, KeyAction.MUSIC_KEY_PREVIOUS);
                } catch (Exception ignored) {
                }
            }
            case 5 -> {
                try {
                    AppConfig2.sendAction(mContext, KeyAction.MUSIC_KEY_PLAY_PAUSE);
                } catch (Exception ignored) {
                }
            }
            case 6 -> {
                try {
                    IndexPage.skipPage(IndexPage.HOME);
                } catch (Exception ignored) {
                }
            }
            case 7 -> {
                try {
                    IndexPage.skipPage(IndexPage.APPS);
                } catch (Exception ignored) {
                }
            }
            case 8 -> {
                try {
                    AppLauncher.startApp(LecoApps.DOWNLOAD.getAppInfo(), false);
                } catch (Exception ignored) {
                }
            }
            case 9 -> {
                try {
                    IndexPage.skipPage(IndexPage.MUSIC);
                } catch (Exception ignored) {
                }
            }
            case 10 -> {
                try {
                    AppLauncher.startApp(LecoApps.SETUP.getAppInfo(), false);
                } catch (Exception ignored) {
                }
            }
            // There is no case for 11, so it falls to default and does nothing.
            case 12 -> {
                try {
                    new SettingsPanel(mContext).dialog.show();
                } catch (Exception ignored) {
                }
            }
            case 13 -> {
                try {
                    new VolumePopup(this, mContext).show();
                } catch (Exception ignored) {
                }
            }
            case 14 -> {
                try {
                    boolean isMusicRhythmHidden = SettingStore.getBooleanItem(SettingStore.hideMusicRhythm);
                    // The toast names the state being switched to: if the visualizer is hidden
                    // now, it says show, and then the flag is flipped.
                    String toastVisualizerHidden = isMusicRhythmHidden ? mContext.getString(R.string.event_view_visualizer_show) : mContext.getString(R.string.event_view_visualizer_hide);
                    ToastUtils.showToast(mContext, toastVisualizerHidden, 3);
                    AudioVisualizer.setVisualizerHidden(!isMusicRhythmHidden);
                } catch (Exception ignored) {
                }
            }
            case 15 -> {
                try {
                    // Each missing piece shows its own toast, and the return ends onClick without
                    // switching pages.
                    if (iconHome == null) {
                        ToastUtils.showToastResource(mContext, R.string.event_view_icon_home_null, 2);
                        return;
                    }
                    if (TextUtils.isEmpty(homeIconPath)) {
                        ToastUtils.showToastResource(mContext, R.string.event_view_icon_home_empty, 2);
                        return;
                    }
                    if (TextUtils.isEmpty(appsIconPath)) {
                        ToastUtils.showToastResource(mContext, R.string.event_view_icon_apps_empty, 2);
                        return;
                    }
                    // Toggles between HOME and APPS; from any other page it goes to HOME.
                    if (IndexPage.getCurrentPage() == IndexPage.HOME) {
                        IndexPage.skipPage(IndexPage.APPS);

                    } else {
                        IndexPage.skipPage(IndexPage.HOME);

                    }
                    // Refreshes the icon from the page reported after the switch; showPage ignores
                    // it if the sticky event already applied that page.
                    showPage(IndexPage.getCurrentPage());
                } catch (Exception ignored) {
                }
            }
            case 16 -> {
                try {
                    AppLauncher.restartApp(true, false);
                } catch (Exception ignored) {
                }
            }
            case 17 -> {
                try {
                    // Posts RELOAD only for the EMBED home widget or once the colour palette
                    // reports ready; otherwise nothing happens.
                    if (HomeWidget.getHomeWidget() == HomeWidget.EMBED || ColorPalette.isReady()) {

                        AppUtils.postEvent(ReloadCommand.RELOAD);
                    }
                } catch (Exception ignored) {
                }
            }
            case 18 -> {
                try {
                    EventBusManager.getInstance().release();
                } catch (Exception ignored) {
                }
            }
            default -> {
            }
        }
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow so the buses hold no reference to a detached view.
        AppUtils.unregisterEventBus(this);
        if (type == 5) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // 关联首页图标
        if (type == 15) {
            iconHome = (ImageView) findViewById(R.id.leco_home_icon);
            // Shows the icon for the current page right away instead of waiting for an event.
            showPage(IndexPage.getCurrentPage());

        }

        if (type == 5) {
            iconMusic = findViewById(R.id.leco_music_icon);

        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Only type 15 consumes a long press. Returning false for other types leaves the press
        // unconsumed, so the click still fires on release.
        if (type == 15) {
            AppLauncher.postOpenApp(LecoApps.FULLSCREEN_MODE.getAppInfo());
            return true;
        }
        return false;
    }

    /**
     * Being sticky, this also receives the most recent IndexPage when the view registers, which
     * keeps the icon in step after reattaching.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexPage indexActivity) {
        showPage(indexActivity);
    }
}
