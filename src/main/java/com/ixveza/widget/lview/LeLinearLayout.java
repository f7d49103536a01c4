/*
 * Reads a mode number from the view's styled attributes when the view is built, then uses it in
 * onClick to switch the index mode, open an app or send a music key action. In mode 5 the layout
 * looks up its music icon child when attached and, if found, registers with the event bus manager
 * so that setActive can swap the icon between stop and play images. Detaching unregisters it
 * again. The other player callbacks are left empty.
 */
package com.ixveza.widget.lview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.LecoApps;
import com.ruffian.library.widget.RLinearLayout;

import unnamed.AppConfig2;
import unnamed.AppLauncher;
import unnamed.AppUtils;
import unnamed.EventBusManager;
import unnamed.LrcViewInterface;
import unnamed.KeyAction;
import unnamed.StyleableAttrs2;
import unnamed.ThemeUtils;

public class LeLinearLayout extends RLinearLayout implements View.OnClickListener, LrcViewInterface {
    /**
     * Read once from attribute index 0, with -1 when the attribute is absent, and fixed for the
     * view's lifetime; onClick acts only on values 0 to 5.
     */
    public final int mode;
    /**
     * Kept so setActive can resolve the themed icon with the same attributes the layout was built
     * with.
     */
    public final AttributeSet attrs;
    /**
     * Null unless mode is 5 and the child was found at attach time; onDetachedFromWindow uses
     * non-null as the sign that registration happened.
     */
    public ImageView musicIcon;

    public LeLinearLayout(Context context) throws Exception {
        this(context, null);
    }

    public LeLinearLayout(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public LeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs2.LE_LINEAR_LAYOUT, defStyleAttr, 0);
        try {
            mode = a.getInt(0, -1);
            // Every instance listens to its own clicks, including mode -1, whose clicks simply
            // fall through all branches.
            setOnClickListener(this);
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Mode 5 is the play/pause button, which follows the play state
        if (mode == 5) {
            // Looked up here rather than in the constructor because children inflated from XML are
            // added only after the parent's constructor returns.
            musicIcon = findViewById(R.id.leco_music_icon);
            if (musicIcon != null) {
                EventBusManager.getInstance().register(this);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the registration condition; the field is not cleared, so a later attach looks
        // the child up and registers again.
        if (musicIcon != null) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            // Mode -1 does nothing
            if (mode == 0) {
                AppUtils.setIndexMode(IndexModeType.SPARE_HOME_MODE);
            } else if (mode == 1) {
                AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
            } else if (mode == 2) {
                AppLauncher.startApp(LecoApps.FULLSCREEN_MODE.getAppInfo(), false);
            } else if (mode == 3) {
                AppConfig2.sendAction(mContext, KeyAction.MUSIC_KEY_NEXT);
            } else if (mode == 4) {
                AppConfig2.sendAction(mContext, KeyAction.MUSIC_KEY_PREVIOUS);
            } else if (mode == 5) {
                AppConfig2.sendAction(mContext, KeyAction.MUSIC_KEY_PLAY_PAUSE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onTagChanged(String cur) {
    }

    @Override
    public final void onSourceChanged(String sourceTitle) {
    }

    @Override
    public final void onBind(Object data) {
    }

    @Override
    public final void onProgressUpdate(long time, long total) {
    }

    @Override
    public final void onTrackChanged(String cur, String next) {

    }

    @Override
    public final void setActive(boolean isPlay) {
        // A playing state shows the stop image and a paused state shows the play image.
        ThemeUtils.from(mContext).withAttrs(attrs).loadImage(musicIcon, isPlay ? R.drawable.music_stop : R.drawable.music_play);
    }
}
