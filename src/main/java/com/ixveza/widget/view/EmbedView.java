/*
 * Hosts up to three embedded task slots (TaskView) on the desktop and decides which slot an app
 * opens in. getLayout picks the vip, error or embed layout from the system uid, API level, vip
 * ordinal and orientation. setupViews records that choice in currentLayout, and a user-info change
 * or restart event calls refresh when the choice no longer matches. openWithMode maps an open mode
 * to a slot, either cycling turnIndex or honoring a locked slot, and hands off to embedInSlot.
 * embedInSlot embeds directly or, when another slot already shows the app, swaps the two slots
 * through the gesture handler's layout state and relaunches the visible slots. Event-bus and login
 * listeners are registered only while the view is attached to a window.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.swap.BaseSwap;
import com.ixveza.widget2.model.CardInfo;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialogBuilder;
import unnamed.ItemFactory;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.CardView2;
import unnamed.ClickListener2;
import unnamed.CompatHelpers;
import unnamed.CarPlateValidator;
import unnamed.DialogCancelListener;
import unnamed.DotsEvent2;
import unnamed.DotsManager;
import unnamed.EventType2;
import unnamed.LayoutState;
import unnamed.LoginState;
import unnamed.MultiTypeHolder;
import unnamed.OpenMode;
import unnamed.PreferenceKey;
import unnamed.RecoveryHelper;
import unnamed.RecoveryRunnable;
import unnamed.ReloadCommand;
import unnamed.ResizableHelper;
import unnamed.SettingStore;
import unnamed.TransitionTask;
import unnamed.ToastUtils;
import unnamed.UserInfoListener;
import unnamed.VipDialog;
import unnamed.ViewRunnable;
import org.greenrobot.eventbus.Subscribe;

/**
 * Widget embedded into desktop.
 */
public class EmbedView extends BaseSwap<TaskView> implements UserInfoListener {

    /**
     * Both arrays are indexed by slot number 1..3 so slot i reads entry i directly; openWithMode's
     * loop starts at 1 and never reads index 0.
     */
    public static final PreferenceKey[] PREF_KEYS = {null, SettingStore.embedApp, SettingStore.embedApp2, SettingStore.embedApp3};
    public static final int[] LOCK_MESSAGES = {0, R.string.embed_view_lock_first, R.string.embed_view_lock_second, R.string.embed_view_lock_third};

    /**
     * Layout resource from the last getLayout call; onUserInfoChanged compares it with a fresh
     * call to decide whether a rebuild is needed.
     */
    public int currentLayout;
    /**
     * Forced-resizable state seen at the last setup or restart event; a change on restart triggers
     * refresh.
     */
    public boolean forceResizable;
    /**
     * Last slot used in IN_TURN mode, 1-based and pre-incremented by openWithMode, so a start of 1
     * sends the first in-turn open to slot 2. The CardInfo constructor leaves it at 0, so there
     * the first in-turn open lands on slot 1.
     */
    public int turnIndex;

    public EmbedView(Context context) {
        super(context);
        turnIndex = 1;
    }

    public EmbedView(Context context, CardInfo cardInfo) {
        super(context, cardInfo);
    }

