/*
 * Hosts another app's task inside this card's SurfaceView. Surface callbacks, touch input and
 * position updates go to a TaskEmbedder, which the constructor picks by SDK level: 27–28, 29, 30,
 * or anything later. Each instance records the app it shows in a static map keyed by its own
 * hashCode, and isOnSecondaryDisplay and the AppChangeEvent handler read that map. Layout
 * listeners and the event-bus registration are added in onAttachedToWindow and removed in
 * onDetachedFromWindow. Launches and restores are deferred through main-thread posts whose delays
 * include the subclass's getDelayMillis, and subclasses supply the default app, the app-bar rule
 * and the app picker.
 */
package com.ixveza.widget.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Region;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ServiceManager;
import android.util.AttributeSet;
import android.view.IWindow;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.EmbedBarPosition;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.TaskInfo;
import com.ixveza.widget.view.TaskIcon;
import com.ixveza.widget2.view.LeCardView;
import com.ixveza.widget3.chlid.TaskView;

import java.util.Objects;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TaskEmbedder;
import unnamed.TaskEmbedderApi27;
import unnamed.TaskEmbedderApi29;
import unnamed.TaskEmbedderApi30;
import unnamed.TaskEmbedderDefault;
import unnamed.IconResolver;
import unnamed.ViewListener;
import unnamed.DisplayController;
import unnamed.AppChangeEvent;
import unnamed.TaskManager;
import unnamed.NativeBridge;
import unnamed.AppUtils;
import unnamed.ConditionPair;
import unnamed.ResultCallback3;
import unnamed.DelayedAppTask;
import unnamed.TaskViewMenuListener;
import unnamed.AppLauncher;
import unnamed.EmbedRestoreTask;
import unnamed.EmbedHost;
import unnamed.CarPlateValidator;
import unnamed.LoginState;
import unnamed.ColorPalette;
import unnamed.SettingStore;
import unnamed.ErrorLogger;
import unnamed.MainThreads;
import unnamed.EventType2;
import unnamed.ReloadCommand;
import unnamed.EventBusManager;
import unnamed.ToastUtils;
import unnamed.LrcViewInterface;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the EmbedHost its embedder is built with, and listens to its own layout changes and to
 * global layouts so the embedded surface follows the card's position.
 */
