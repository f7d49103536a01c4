/*
 * Floating dots button that maps a tap or a long press to a user-configured DotsAction from
 * DotsManager and carries it out. The actions are back, home/apps toggling, launching an app,
 * toggling mute, switching the day/night theme, full-screen mode or posting a reload command. A
 * WhiteDotsAnimator hideTask is posted 2800 ms after creation and again after each touch. A touch
 * while the view is at half alpha animates it back to full. While attached it is on the event bus,
 * so the DotsEvent2 it posts for BACK comes back to its own onMessageEvent.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.AppInfo;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ColorPalette;
import unnamed.DotsAction;
import unnamed.DotsEvent2;
import unnamed.DotsManager;
import unnamed.Features;
import unnamed.Interpolators;
import unnamed.MessageEvent;
import unnamed.PreferenceKey;
import unnamed.ReloadCommand;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.WhiteDotsAnimator;
import org.greenrobot.eventbus.Subscribe;

public class WhiteDots extends LinearLayout implements View.OnLongClickListener, View.OnClickListener {

    public WhiteDots(Context context) {
        this(context, null);
    }

    public WhiteDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the WHITE_DOTS feature on, the layout is inflated through ThemeUtils without
        // attributes; otherwise a plain inflate is used.
        if (Features.isEnabled(Features.current(), Features.WHITE_DOTS)) {
            ThemeUtils.with(mContext).noAttrs().inflate(this, R.layout.widget_whitedots, true);
        } else {
            View.inflate(mContext, R.layout.widget_whitedots, this);
        }
        setOnLongClickListener(this);
        setOnClickListener(this);
        // hideTask is already set here because field initializers run before the constructor body.
        removeCallbacks(this.hideTask);
        postDelayed(this.hideTask, 2800L);
    }

    public final WhiteDotsAnimator hideTask = new WhiteDotsAnimator(this, (byte) 0);

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the 2800 ms hideTask countdown.
        removeCallbacks(hideTask);
        removeCallbacks(hideTask);
        postDelayed(hideTask, 2800L);
        // The comparison is exact: only a view at alpha 0.5 is animated back to 1 over 150 ms,
        // with another WhiteDotsAnimator as the end action.
        if (getAlpha() == 0.5f) {
            animate().cancel();
            animate().alpha(1.f).setDuration(150L)
                    .setInterpolator(Interpolators.DEFAULT)
                    .withEndAction(new WhiteDotsAnimator(this, (byte) 1))
                    .start();
        }
        // The event is still dispatched normally, so click and long-click handling run after the
        // timer reset.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
    }

    /**
     * Each press loads the action for its own press type, so a tap and a long press can be set to
     * different actions.
     */
    public final void performAction(boolean isLongTouch) {
        DotsAction buttonAction = DotsManager.getInstance()
                .loadEvent(isLongTouch);
        switch (buttonAction.type) {
            case BACK:
                // With a system uid and either the embedded home widget or an applied palette, the
                // click is routed as a DotsEvent2 over the event bus, and this view's own
                // subscriber then calls onDotsClick on the main thread. Otherwise onDotsClick is
                // called directly.
                if (AppUtils.isSystemUid() && (HomeWidget.getHomeWidget()
                        == HomeWidget.EMBED || ColorPalette.isApplied())) {
                    AppUtils.postEvent(new DotsEvent2());
                } else {
                    DotsManager.getInstance()
                            .onDotsClick(mContext);
                }
                break;
            case SKIP_HOME_APPS:
                skipHomeApps();
                break;
            case BACK_HOME:
                // Only a resumed MainActivity switches pages directly; otherwise the main activity
                // is launched.
                if (MainActivity.getInstance() != null
                        && MainActivity.getInstance().isResumed()) {
                    IndexPage.skipPage(IndexPage.HOME);
                } else {
                    AutoService.launchMainActivity();
                }
                break;
            case OPEN_APP:
                String packageName = buttonAction.appName;
                // An empty package name shows the uninstall toast. An unresolved or uninstalled
                // app, or a null intent, does nothing, and any exception while resolving or
                // starting also shows the toast.
                if (TextUtils.isEmpty(packageName)) {
                    AppUtils.showToastResource(R.string.dots_app_uninstall);
                    break;
                }
                try {
                    AppInfo app = AppUtils2.resolveAppInfo(packageName);
                    if (app != null && app.isInstalled()) {
                        Intent launchIntent = app.toIntent(mContext);
                        if (launchIntent != null) {
                            // setFlags replaces any flags the intent carried with NEW_TASK alone.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(launchIntent);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.showToastResource(R.string.dots_app_uninstall);
                }
                break;
            case MUTE_MODE:
                // 静音切换
                DotsManager.getInstance();
                try {
                    AudioManager audioManager = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager == null) {
                        break;
                    }
                    int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                    // Mutes only when both streams are above 0 and the silent flag is off. Any
                    // other case unmutes and clears the flag; for example, music at 5 and system
                    // at 0 with the flag off still takes the unmute path.
                    if (musicVolume > 0 && systemVolume > 0) {
                        PreferenceKey muteKey = SettingStore.SILENT_MODE;
                        if (!SettingStore.getBooleanItem(muteKey)) {
                            AppUtils.showToastResource(R.string.dots_open_silent_mode);
                            SettingStore.setBooleanItem(muteKey, true);
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
                            break;
                        }
                    }
                    AppUtils.showToastResource(R.string.dots_close_silent_mode);
                    SettingStore.setBooleanItem(SettingStore.SILENT_MODE, false);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
                } catch (Exception ignored) {
                    // 音量调整失败时忽略
                }
                break;
            case LIGHT_DARK_THEME:
                // 深色/浅色切换
                setDarkTheme(!ThemeUtils.isDarkMode());
                break;
            case FULL_SCREEN_MODE:
                // 全屏
                AutoService.launchMainActivity();
                AppUtils.postEvent(IndexModeType.FULL_SCREEN_MODE);
                break;
            case RELOAD_EMBED_APP:
                // 刷新应用界面
                AutoService.launchMainActivity();
                // Reload needs the same system uid and embed/palette condition as BACK; otherwise
                // a tips toast is shown.
                if (AppUtils.isSystemUid() && (HomeWidget.getHomeWidget()
                        == HomeWidget.EMBED || ColorPalette.isApplied())) {
                    AppUtils.postEvent(ReloadCommand.RELOAD);
                } else {
                    AppUtils.showToastResource(R.string.setup_other_pip_open_tips);
                }
                break;
            default:
                break;
        }
    }

    /** Brings the launcher up and toggles between HOME and APPS. Any page other than HOME goes to HOME. */
    public static void skipHomeApps() {
        AutoService.launchMainActivity();
        if (IndexPage.getCurrentPage() == IndexPage.HOME) {
            IndexPage.skipPage(IndexPage.APPS);
        } else {
            IndexPage.skipPage(IndexPage.HOME);
        }
    }

    /** The night theme and UI mode when dark, else the day ones. */
    public static void setDarkTheme(boolean dark) {
        ThemeManager.setTheme(dark ? 1 : 0);
        UIMode.setUIMode(dark ? UIMode.DARK : UIMode.LIGHT);
    }

    @Override
    public final boolean onLongClick(View v) {
        performAction(true);
        // Returning true consumes the long press, so onClick does not also run for it.
        return true;
    }

    @Override
    public final void onClick(View v) {
        performAction(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DotsEvent2 event) {
        // Receives the DotsEvent2 posted by the BACK branch and runs the same click handling as
        // the direct path.
        DotsManager.getInstance()
                .onDotsClick(mContext);
    }


}