    public EmbedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        turnIndex = 1;
    }

    public EmbedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        turnIndex = 1;
    }

    @Override
    public int getLayout() {
        // Embedding needs both the system uid and API 27 or later; failing either gives the error
        // layout, whatever the vip state.
        if (AppUtils.isSystemUid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            boolean isLandscape;
            // Only the vip types with ordinals 2..4 may use the embedded view.
            int vipOrdinal = LoginState.getInstance().getUser().vipType.ordinal();
            if (vipOrdinal != 2 && vipOrdinal != 3 && vipOrdinal != 4) {
                return R.layout.widget_embed_vip;
            }
            // Vip users get the landscape or vertical embed layout according to the current
            // orientation.
            isLandscape = AppUtils.isLandscape(mContext);
            return isLandscape ? R.layout.widget_embedview : R.layout.widget_embedview_ver;
        } else {
            return R.layout.widget_embed_error;
        }
    }

    @Override
    public TaskView getWidget1() {
        return super.getWidget1();
    }

    @Override
    public TaskView getWidget2() {
        return super.getWidget2();
    }

    @Override
    public TaskView getWidget3() {
        return super.getWidget3();
    }

    /**
     * Returns false only on API 27 right after the global flag is switched on, so the reboot
     * dialog shows instead of the views. A missing setting counts as off. Any exception, including
     * a failed write, leaves the result true.
     */
    @Override
    public final boolean canSetupViews() {
        boolean hasChildViews = true;
        try {
            if (Settings.Global.getInt(mContext.getContentResolver(), "force_resizable_activities", 0) != 1) {
                Settings.Global.putInt(mContext.getContentResolver(), "force_resizable_activities", 1);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    BaseDialogBuilder builder = new ItemFactory(mContext);
                    builder.setTitle(R.string.msg_tips);
                    builder.setMessage(R.string.embed_helper_setup_msg);
                    builder.setOkButton(R.string.msg_cancel, new DialogCancelListener(this, (byte) 24))
                            .setOtherButton(R.string.embed_helper_setup_reboot, null).show();
                    hasChildViews = false;
                }
            }
        } catch (Exception ex) {
            // Do nothing.
        }
        return hasChildViews;
    }

    @Override
    public final void setupViews() {
        // Base setup runs first; then the resizable state and the layout id are recorded as the
        // baseline that the restart event and onUserInfoChanged compare against.
        super.setupViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Below API 27 forceResizable keeps its previous value, and the restart handler skips
            // its check there too.
            forceResizable = ResizableHelper.isForced();
        }
        currentLayout = getLayout();

        // When the inflated layout lacks these views, findViewById returns null and the button
        // setup is skipped.
        View vipView = findViewById(R.id.open_vip);
        TextView text = (TextView) findViewById(R.id.open_vip_text);
        if (vipView != null && text != null) {
            // The label offers vip purchase to logged-in users and login to everyone else;
            // onUserInfoChanged updates it again later.
            text.setText(LoginState.isLoggedIn() ? R.string.setup_user_open_vip : R.string.setup_login_login_btn);
            vipView.setOnClickListener(new ClickListener2(this, (byte) 8));
        }
    }

    /** Builds the windows again: each card is released and the layout set up anew. */
    public final void refresh() {
        // Each CardView2 child is released before removeAllViews drops it; setupViews then
        // rebuilds the children from the current layout.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof CardView2) {
                ((CardView2) view).release();
            }
        }
        removeAllViews();
        setupViews();
    }

    public static boolean isEmbedHome() {
        // Used by the dots handler to decide whether slots 2 and 3 may take a dots event.
        return getMultiCount() >= 2 && HomeWidget.getHomeWidget() == HomeWidget.EMBED;
    }

    @Override
    public final boolean isToolBarVisible() {
        // The toolbar and resizing share one rule: at least two slots on a supported platform.
        return getMultiCount() >= 2 && isSupportedPlatform();
    }

    @Override
    public final boolean isResizeEnabled() {
        return getMultiCount() >= 2 && isSupportedPlatform();
    }

    public static boolean isSupportedPlatform() {
        Platform platform = Platform.getPlatform();
        // Every platform except QUALCOMM is supported; QUALCOMM only from API 30 (R).
        return platform != Platform.QUALCOMM || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public final TaskView getTaskView(int index) {
        // Slot 1 is returned whatever the count; slots 2 and 3 need a high enough getMultiCount,
        // and any other index gives null. For example, index 3 with a count of 2 returns null.
        if (index == 1) {
            return getWidget1();
        } else if (index == 2 && getMultiCount() >= 2) {
            return getWidget2();
        } else if (index == 3 && getMultiCount() >= 3) {
            return getWidget3();
        }
        return null;
    }

    public final void resumeWidget(int index) {
        TaskView view = getTaskView(index);
        // Only paused views (their surface taken off by onPause) that are attached get resumed, so
        // calling this twice does no harm.
        if (view != null && view.isAttachedToWindow() && view.surfaceView.getParent() == null) {
            view.onResume();
        }
    }

    /**
     * Open task to specified index swap.
     * @param index The swap index, should be (1, 2, 3).
     * @param appInfo Application to start.
     */
    public final void embedInSlot(int index, AppInfo appInfo) {
        // Nothing happens unless the home widget is EMBED and all three slot fields are set.
        if (HomeWidget.getHomeWidget() == HomeWidget.EMBED && widget1 != null && widget2 != null && widget3 != null) {
            // With one slot, every request goes to slot 1, whatever index was asked for.
            if (getMultiCount() <= 1) {
                getWidget1().embedApp(appInfo);
                return;
            }

            TaskView targetView = getTaskView(index);
            // An index with no view, such as 0, or 3 with only two slots, falls back to slot 1.
            if (targetView == null) {
                targetView = getWidget1();
            }
            // Looks for another slot already showing the same app, checked in order 1, 2, 3. The
            // target itself is excluded, so reopening an app in its own slot reaches the plain
            // embed at the end.
            TaskView sourceView = null;
            if (getWidget1() != null && getWidget1() != targetView && isSameApp(getWidget1(), appInfo)) {
                sourceView = getWidget1();
            } else if (getWidget2() != null && getWidget2() != targetView && isSameApp(getWidget2(), appInfo)) {
                sourceView = getWidget2();
            } else if (getWidget3() != null && getWidget3() != targetView && isSameApp(getWidget3(), appInfo)) {
                sourceView = getWidget3();
            }
            if (sourceView != null) {
                TaskIcon icon1 = sourceView.appIcon;
                EmbedOpenMode openMode = EmbedOpenMode.getMode();
                boolean turnMode = openMode == EmbedOpenMode.IN_TURN;
                MultiTypeHolder holder = widgetSwapper;
                // In turn mode with a fixed resize ratio, a hidden slot on either side takes this
                // path. When both slots are visible, the code falls through to the normal swap
                // below.
                if (turnMode && CarPlateValidator.isFixedResizeRatio()) {
                    boolean sourceVisible = holder.isSlotVisible(sourceView.getWidgetIndex());
                    boolean targetVisible = holder.isSlotVisible(index);
                    if (!sourceVisible || !targetVisible) {
                        // Source hidden, target visible: the hidden source takes over the target's
                        // current or default app, if installed. The target is then swapped in and
                        // embeds the requested app.
                        if (!sourceVisible && targetVisible) {
                            AppInfo appInfo1 = targetView.getCurrentAppInfo();
                            if (appInfo1 == null) {
                                appInfo1 = targetView.getDefaultAppInfo();
                            }
                            if (appInfo1 != null && appInfo1.isInstalled()) {
                                sourceView.setCurrentAppInfo(appInfo1);
                                icon1.setApp(appInfo1);
                            }
                            if (trySwapWidget(index)) {
                                resumeWidget(index);
                            }
                            targetView.embedApp(appInfo);
                            return;
                        } else if (!sourceVisible) {
                            sourceView.setCurrentAppInfo(appInfo);
                            icon1.setApp(appInfo);
                        }
                        targetView.setCurrentAppInfo(appInfo);
                        targetView.appIcon.setApp(appInfo);
                        return;
                    }
                }

                // When trySwapWidget returns true, the target slot is resumed; resumeWidget
                // ignores views that are not paused.
                if (trySwapWidget(index)) {
                    resumeWidget(index);
                }

                int sourceSlot = sourceView.getWidgetIndex();
                boolean sameIndex = sourceSlot == index;
                RecoveryHelper helper = gestureHandler;
                MultiTypeHolder realHolder = (MultiTypeHolder) helper.tertiary;
                LayoutState state = (LayoutState) helper.primary;
                // The layout swap needs two distinct slots, both within 1..state.mode. For
                // example, source slot 3 with mode 2 skips it.
                if (!sameIndex && sourceSlot >= 1 && index >= 1 && sourceSlot <= state.mode && index <= state.mode) {
                    // Update swap flags.
                    if (CarPlateValidator.isFixedResizeRatio() && state.activeMask != 0) {
                        int key1 = CompatHelpers.taskViewToBit(MultiTypeHolder.taskViewIdFor(sourceSlot));
                        int key2 = CompatHelpers.taskViewToBit(MultiTypeHolder.taskViewIdFor(index));
                        boolean prevVal1 = (state.activeMask & key1) != 0;
                        boolean prevVal2 = (state.activeMask & key2) != 0;
                        if (prevVal1 != prevVal2) {
                            // Remove keys from swapFlags.
                            int swapFlags = state.activeMask & (~key1 & ~key2);
                            if (prevVal1) {
                                swapFlags |= key2;
                            }
                            if (prevVal2) {
                                swapFlags |= key1;
                            }
                            realHolder.setSwapSlot(swapFlags);
                        }
                    }

                    // Mode 2 leaves the swap to applyPendingUpdate(false). Mode 3 swaps the slot
                    // order by hand, and only when both toolbars, their sizes and the current info
                    // exist.
                    int swapMode = state.mode;
                    if (swapMode == 2) {
                        helper.applyPendingUpdate(false);
                    } else if (swapMode == 3 && state.toolBar != null && state.toolBarSize != null
                            && state.toolBar2 != null && state.toolBarSize2 != null && state.currentInfo != null) {
                        int taskId1 = MultiTypeHolder.taskViewIdFor(sourceSlot);
                        int taskId2 = MultiTypeHolder.taskViewIdFor(index);
                        int swapSlot1 = -1, swapSlot2 = -1;
                        // Finds the positions of both task ids; a missing id leaves -1, and then
                        // nothing is swapped. For example, an order {a, b, c} with source a and
                        // target c gives positions 0 and 2 and becomes {c, b, a}.
                        for (int i = 0; i < state.slotOrder.length; i++) {
                            int currentId = state.slotOrder[i];
                            if (currentId == taskId1) {
                                swapSlot1 = i;
                            }
                            if (currentId == taskId2) {
                                swapSlot2 = i;
                            }
                        }
                        if (0 <= swapSlot1 && 0 <= swapSlot2 && swapSlot1 != swapSlot2) {
                            state.slotOrder[swapSlot1] = taskId2;
                            state.slotOrder[swapSlot2] = taskId1;
                            realHolder.setSwapPositions(swapSlot1, swapSlot2);

                            int[] positions;
                            // With no active slot the bounds come from the stored swap weights,
                            // otherwise from the active mask. The first two values drive a
                            // three-slot layout animation, and the swap state is saved afterwards.
                            if (state.activeMask == 0) {
                                positions = realHolder.getSwapWeights();
                            } else {
                                positions = realHolder.computeSwapBounds(state.activeMask);
                            }
                            TransitionTask task = (TransitionTask) helper.secondary;
                            task.animateLayout(task.createLayoutInfo(3, positions[0], positions[1], state.activeMask),
                                    true, new RecoveryRunnable(helper, (byte) 1));

                            realHolder.saveSwapState();
                        }
                    }
                }

                // Visible slots are restarted in a staggered order: slot 1 relaunches at once, and
                // slots 2 and 3 get a ViewRunnable posted after 300 and 500 ms.
                if (widget1 != null && holder.isSlotVisible(1)) {
                    getWidget1().relaunchCurrentApp();
                }
                if (widget2 != null && getMultiCount() >= 2 && holder.isSlotVisible(2)) {
                    postDelayed(new ViewRunnable(widget2, (byte) 0), 300L);
                }
                if (widget3 == null || getMultiCount() < 3 || !holder.isSlotVisible(3)) {
                    return;
                }
                postDelayed(new ViewRunnable(widget3, (byte) 0), 500L);
                return;
            }

            // No other slot holds the app, so the target is swapped in if needed and embeds it
            // directly.
            if (trySwapWidget(index)) {
                resumeWidget(index);
            }
            targetView.embedApp(appInfo);
        }
    }

    public static boolean isSameApp(TaskView widgetView, AppInfo appInfo) {
        AppInfo info1 = widgetView.getCurrentAppInfo();
        // Apps are compared by their toNameInfo values; a slot with no current app never matches.
        // appInfo must not be null.
        return info1 != null ? appInfo.toNameInfo().equals(info1.toNameInfo()) : false;
    }

    @Override
    public final void onUserInfoChanged(String action, int errCode, String errMsg, String picPath, String vipName) {
        // getLayout depends on the user's vip type, so a login or vip change can switch layouts;
        // refresh then rebuilds everything for the new one.
        if (currentLayout != getLayout()) {
            currentLayout = getLayout();
            refresh();
        }
        // The vip layout shows a login-dependent label, which is refreshed here even when the
        // layout did not change.
        if (currentLayout == R.layout.widget_embed_vip) {
            TextView text = (TextView) findViewById(R.id.open_vip_text);
            if (text != null) {
                text.setText(LoginState.isLoggedIn() ? R.string.setup_user_open_vip : R.string.setup_login_login_btn);
            }
        }
    }

    public final void openUserPage() {
        // Logged-in users get the vip dialog; everyone else is sent to SetupActivity.
        if (LoginState.isLoggedIn()) {
            new VipDialog(mContext).show();
        } else {
            Intent intent = new Intent(mContext, SetupActivity.class);
            mContext.startActivity(intent);
        }
    }

    public final void openWithMode(OpenMode openMode, AppInfo appInfo) {
        // Ordinal 0 picks the slot from the embed open mode, 1..3 open a fixed slot.
        int ordinal = openMode.ordinal();
        if (ordinal == 1) {
            embedInSlot(1, appInfo);
        } else if (ordinal == 2) {
            embedInSlot(2, appInfo);
        } else if (ordinal == 3) {
            embedInSlot(3, appInfo);
        } else if (ordinal == 0 && AppUtils.isSystemUid()) {
            int multiCount = getMultiCount();
            if (multiCount == 1) {
                embedInSlot(1, appInfo);
                return;
            }
            EmbedOpenMode mode = EmbedOpenMode.getMode();
            if (mode == EmbedOpenMode.IN_TURN) {
                int slot = 0;
                // Advances turnIndex cyclically for at most multiCount tries, skipping hidden
                // slots when the resize ratio is fixed. For example, a count of 3 with turnIndex 3
                // wraps to 1. If every slot is hidden, slot stays 0, no app opens, and turnIndex
                // has still moved on.
                for (int i = 0; i < multiCount; i++) {
                    if (++turnIndex > multiCount) {
                        turnIndex = 1;
                    }
                    // Check visibility
                    if (CarPlateValidator.isFixedResizeRatio() && !widgetSwapper.isSlotVisible(turnIndex)) {
                        continue;
                    }
                    slot = turnIndex;
                    break;
                }
                if (slot > 0) {
                    embedInSlot(slot, appInfo);
                }
                return;
            }
            int lockSlot;
            // LOCK_SECOND and LOCK_THIRD lock slots 2 and 3; every other mode, LOCK_FIRST
            // included, locks slot 1.
            switch (mode) {
                case LOCK_SECOND:
                    lockSlot = 2;
                    break;
                case LOCK_THIRD:
                    lockSlot = 3;
                    break;
                default:
                    lockSlot = 1;
                    break;
            }
            // An app saved as some other slot's preference app opens in that slot, with that
            // slot's lock message. For example, lock slot 1 with three slots, where the app
            // matches PREF_KEYS[2], shows the second message and opens slot 2.
            for (int i = 1; i <= 3; i++) {
                if (i == lockSlot || multiCount < i) {
                    continue;
                }
                if (appInfo.equals(AppUtils2.resolveAppInfo(SettingStore.getStringItem(PREF_KEYS[i])))) {
                    ToastUtils.showToastRes(mContext, LOCK_MESSAGES[i], Toast.LENGTH_LONG);
                    embedInSlot(i, appInfo);
                    return;
                }
            }
            // Otherwise the locked slot is used, clamped to the slot count: LOCK_THIRD with two
            // slots opens slot 2.
            embedInSlot(Math.min(lockSlot, multiCount), appInfo);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both subscriptions are tied to attachment; onDetachedFromWindow removes them again, so a
        // detached view receives no events.
        AppUtils.registerEventBus(this);
        LoginState.getInstance().addListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
        LoginState.getInstance().removeListener(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 eventType) {
        // On restart the forced-resizable state is read again, and the view is rebuilt only when
        // it changed.
        if (eventType == EventType2.ON_RESTART && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            boolean isResizable = ResizableHelper.isForced();
            if (isResizable != forceResizable) {
                forceResizable = isResizable;
                refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReloadCommand command) {
        // SWAP_OPEN needs slots 1 and 2 to exist and is refused under LOCK_FIRST or LOCK_SECOND.
        // LOCK_THIRD and IN_TURN proceed to applyPendingUpdate(true) and the same staggered
        // restart used after a swap.
        if (command == ReloadCommand.SWAP_OPEN) {
            EmbedOpenMode mode2 = EmbedOpenMode.getMode();
            // Check embedded.
            if (widget1 == null || widget2 == null) {
                ToastUtils.showToastRes(getContext(), R.string.app_view_wait_for_init, Toast.LENGTH_LONG);
                return;
            }
            // Check lock.
            if (mode2 == EmbedOpenMode.LOCK_FIRST || mode2 == EmbedOpenMode.LOCK_SECOND) {
                ToastUtils.showToastRes(getContext(), R.string.embed_view_lock, Toast.LENGTH_LONG);
                return;
            }
            gestureHandler.applyPendingUpdate(true);

            if (widget1 != null) {
                getWidget1().relaunchCurrentApp();
            }
            if (widget2 != null && getMultiCount() >= 2) {
                postDelayed(new ViewRunnable(widget2, (byte) 0), 300L);
            }
            if (widget3 != null && getMultiCount() >= 3) {
                postDelayed(new ViewRunnable(widget3, (byte) 0), 500L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DotsEvent2 event) {
        DotsManager manager = DotsManager.getInstance();
        TaskView view1 = getWidget1();
        TaskView view2 = getWidget2();
        TaskView view3 = getWidget3();
        // The manager's position is hit-tested against each slot; slots 2 and 3 count only on the
        // embed home.
        boolean shown1 = view1 != null && DotsManager.isInside(view1, manager.posX, manager.posY);
        boolean shown2 = view2 != null && isEmbedHome() && DotsManager.isInside(view2, manager.posX, manager.posY);
        boolean shown3 = view3 != null && isEmbedHome() && DotsManager.isInside(view3, manager.posX, manager.posY);

        // With API 26 or later, this view shown and at least one hit, the first hit slot that is
        // itself shown gets the task, in order 1, 2, 3. If no hit slot is shown, nothing is
        // scheduled. Any other case goes to onDotsClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isShown() && (shown1 || shown2 || shown3)) {
            view1 = getWidget1();
            view2 = getWidget2();
            view3 = getWidget3();
            if (shown1 && view1 != null && view1.isShown()) {
                manager.scheduleTask(view1);
            } else if (shown2 && view2 != null && view2.isShown()) {
                manager.scheduleTask(view2);
            } else if (shown3 && view3 != null && view3.isShown()) {
                manager.scheduleTask(view3);
            }
        } else {
            DotsManager.onDotsClick(getContext());
        }
    }
}