public abstract class BaseTaskView extends LeCardView
        implements unnamed.EmbedHost, unnamed.LrcViewInterface, View.OnLayoutChangeListener,
                   ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Process-wide flag, so only the first constructed view evaluates the SurfaceFlinger setting
     * rather than every new instance.
     */
    public static boolean embedLayerApplied;
    /**
     * Maps each view's hashCode to the AppInfo it currently shows and is shared by all instances;
     * this class only adds or replaces entries. The map is raw, so getCurrentAppInfo casts on
     * read.
     */
    public static final HashMap currentAppInfos = new HashMap<>();
    /**
     * When true, handleUninstalledApp returns without any toast for a missing app.
     */
    public static boolean uninstallNoticeSuppressed;
    /**
     * Reused by getTapExcludeRegion, so every call fills and returns this same Region object.
     */
    public final Region tapExcludeRegion = new Region();
    public final SurfaceView surfaceView;
    public final TaskIcon appIcon;
    public final unnamed.TaskEmbedder embedder;
    public final View appBarView;
    /**
     * Scratch buffers for getPositionInWindow; the Point it returns is this field, so callers must
     * read it before the next call overwrites it.
     */
    public final int[] locationInWindow = new int[2];
    public final Point windowPosition = new Point();
    /**
     * Consumed once in onVisibilityChanged: when the view becomes visible with displayReady set,
     * the flag is cleared and a delayed callback is posted.
     */
    public boolean resumePending;
    /**
     * When true, scheduleRestore does nothing; volatile so a write made on one thread is seen by
     * reads on another.
     */
    public volatile boolean awakenAppSuppressed;
    public boolean taskFlag;
    public boolean displayReady;
    /**
     * Set by launchDefaultApp; while true, showSurface does not call scheduleRestore.
     */
    public boolean launchingDefault;
    /**
     * Kept as a field so setAwakenAppSuppressed can pass this exact Runnable instance to
     * MainThreads.removeCallbacks.
     */
    public final unnamed.ResultCallback3 awakenTask;

    public BaseTaskView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated first so the findViewById calls below can find the app bar, icon
        // and surface.
        inflate(context, R.layout.widget2_taskview, this);
        // "throw null" raises a NullPointerException, so construction fails with any non-Activity
        // context.
        if (!(getContext() instanceof Activity)) {
            unnamed.ErrorLogger.raise("TaskEmbedder_P requires Activity");
            throw null;
        }
        // Versions below 27 fail construction the same way as a non-Activity context, before any
        // embedder is built.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 27) {
            unnamed.ErrorLogger.raise("TaskEmbedder_P requires API level 27");
            throw null;
        }
        unnamed.TaskEmbedder taskEmbedder;
        // 27 and 28 share one embedder; every level above 30 falls to the default embedder.
        switch (sdkInt) {
            case 27:
            case 28:
                taskEmbedder = new unnamed.TaskEmbedderApi27(this);
                break;
            case 29:
                taskEmbedder = new unnamed.TaskEmbedderApi29(this);
                break;
            case 30:
                taskEmbedder = new unnamed.TaskEmbedderApi30(this);
                break;
            default:
                taskEmbedder = new unnamed.TaskEmbedderDefault(this);
                break;
        }
        this.embedder = taskEmbedder;
        this.appBarView = findViewById(R.id.app_bar);
        this.appIcon = (TaskIcon) findViewById(R.id.app_icon);
        // A tap on the app bar's icon opens the window's menu (TouchHandler's TaskIcon kind).
        this.appIcon.setClickListener(new TaskViewMenuListener(this));
        this.appIcon.setOnTouchListener(new unnamed.TouchHandler(this.appIcon, (byte) 2));
        this.surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        // The embedder receives surface lifecycle callbacks directly; release removes it again
        // before releasing the embedder.
        this.surfaceView.getHolder().addCallback(this.embedder);
        // The surface starts fully transparent.
        this.surfaceView.setAlpha(0.0f);
        this.awakenTask = new unnamed.ResultCallback3(this, (byte) 6);
        // Only the first constructed view reaches this block, and the SurfaceFlinger call with
        // true is made only when the embedDisableHw setting is on.
        if (!BaseTaskView.embedLayerApplied) {
            BaseTaskView.embedLayerApplied = true;

            if (unnamed.SettingStore.getBooleanItem(unnamed.SettingStore.embedDisableHw))
                setSurfaceFlingerState(true);
        }

        // Posted so the callback runs after construction has finished, on a later pass of the UI
        // thread.
        post(new unnamed.ResultCallback3(this, (byte) 7));
    }

    public static Map<Integer, AppInfo> getCurrentAppInfos() {
        return BaseTaskView.currentAppInfos;
    }

    /**
     * Fills the reused locationInWindow array with this view's window coordinates and copies them
     * into windowPosition, then returns that shared Point.
     */
    private Point getPositionInWindow() {
        int[] locationInWindow = this.locationInWindow;
        getLocationInWindow(locationInWindow);
        Point point = this.windowPosition;
        point.set(locationInWindow[0], locationInWindow[1]);
        return point;
    }

    /**
     * On API 28 and below this returns true without asking the view. Above 28 it calls
     * View.canReceivePointerEvents through reflection, and any thrown error or non-Boolean result
     * gives false.
     */
    public static boolean canReceiveTouch(View view) {
        try {
            if (Build.VERSION.SDK_INT <= 28) return true;
            Method method = View.class.getDeclaredMethod("canReceivePointerEvents");
            method.setAccessible(true);
            Object invoke = method.invoke(view);
            if (invoke instanceof Boolean) return (Boolean) invoke;
        } catch (Throwable ignored) {
        }

        return false;
    }

    /**
     * Returns true only in a system-uid process on API 27 or higher, when the embed gating passes,
     * and when the app is either held by some BaseTaskView or has a task on a display other than
     * 0. Example: if the home widget is not EMBED, createMode is on and ColorPalette embed is
     * inactive, it returns false before any lookup.
     */
    public static boolean isOnSecondaryDisplay(AppInfo appInfo) {
        if (!unnamed.AppUtils.isSystemUid() || Build.VERSION.SDK_INT < 27) return false;
        if (HomeWidget.getHomeWidget() != HomeWidget.EMBED &&
                unnamed.SettingStore.getBooleanItem(
                        unnamed.SettingStore.createMode) &&
                !unnamed.ColorPalette.isEmbedActive()) {
            return false;
        }

        // Objects.equals uses AppInfo.equals, so a match in any view's slot counts, not only this
        // view's slot.
        for (AppInfo info : getCurrentAppInfos().values()) {
            if (Objects.equals(info, appInfo)) return true;
        }

        // Falls back to a native task lookup by package name; a null TaskInfo or display id 0
        // means false.
        TaskInfo taskInfo = unnamed.NativeBridge.getInstance().getTaskInfo(
                appInfo.getPackageName());
        return taskInfo != null && taskInfo.getDisplayId() != 0;
    }

    /**
     * Applies only to embedders other than the API 29 and 30 ones. ACTION_DOWN (0) and ACTION_MOVE
     * (2) post LOCK_VIEW_PAGER, and ACTION_UP (1) and ACTION_CANCEL (3) post UNLOCK_VIEW_PAGER, so
     * the lock is held from touch-down until the gesture ends.
     */
    private void setOnTouch(MotionEvent motionEvent) {
        if (!(this.embedder instanceof unnamed.TaskEmbedderApi29) &&
                !(this.embedder instanceof unnamed.TaskEmbedderApi30)) {
            if (motionEvent.getAction() == 0 || motionEvent.getAction() == 2) {
                unnamed.AppUtils.postEvent(unnamed.EventType2.LOCK_VIEW_PAGER);
            } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                unnamed.AppUtils.postEvent(unnamed.EventType2.UNLOCK_VIEW_PAGER);
            }
        }
    }

    // Sends transaction 1008 with the given flag to SurfaceFlinger
    public static void setSurfaceFlingerState(boolean z) {
        Parcel obtain = null;
        try {
            // Only a system-uid process attempts the call. A missing service or any thrown error
            // ends it silently, and the finally block recycles the Parcel whenever one was
            // obtained.
            if (!unnamed.AppUtils.isSystemUid()) return;
            IBinder aService = ServiceManager.getService("SurfaceFlinger");
            if (aService == null) return;
            obtain = Parcel.obtain();
            // The interface token has to precede the payload; the flag is written as int 1 or 0,
            // and the call sends no reply parcel and flags 0.
            obtain.writeInterfaceToken("android.ui.ISurfaceComposer");
            obtain.writeInt(z ? 1 : 0);
            aService.transact(1008, obtain, null, 0);
        } catch (Throwable ignored) {
        } finally {
            if (obtain != null) obtain.recycle();
        }
    }

    @Override
    public final void release() {
        // released comes from the superclass; a repeat call returns early, so the embedder is
        // released only once.
        if (released) return;
        SurfaceHolder holder = this.surfaceView.getHolder();
        unnamed.TaskEmbedder taskEmbedder = this.embedder;
        // The callback is removed before the embedder releases, so no later surface callback
        // reaches a released embedder.
        holder.removeCallback(taskEmbedder);
        taskEmbedder.release();
        View appBar = this.appBarView;
        appBar.setOnClickListener(null);
        appBar.setOnLongClickListener(null);
        super.release();
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        // Compares the new left, top, right and bottom with the old ones and updates only if an
        // edge moved. For example, right going from 400 to 500 triggers updatePosition, while an
        // identical relayout does not.
        if (i2 != i6 || i3 != i7 || i4 != i8 || i5 != i9) {
            this.embedder.updatePosition();
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Runs on every layout pass of the whole tree, so the embedder is updated even when an
        // ancestor moves but this view's own bounds stay the same.
        this.embedder.updatePosition();
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // TaskView instances skip the automatic restore on attach; other views restore only if
        // they already have a display and are visible.
        if (!(this instanceof TaskView) && hasDisplayAttached() &&
                getVisibility() == View.VISIBLE) {
            scheduleRestore();
        }

        addOnLayoutChangeListener(this);
        // Pairs with the unregister in onDetachedFromWindow, so bus events reach only attached
        // views.
        unnamed.EventBusManager.getInstance().register(this);
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // A ViewTreeObserver can be dead once the tree changes, so the listener is added only to a
        // live observer.
        if (viewTreeObserver != null && viewTreeObserver.isAlive())
            viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unnamed.EventBusManager.getInstance().unregister(this);
        removeOnLayoutChangeListener(this);
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View view, int i2) {
        super.onVisibilityChanged(view, i2);
        // The embedder is told of every visibility change, including changes to a non-visible
        // state.
        this.embedder.onVisibilityChanged(i2);

        // 0 is View.VISIBLE. The first callback is posted every time the view becomes visible. The
        // delayed one runs once per pending resume because the flag is cleared; with
        // getDelayMillis of 500, it fires after 1500 ms.
        if (i2 == 0) {
            post(new unnamed.ResultCallback3(this, (byte) 5));

            if (this.displayReady && this.resumePending) {
                this.resumePending = false;
                unnamed.MainThreads.postDelayed(
                        new unnamed.ResultCallback3(this, (byte) 8),
                        getDelayMillis() + 1000L);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(unnamed.EventType2 eventType2) {
        // The superclass handles the event first. The switch then uses the enum ordinal, so
        // reordering the EventType2 constants changes which case runs.
        super.onMessageEvent(eventType2);

        switch (eventType2.ordinal()) {
            case 1:
                onEmbedShown();
                this.embedder.refresh();
                return;
            case 5:
                launchDefaultApp();
                return;
            case 6:
                onHideRequested();
                return;
            case 9:
                // The callback is posted on this view with a fixed delay of 888 ms.
                postDelayed(new unnamed.ResultCallback3(this, (byte) 4), 888L);
                return;
            case 10:
                // Only a visible view pauses its embedder; a hidden one ignores this event.
                if (getVisibility() == View.VISIBLE)
                    this.embedder.pause();
                return;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(unnamed.AppChangeEvent appChangeEvent) {
        // Acts only when another view (a different sourceId) reports the app this view currently
        // shows and that app differs from the default. The icon then reverts to the default, and
        // handleUninstalledApp either embeds the default or shows a re-choose toast.
        AppInfo defaultAppInfo = getDefaultAppInfo();
        AppInfo currentAppInfo = getCurrentAppInfo();
        boolean bl = currentAppInfo != null && defaultAppInfo != null &&
                appChangeEvent.sourceId != hashCode() &&
                currentAppInfo.equals(appChangeEvent.appInfo);

        if (bl && !currentAppInfo.equals(defaultAppInfo)) {
            this.appIcon.setApp(defaultAppInfo);
            handleUninstalledApp(defaultAppInfo, true);
        }
    }

    @Override // android.view.View
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        AppInfo currentAppInfo = getCurrentAppInfo();

        // With no current app, the event goes through normal view handling. Otherwise the parent
        // may not intercept, the pager lock is posted and the embedder gets the event; errors are
        // swallowed and the method still returns true.
        if (currentAppInfo == null) return super.onGenericMotionEvent(motionEvent);

        try {
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            setOnTouch(motionEvent);
            this.embedder.dispatchTouchEvent(motionEvent);
        } catch (Throwable ignored) {
        }

        return true;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        AppInfo currentAppInfo = getCurrentAppInfo();

        // Follows the same path as onGenericMotionEvent: with an app present, the event is always
        // consumed and forwarded to the embedder.
        if (currentAppInfo == null) return super.onTouchEvent(motionEvent);

        try {
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            setOnTouch(motionEvent);
            this.embedder.dispatchTouchEvent(motionEvent);
        } catch (Throwable ignored) {
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(unnamed.ReloadCommand reloadCommand) {
        // RELOAD relaunches the app. SYNC_DISPLAY posts an embedder restore only once displayReady
        // is set, and any other command is ignored.
        if (reloadCommand == unnamed.ReloadCommand.RELOAD) {
            relaunchCurrentApp();
        } else if (reloadCommand == unnamed.ReloadCommand.SYNC_DISPLAY) {
            if (this.displayReady) {
                unnamed.TaskEmbedder taskEmbedder = this.embedder;
                post(new unnamed.EmbedRestoreTask(taskEmbedder, (byte) 0));
            }
        }
    }

    @Override // android.view.View
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded to the virtual display and still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.embedder.virtualDisplay != null) {
            // A display id of -1 means no display is assigned, so no back key is sent.
            int displayId = this.embedder.getDisplayId();

            if (displayId != -1) {
                unnamed.DisplayController.getInstance().sendBackKey(displayId);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public abstract void applyDisplayMode(int whichDisplay);

    public abstract AppInfo getDefaultAppInfo();

    public abstract int getDip();

    /**
     * Added to the delays in onVisibilityChanged, launchDefaultApp and onTrackChanged.
     */
    public abstract long getDelayMillis();

    public abstract boolean canShowAppBar();

    public abstract boolean isTaskOpen();

    public abstract boolean isReady();

    public abstract void showAppPicker(unnamed.ResultCallback3 callback);

    /**
     * Fills the region with this view's width and height placed at this view's window position,
     * minus whatever the surface's parent reports as obscured. If the surface is not attached,
     * cannot receive touch or is not shown, the region from the previous call is returned
     * unchanged, which is empty at first.
     */
    public final Region getTapExcludeRegion() {
        SurfaceView surfaceView = this.surfaceView;

        if (surfaceView.isAttachedToWindow() && canReceiveTouch(surfaceView) && surfaceView.isShown()) {
            Point positionInWindow = getPositionInWindow();
            Region region = this.tapExcludeRegion;
            region.set(positionInWindow.x,
                    positionInWindow.y,
                    positionInWindow.x + getWidth(),
                    positionInWindow.y + getHeight());
            ViewParent parent = surfaceView.getParent();
            if (parent != null) parent.subtractObscuredTouchableRegion(region, surfaceView);
        }

        return this.tapExcludeRegion;
    }

    public final boolean hasDisplayAttached() {
        // Both conditions are required: window attachment and an embedder display id other than
        // -1.
        return isAttachedToWindow() && this.embedder.getDisplayId() != -1;
    }

    public final void hideSurface() {
        SurfaceView surfaceView = this.surfaceView;

        // Visibility is set only when it differs, and the embedder is paused in every case.
        if (surfaceView.getVisibility() != View.GONE) surfaceView.setVisibility(View.GONE);

        this.embedder.pause();
    }

    /**
     * This view implements these LrcViewInterface callbacks as no-ops, so source, tag, bind and
     * active changes have no effect here.
     */
    @Override
    public final void onSourceChanged(String text) {
    }

    @Override
    public final void onTagChanged(String text) {
    }

    @Override
    public final void onBind(Object data) {
    }

    @Override
    public final void setActive(boolean enabled) {
    }

    /**
     * Does nothing unless the default app is installed, and hides the bar when canShowAppBar is
     * false. Gravity 49 is TOP|CENTER_HORIZONTAL and 81 is BOTTOM|CENTER_HORIZONTAL; any other
     * position keeps the existing gravity.
     */
    public final void updateAppBarPosition() {
        AppInfo appInfo = getDefaultAppInfo();

        if (appInfo == null || !appInfo.isInstalled()) return;

        if (!canShowAppBar()) {
            this.appBarView.setVisibility(View.GONE);
            return;
        }

        this.appBarView.setVisibility(View.VISIBLE);
        EmbedBarPosition position =
                EmbedBarPosition.getPosition();
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) this.appBarView.getLayoutParams();

        switch (position) {
            case TOP:
                layoutParams.gravity = 49;
                break;
            case BOTTOM:
                layoutParams.gravity = 81;
                break;
            default:
                break;
        }

        this.appBarView.setLayoutParams(layoutParams);
    }

    /**
     * Needs a display and a default app. The icon spins and launchingDefault is set, then the
     * launch runs after 1500 ms plus getDelayMillis, for example 1800 ms with a delay of 300.
     */
    public void launchDefaultApp() {
        AppInfo defaultAppInfo = getDefaultAppInfo();
        if (hasDisplayAttached() && defaultAppInfo != null) {
            this.appIcon.startSpin();
            this.launchingDefault = true;
            unnamed.MainThreads.postDelayed(new unnamed.DelayedAppTask(
                            this, defaultAppInfo, (byte) 0),
                    1500L + getDelayMillis());
        }
    }

    /**
     * Prefers the current app and falls back to the default. The task is removed from TaskManager
     * first, and the relaunch is posted 388 ms later.
     */
    public final void relaunchCurrentApp() {
        if (hasDisplayAttached()) {
            AppInfo currentAppInfo = getCurrentAppInfo();
            if (currentAppInfo == null) currentAppInfo = getDefaultAppInfo();
            if (currentAppInfo != null) unnamed.TaskManager.getInstance().remove(currentAppInfo);
            if (currentAppInfo != null)
                unnamed.MainThreads.postDelayed(new unnamed.DelayedAppTask(
                                this, currentAppInfo, (byte) 2),
                        388L);
        }
    }

    /**
     * The indexes follow the item order built in showEmbedMenu: 0 opens the app in full, 1 shows
     * the picker and 2 asks for a DPI. Any other index is ignored, and a failed open shows a toast
     * that ends with the exception message.
     */
    public final void handleMenuAction(int itemIndex) {
        switch (itemIndex) {
            case 0:
                try {
                    AppInfo currentAppInfo = getCurrentAppInfo();
                    if (currentAppInfo != null)
                        unnamed.AppLauncher.openAppDelayed(this.mContext, currentAppInfo);
                } catch (Exception e) {
                    unnamed.ToastUtils.showMessage(this.mContext,
                            this.mContext.getString(R.string.widget_content_open_error) +
                                    e.getMessage(),
                            2);
                }
                break;
            case 1:
                showAppPicker(null);
                break;
            case 2:
                unnamed.SettingsActionListener.showDpiInput(
                        this.mContext, new unnamed.ViewListener(this, (byte) 6));
                break;
        }
    }

    public final void showEmbedMenu() {
        if (unnamed.AppUtils.isSystemUid() &&
                (HomeWidget.getHomeWidget() ==
                                HomeWidget.EMBED ||
                        unnamed.ColorPalette.isEmbedActive())) {
            AutoService.onEmbedMenuOpen();
        }

        // The order of these items must match the case indexes in handleMenuAction.
        String[] menuItems = new String[]{
                this.mContext.getString(R.string.app_view_full_open),
                this.mContext.getString(R.string.app_view_change_app),
                this.mContext.getString(R.string.app_view_set_dpi)};
        // The gravity is the opposite of the bar position: with the bar at the top the menu aligns
        // bottom-centre (81), otherwise top-centre (49).
        int gravity =
                EmbedBarPosition.getPosition() ==
                        EmbedBarPosition.TOP
                ? 81
                : 49;
        // Anchored to the app bar, not overlapping it. The served DialogX has no menu offset, so
        // the menu sits right at the bar.
        com.kongzue.dialogx.dialogs.PopMenu.build()
                .setBaseView(this.appBarView)
                .setMenuList(menuItems)
                .setOverlayBaseView(false)
                .setAlignGravity(gravity)
                .setWidth(unnamed.AppUtils.dp2px(this.mContext, 250.0f))
                .setOnIconChangeCallBack(new unnamed.IconResolver((byte) 1))
                .setOnMenuItemClickListener(new unnamed.TaskViewMenuListener(this))
                .show();
    }

    public final void embedApp(AppInfo appInfo) {
        // A null app or a detached view gets a wait-for-init toast instead.
        if (appInfo == null || !isAttachedToWindow()) {
            unnamed.ToastUtils.showToast(getContext(), R.string.app_view_wait_for_init, 1);
            return;
        }

        // The surface is shown without animation. The app is then recorded in the shared map
        // before the icon updates, and the launch task goes to LoginState.
        if (this.surfaceView.getVisibility() != View.VISIBLE) showSurface(false, false);
        setCurrentAppInfo(appInfo);
        this.appIcon.setApp(appInfo);
        unnamed.LoginState.execute(new unnamed.DelayedAppTask(
                        this, appInfo, (byte) 3),
                true);
    }

    public final void showSurface(boolean animate, boolean requireApp) {
        // With requireApp set, this returns early when neither the current nor the default app is
        // installed.
        if (requireApp && !hasInstalledApp()) return;
        SurfaceView surfaceView = this.surfaceView;

        if (surfaceView.getVisibility() != View.VISIBLE) surfaceView.setVisibility(View.VISIBLE);
        unnamed.TaskEmbedder taskEmbedder = this.embedder;
        taskEmbedder.resume();
        // A restore is scheduled only when animation is requested, no default launch is in
        // progress and the display is ready.
        if (animate && !this.launchingDefault && this.displayReady) scheduleRestore();
    }

    public final void setCurrentAppInfo(AppInfo appInfo) {
        // Keyed by this view's hashCode, the same value AppChangeEvent.sourceId is compared
        // against.
        Integer hashCode = hashCode();
        BaseTaskView.currentAppInfos.put(hashCode, appInfo);
    }

    public final AppInfo getCurrentAppInfo() {
        Integer hashCode = hashCode();
        return (AppInfo) BaseTaskView.currentAppInfos.get(hashCode);
    }

    /**
     * True when either the current app or the default app is installed.
     */
    public final boolean hasInstalledApp() {
        AppInfo appInfo = getCurrentAppInfo();
        AppInfo defaultAppInfo = getDefaultAppInfo();

        return
                (appInfo != null && appInfo.isInstalled()) || (defaultAppInfo != null && defaultAppInfo.isInstalled());
    }

    public final void scheduleRestore() {
        // Does nothing while suppressed; otherwise the restore callback is handed to LoginState
        // with false.
        if (!this.awakenAppSuppressed) unnamed.LoginState.execute(
                new unnamed.ResultCallback3(this, (byte) 0), false);
    }

    public final void handleUninstalledApp(
            AppInfo appInfo, boolean forResult) {
        // An installed app is embedded at once. Otherwise, unless notices are suppressed,
        // forResult chooses an action toast with a re-choose button over a plain toast.
        if (appInfo != null && appInfo.isInstalled()) {
            embedApp(appInfo);
            return;
        }
        if (BaseTaskView.uninstallNoticeSuppressed) return;
        Context context = this.mContext;
        if (forResult) {
            String string = context.getString(
                    R.string.widget_content_uninstall);
            unnamed.ToastUtils.showActionToast(2,
                    new unnamed.TaskViewMenuListener(this), context, string,
                    context.getString(R.string.setup_other_pip_re_choice), true);
        } else {
            unnamed.ToastUtils.showToast(context,
                    R.string.widget_content_uninstall, 2);
        }
    }

    public final int getDisplayId() {
        return this.embedder.getDisplayId();
    }

    @Override
    public final void onProgressUpdate(long duration, long position) {
    }

    @Override
    public final void onTrackChanged(String title, String artist) {
        // Runs only on API 27, only on the HOME page, and only when the current app is installed
        // and running; then it posts a callback after getDelayMillis. Any exception is ignored.
        if (Build.VERSION.SDK_INT != 27) return;

        try {
            if (IndexPage.getCurrentPage() !=
                    IndexPage.HOME) return;
            AppInfo appInfo = getCurrentAppInfo();

            if (appInfo != null && appInfo.isInstalled() &&
                    unnamed.ToastUtils.isAppRunning(this.mContext, appInfo.getPackageName())) {
                unnamed.MainThreads.postDelayed(
                        new unnamed.ResultCallback3(this, (byte) 1),
                        getDelayMillis());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Subclasses may override this; the base view reports dragging as disabled.
     */
    public boolean isDragEnabled() {
        return false;
    }

    public void onEmbedShown() {
    }

    /**
     * By default, a hide request hides the surface and pauses the embedder.
     */
    public void onHideRequested() {
        hideSurface();
    }

    @Override
    public final IWindow getIWindow() {
        return getWindow();
    }

    @Override
    public final SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    @Override
    public final BaseTaskView getTaskView() {
        return this;
    }

    public void suppressAwaken(boolean suppress) {
        setAwakenAppSuppressed(suppress);
    }

    /**
     * Turning suppression on also drops any pending awakenTask, while turning it off schedules
     * nothing.
     */
    public final void setAwakenAppSuppressed(boolean suppressed) {
        this.awakenAppSuppressed = suppressed;

        if (suppressed) unnamed.MainThreads.removeCallbacks(this.awakenTask);
    }
}
