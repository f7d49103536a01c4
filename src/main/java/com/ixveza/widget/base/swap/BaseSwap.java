/*
 * A ViewGroup base that hosts up to three floating widgets and two divider toolbars, plus static
 * helpers that read and write the multi-window settings. Each constructor hands one shared
 * LayoutState to a chain of helper objects and then calls setupViews, which inflates the subclass
 * layout and records the widgets and toolbars found by id in both the fields and that state.
 * onMeasure computes the panel rectangles and sizes the divider toolbars, and onLayout then places
 * each tracked view and stretches every other child to full size. The static setters persist
 * settings and post RELOAD_MULTI_COUNT, which the SwapEvent subscriber answers with a widget
 * reload.
 */
package com.ixveza.widget.base.swap;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.R;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.widget2.model.CardInfo;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArrowHolder;
import unnamed.CarPlateValidator;
import unnamed.CodecHelper;
import unnamed.DelegateWrapper;
import unnamed.DialogView;
import unnamed.EventType2;
import unnamed.FloatWidget;
import unnamed.ItemList;
import unnamed.JsonUtils;
import unnamed.LayoutMarginParams;
import unnamed.LayoutState;
import unnamed.MultiTypeHolder;
import unnamed.PreferenceKey;
import unnamed.RecoveryHelper;
import unnamed.SettingStore;
import unnamed.SubtitleCues;
import unnamed.SwapButtonClickListener;
import unnamed.SwapCallback;
import unnamed.SwapEvent;
import unnamed.SwapTouchListener;
import unnamed.SwitchHandler;
import unnamed.TaskViewController;
import unnamed.TaskViewState;
import unnamed.TransitionTask;
import unnamed.SwapStateConfig;
import unnamed.AppUtils;
import unnamed.CompatHelpers;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseSwap<WIDGET extends FloatWidget> extends ViewGroup {
    public static final int DEFAULT_FLAG = 0;
    public final TransitionTask layoutHelper;
    public final ArrowHolder measureHelper;
    public final MultiTypeHolder widgetSwapper;
    public final TaskViewController selectionHandler;
    public final RecoveryHelper gestureHandler;
    public final MultiTypeHolder secondarySwapper;
    /**
     * Field initializers run after super() returns but before the rest of the constructor body, so
     * this state already exists when each helper below is built with it.
     */
    public final LayoutState layoutState = new LayoutState(this);
    /**
     * These three mirror firstWidget, secondWidget and thirdWidget in layoutState; setupViews sets
     * both copies and releaseWidgets clears both.
     */
    public FloatWidget widget1;
    public FloatWidget widget2;
    public FloatWidget widget3;

    public BaseSwap(Context context) {
        // The cast is needed because a bare null would match both the AttributeSet and the
        // CardInfo constructor.
        this(context, (AttributeSet) null);
    }

    public BaseSwap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: each helper takes the ones built before it, and widgetSwapper.extra is
     * filled in only after selectionHandler exists because selectionHandler itself needs
     * widgetSwapper. setupViews runs last, so every helper is in place when it calls measureHelper
     * and widgetSwapper.
     */
    public BaseSwap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.layoutHelper = new TransitionTask(layoutState);
        this.measureHelper = new ArrowHolder(layoutState);
        this.widgetSwapper = new MultiTypeHolder(layoutState, layoutHelper, measureHelper);
        this.selectionHandler = new TaskViewController(layoutState, layoutHelper, widgetSwapper);
        this.widgetSwapper.extra = selectionHandler;
        this.gestureHandler = new RecoveryHelper(layoutState, layoutHelper, widgetSwapper, (byte) 6);
        this.secondarySwapper = new MultiTypeHolder(layoutState, selectionHandler, widgetSwapper, gestureHandler, (byte) 5);
        this.layoutHelper.failure = new SwapCallback(widgetSwapper, (byte) 0);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        setupViews();
    }

    public BaseSwap(Context context, CardInfo cardInfo) {
        super(context);
        // The card info is stored before setupViews so that setupViews can push it to the widgets
        // as soon as they are inflated.
        layoutState.cardInfo = cardInfo;
        this.layoutHelper = new TransitionTask(layoutState);
        this.measureHelper = new ArrowHolder(layoutState);
        this.widgetSwapper = new MultiTypeHolder(layoutState, layoutHelper, measureHelper);
        this.selectionHandler = new TaskViewController(layoutState, layoutHelper, widgetSwapper);
        this.widgetSwapper.extra = selectionHandler;
        this.gestureHandler = new RecoveryHelper(layoutState, layoutHelper, widgetSwapper, (byte) 6);
        this.secondarySwapper = new MultiTypeHolder(layoutState, selectionHandler, widgetSwapper, gestureHandler, (byte) 5);
        this.layoutHelper.failure = new SwapCallback(widgetSwapper, (byte) 0);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        setupViews();
    }

    public abstract boolean isToolBarVisible();

    public abstract int getLayout();

    public abstract boolean isResizeEnabled();

    /**
     * Widgets not yet found are skipped here; the stored value reaches them later when setupViews
     * calls this method again.
     */
    public void setCardInfo(CardInfo cardInfo) {
        layoutState.cardInfo = cardInfo;
        FloatWidget w1 = layoutState.firstWidget;
        FloatWidget w2 = layoutState.secondWidget;
        FloatWidget w3 = layoutState.thirdWidget;
        if (w1 != null)
            w1.getWidget().applyCardInfo(cardInfo);
        if (w2 != null)
            w2.getWidget().applyCardInfo(cardInfo);
        if (w3 != null)
            w3.getWidget().applyCardInfo(cardInfo);
    }

    /**
     * Each present widget is released first, and then every widget and toolbar reference is
     * cleared from both the fields and the shared state, so later measure and layout passes see
     * nulls.
     */
    public final void releaseWidgets() {
        LayoutState state = layoutState;
        FloatWidget w1 = state.firstWidget;
        FloatWidget w2 = state.secondWidget;
        FloatWidget w3 = state.thirdWidget;
        if (w1 != null)
            w1.getWidget().release();
        if (w2 != null)
            w2.getWidget().release();
        if (w3 != null)
            w3.getWidget().release();
        widget1 = null;
        widget2 = null;
        widget3 = null;
        state.firstWidget = null;
        state.secondWidget = null;
        state.thirdWidget = null;
        state.toolBar = null;
        state.toolBar2 = null;
        state.toolBarSize = null;
        state.toolBarSize2 = null;
    }

    public void setupViews() {
        // Subclasses can return false from canSetupViews to skip inflation entirely, leaving every
        // widget and toolbar reference null.
        if (!canSetupViews())
            return;
        LayoutState state = layoutState;
        state.delegate = new DelegateWrapper(this, (byte) 5);
        setClipChildren(false);
        setClipToPadding(false);
        // The layout is inflated with this view as its parent. Any of the ids below missing from
        // it gives null, which later code checks for, while a view of the wrong type under a
        // widget id would fail the cast.
        inflate(mContext, getLayout(), this);
        widget1 = (FloatWidget) findViewById(R.id.task_view1);
        widget2 = (FloatWidget) findViewById(R.id.task_view2);
        widget3 = (FloatWidget) findViewById(R.id.task_view3);
        FloatWidget w1 = widget1;
        FloatWidget w2 = widget2;
        FloatWidget w3 = widget3;
        state.firstWidget = w1;
        state.secondWidget = w2;
        state.thirdWidget = w3;
        state.toolBar = findViewById(R.id.tool_bar);
        state.toolBar2 = findViewById(R.id.tool_bar2);
        state.toolBarSize = findViewById(R.id.tool_bar_size);
        state.toolBarSize2 = findViewById(R.id.tool_bar_size2);
        // Card info given through the CardInfo constructor is applied here, once the widgets
        // exist.
        CardInfo c = state.cardInfo;
        if (c != null)
            setCardInfo(c);
        // Groups 1 and 2 tell the listeners which of the two toolbars was touched or clicked.
        bindToolBar(state.toolBar, state.toolBarSize, 1);
        bindToolBar(state.toolBar2, state.toolBarSize2, 2);
        measureHelper.updateToolBarState();
        widgetSwapper.reloadWidgets(false);
    }

    public boolean canSetupViews() {
        return true;
    }

    /**
     * Does nothing if the toolbar is absent. The size view is optional, and it gets the same touch
     * listener class as the bar, built with a different byte argument.
     */
    public final void bindToolBar(View v, View vSize, int group) {
        if (v == null)
            return;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            g.setClipChildren(false);
            g.setClipToPadding(false);
        }
        v.setOnClickListener(new SwapButtonClickListener(this, group));
        // Visibility follows the subclass's isToolBarVisible at bind time; the listeners are
        // attached either way.
        v.setVisibility(isToolBarVisible() ? VISIBLE : GONE);
        v.setOnTouchListener(new SwapTouchListener(this, group, (byte) 0));
        if (vSize == null)
            return;
        vSize.setOnTouchListener(new SwapTouchListener(this, group, (byte) 1));
    }


    /**
     * The argument is a 1-based widget position, accepted only in the range 1..mode (the window count). The
     * widget's flag bit is cleared only with fixed resize ratio on and the widget not pinned. When
     * the ratio is off or the widget is pinned, this returns true and changes nothing.
     */
    public final boolean trySwapWidget(int count) {
        MultiTypeHolder swapper = selectionHandler.transitionController;
        LayoutState s = selectionHandler.layoutState;
        if (count < 1 || count > s.mode)
            return false;
        if (CarPlateValidator.isFixedResizeRatio() && !swapper.isWidgetPinned(count)) {
            int oldWidgetFlagStore = s.activeMask;
            // The position is mapped to a task view id and then to its mask bit, and that bit is
            // cleared. For example, if the bit were 2 and activeMask were 7, the new mask would be
            // 5.
            int newWidgetFlags =
                    oldWidgetFlagStore & ~CompatHelpers.taskViewToBit(MultiTypeHolder.taskViewIdFor(count));
            // The bit was already clear, so there is nothing to hide and the call reports false.
            if (newWidgetFlags == oldWidgetFlagStore)
                return false;

            // Clearing the last set bit leaves no active widget, so selectionHandler settles the
            // task views instead of showing any.
            if (newWidgetFlags == 0) {
                selectionHandler.settleTaskViews();
            } else if (s.mode == 2) {
                int newWidgetFlag = CompatHelpers.bitToTaskView(newWidgetFlags);
                swapper.showSingleWidget(newWidgetFlag, true, null);
            } else {
                swapper.showWidgets(newWidgetFlags, true, null);
            }
        }
        return true;
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutMarginParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill this view in both directions.
        return new LayoutMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutMarginParams(getContext(), attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutMarginParams(p);
    }

    public int getCurrentWidgetCount() {
        // The mode field holds the current window count, as trySwapWidget's range check shows.
        return layoutState.mode;
    }

    /**
     * Because of erasure this unchecked cast does not check the subclass type; a mismatch only
     * fails where the caller uses the result.
     */
    public WIDGET getWidget1() {
        return (WIDGET) widget1;
    }

    public WIDGET getWidget2() {
        return (WIDGET) widget2;
    }

    public WIDGET getWidget3() {
        return (WIDGET) widget3;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        LayoutState state = this.layoutState;
        state.laidOut = true;
        TransitionTask t1 = layoutHelper;
        LayoutState owner = (LayoutState) t1.lock;
        SubtitleCues info = owner.cues;
        View compute = owner.rootView;
        TaskViewState viewState = owner.currentInfo;
        if (viewState != null && compute.getWidth() > 0 && compute.getHeight() > 0
                && ((SparseArray) info.container).size() <= 0) {
            // The widget gap setting is in dp and is turned into pixels, so a gap of 4 dp at
            // density 2 gives 8 px.
            int phoneSpace = AppUtils.dpToPx(((LayoutState) t1.lock).rootView.getContext(),
                    CarPlateValidator.getWidgetGapDp());
            owner.cues.layoutPanels(owner.currentInfo, compute.getWidth(), compute.getHeight(), phoneSpace,
                    owner.toolBar, owner.toolBar2);
            TransitionTask.copyRects((SparseArray) info.container, owner.cachedRects);
        }
        // restoreLayout positions each tracked widget and toolbar; they are then excluded from the
        // full-size loop below.
        FloatWidget widget1 = this.widget1;
        t1.restoreLayout(widget1 == null ? null : widget1.getWidget());
        FloatWidget widget2 = this.widget2;
        t1.restoreLayout(widget2 == null ? null : widget2.getWidget());
        FloatWidget widget3 = this.widget3;
        t1.restoreLayout(widget3 == null ? null : widget3.getWidget());
        t1.restoreLayout(state.toolBarSize);
        t1.restoreLayout(state.toolBarSize2);
        t1.restoreLayout(state.toolBar);
        t1.restoreLayout(state.toolBar2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children and tool views are skipped, and every other child is laid out over
            // this view's full bounds.
            if (child.getVisibility() == GONE || TransitionTask.isToolView(child))
                continue;
            child.layout(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the suggested minimum, limited by an AT_MOST spec or replaced by an
        // EXACTLY spec.
        int w = resolveSize(
                getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = resolveSize(
                getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);

        ArrowHolder ft4 = measureHelper;
        // Toolbar state is refreshed before panels are computed, because layoutPanels receives the
        // toolbars.
        ft4.updateToolBarState();

        LayoutState state = (LayoutState) layoutHelper.lock;
        SubtitleCues info = state.cues;
        TaskViewState viewState = state.currentInfo;
        View view = state.rootView;
        TransitionTask t1 = layoutHelper;
        // Panels are computed only with a view state and a nonzero measured size.
        if (viewState != null && w > 0 && h > 0) {
            int phoneSpace = AppUtils.dpToPx(view.getContext(), CarPlateValidator.getWidgetGapDp());
            info.layoutPanels(viewState, w, h, phoneSpace, state.toolBar, state.toolBar2);
            ValueAnimator animator = (ValueAnimator) t1.pending;
            // Visibility is applied and rectangles are cached only when no transition animator is
            // pending or running.
            if (animator == null || !animator.isRunning()) {
                t1.applyWidgetVisibility(false);
                TransitionTask.copyRects((SparseArray) state.cues.container, state.cachedRects);
            }
        }

        // Divider toolbars: mode 0 uses the plain bar size, any other mode the expanded size.
        LayoutState toolState = (LayoutState) ft4.owner;
        View toolHost = toolState.rootView;
        boolean portrait = AppUtils.isPortrait(toolHost.getContext());
        int dividerSize = CarPlateValidator.getDividerSize();
        Context context = toolHost.getContext();
        int level = CarPlateValidator.toDividerLevel(dividerSize);
        // Button thickness comes from the divider level: level 0 gives 3 dp, level 2 gives 5 dp,
        // and any other level 4 dp, the same values getDividerButtonSizeDp returns.
        int buttonSize = AppUtils.dpToPx(context, level != 0 ? level != 2 ? 4 : 5 : 3);
        // A plain divider is a finger wide (48 dp) for its tap and drag; its button stays buttonSize thick.
        int barSize = Math.max(buttonSize, AppUtils.dpToPx(context, 48));
        int buttonLength = AppUtils.dpToPx(toolHost.getContext(), CarPlateValidator.getDividerLengthDp(dividerSize));
        int expandedSize = AppUtils.dpToPx(toolHost.getContext(), CarPlateValidator.getDividerExpandedDp(dividerSize));
        // When expanded, the button is half the expanded size; for example 20 dp at density 2 is
        // 40 px, which gives a 20 px button.
        int halfExpandedSize = expandedSize / 2;
        int mode = ft4.getToolBarMode(toolState.toolBar);
        int mode2 = ft4.getToolBarMode(toolState.toolBar2);
        // A bar in a nonzero mode gets the expanded size, a half-size button and 0.5 as the fifth
        // argument; a bar in mode 0 gets barSize, buttonSize and 1.0.
        ArrowHolder.applyToolBarSize(toolState.toolBar, mode == 0 ? barSize : expandedSize, buttonLength,
                mode == 0 ? buttonSize : halfExpandedSize, mode != 0 ? 0.5F : 1.0F, portrait, mode);
        // bringToFront moves the expanded bar to the end of the child list so it draws above the
        // widgets.
        if (mode != 0) {
            View toolBar = toolState.toolBar;
            if (toolBar != null) {
                toolBar.bringToFront();
            }
        }
        ArrowHolder.applyToolBarSize(toolState.toolBar2, mode2 == 0 ? barSize : expandedSize, buttonLength,
                mode2 == 0 ? buttonSize : halfExpandedSize, mode2 != 0 ? 0.5F : 1.0F, portrait, mode2);
        if (mode2 != 0) {
            View toolBar2 = toolState.toolBar2;
            if (toolBar2 != null) {
                toolBar2.bringToFront();
            }
        }

        FloatWidget widget1 = this.widget1;
        FloatWidget widget2 = this.widget2;
        FloatWidget widget3 = this.widget3;
        // measureView sizes the tracked views; the loop below measures only the remaining
        // children.
        t1.measureView(widget1 == null ? null : widget1.getWidget());
        t1.measureView(widget2 == null ? null : widget2.getWidget());
        t1.measureView(widget3 == null ? null : widget3.getWidget());
        t1.measureView(layoutState.toolBar);
        t1.measureView(layoutState.toolBar2);
        t1.measureView(layoutState.toolBarSize);
        t1.measureView(layoutState.toolBarSize2);

        // Every other visible child is measured at exactly this view's size, matching the
        // full-bounds layout in onLayout.
        int widthSepc = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSepc = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || TransitionTask.isToolView(child))
                continue;
            child.measure(widthSepc, heightSepc);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h == 0 || w == 0)
            return;
        MultiTypeHolder swapper = widgetSwapper;
        swapper.cancelPending();
        if (isResizeEnabled())
            swapper.reloadWidgets(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 event) {
        if (event == EventType2.ON_RESTART) {
            if (HomeWidget.getHomeWidget() == HomeWidget.FLOAT_MAP &&
                    (widget1 != null && widget2 != null && widget3 != null)) {
                if (getCurrentWidgetCount() != CarPlateValidator.getMultiCount()) {
                    widgetSwapper.reloadWidgets(true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwapEvent event) {
        if (event == SwapEvent.RELOAD_MULTI_COUNT) {
            MultiTypeHolder swapper = widgetSwapper;
            swapper.reloadWidgets(true);
        }
    }

    public static int getEdgeToolbarOutsideGapDp() {
        return 5;
    }

    /**
     * Maps the divider level to a touch size: level 0 gives 19 dp, level 1 gives 24 dp, level 2
     * gives 29 dp, and any other value 24 dp.
     */
    public static int getDividerTouchSizeDp() {
        int type = CarPlateValidator.toDividerLevel(
                getDividerSize());
        switch (type) {
            case 2:
                return 29;
            case 0:
                return 19;
            case 1:
                return 24;
            default:
                return 24;
        }
    }

    public static int getDividerButtonLengthDp() {
        return CarPlateValidator.getDividerLengthDp(
                getDividerSize());
    }

    /**
     * Same level-to-thickness mapping that onMeasure uses for the divider button.
     */
    public static int getDividerButtonSizeDp() {
        int value = CarPlateValidator.toDividerLevel(
                getDividerSize());
        switch (value) {
            case 2:
                return 5;
            case 0:
                return 3;
            case 1:
                return 4;
            default:
                return 4;
        }
    }

    public static int getDividerWidgetGapDp() {
        return CarPlateValidator.getWidgetGapDp();
    }

    public static int getDividerSize() {
        return CarPlateValidator.getDividerSize();
    }

    public static int getMultiCount() {
        return CarPlateValidator.getMultiCount();
    }

    public static void setMultiCount(int multiCount) {
        // The count is clamped to 1..3, so 0 becomes 1 and 5 becomes 3.
        multiCount = Math.max(1, Math.min(3, multiCount));
        PreferenceKey fixedKey = SettingStore.multiPictureFixedResizeRatio;
        // With fixed resize ratio on, the stored swap state's mode is reset to 0 before the new
        // count is saved. A state that does not parse, or that fails to serialise, is left as it
        // was.
        if (SettingStore.getBooleanItem(fixedKey.key, fixedKey, false)) {
            PreferenceKey swapKey = SettingStore.multiPictureSwapState;
            if (swapKey != null) {
                String name = swapKey.key;
                SwapStateConfig state = SwapStateConfig.parse(SettingStore.getItem(name, swapKey, ""));
                if (state != null) {
                    state.mode = 0;
                    String text = JsonUtils.toJson(state);
                    if (text != null)
                        SettingStore.setItem(name, swapKey, text);
                }
            }
        }
        SettingStore.setIntItem(SettingStore.multiPictureCount, multiCount);
        // Only counts of 2 or 3 are remembered as the last count, so getLastMultiCount recalls the
        // last multi-window choice.
        if (multiCount >= 2)
            SettingStore.setIntItem(SettingStore.multiPictureCountLast, multiCount);
        AppUtils.postEvent(SwapEvent.RELOAD_MULTI_COUNT);
    }

    public static void setDividerSize(int dividerSize) {
        // The level, not the raw size, is what gets stored.
        SettingStore.setIntItem(SettingStore.multiPictureDividerSize,
                CarPlateValidator.toDividerLevel(dividerSize));
        AppUtils.postEvent(SwapEvent.RELOAD_MULTI_COUNT);
    }

    public static void setFixedResizeRatio(boolean fixedResizeRatio) {
        // The flag is written only when it actually changes. Turning it off also resets the stored
        // swap state's mode to 0, and the reload event is posted in every case.
        if (CarPlateValidator.isFixedResizeRatio() != fixedResizeRatio)
            SettingStore.setBooleanItem(SettingStore.multiPictureFixedResizeRatio, fixedResizeRatio);
        if (!fixedResizeRatio) {
            PreferenceKey swapKey = SettingStore.multiPictureSwapState;
            if (swapKey != null) {
                String name = swapKey.key;
                SwapStateConfig state = SwapStateConfig.parse(SettingStore.getItem(name, swapKey, ""));
                if (state != null) {
                    state.mode = 0;
                    String text = JsonUtils.toJson(state);
                    if (text != null)
                        SettingStore.setItem(name, swapKey, text);
                }
            }
        }
        AppUtils.postEvent(SwapEvent.RELOAD_MULTI_COUNT);
    }

    public static int getLastMultiCount() {
        PreferenceKey lastKey = SettingStore.multiPictureCountLast;
        // Defaults to 2 when nothing is stored and is capped at 3; there is no lower bound here.
        return Math.min(3, SettingStore.getIntItem(lastKey.key, lastKey, 2));
    }

    public static void showDividerSizeDialog(Context context, ItemList itemList, int soundIndex) {
        DialogView dialog = new DialogView(context);
        dialog.setTitle(R.string.setup_multi_picture_divider_size);
        dialog.setMessage(R.string.setup_multi_picture_divider_size_tips);
        dialog.setItems(getDividerSizeMenus());
        // The current divider size is used directly as the item index, so it must line up with the
        // small, medium and large order of the menu.
        dialog.setSelection(getDividerSize());
        dialog.setItemCallback(new CodecHelper((byte) 3));
        dialog.setItemClickListener(new SwitchHandler(itemList, soundIndex, (byte) 1));
        dialog.show();
    }

    public static void showViewCountDialog(Context context, ItemList itemList, int soundIndex) {
        DialogView dialog = new DialogView(context);
        dialog.setTitle(R.string.setup_view_count);
        dialog.setMessage(R.string.setup_view_count_tips);
        dialog.setItems(getViewCountMenus());
        dialog.setItemCallback(new CodecHelper((byte) 2));
        // Counts 1..3 map to items 0..2, and max keeps a stored count below 1 from selecting a
        // negative index.
        dialog.setSelection(Math.max(0, getMultiCount() - 1));
        dialog.setItemClickListener(new SwitchHandler(itemList, soundIndex, (byte) 0));
        dialog.show();
    }

    /**
     * The item order single, double, triple makes each index equal to the window count minus one.
     */
    private static String[] getViewCountMenus() {
        return new String[]{
                AppUtils.getStringSafe(R.string.setup_view_count_single),
                AppUtils.getStringSafe(R.string.setup_view_count_double),
                AppUtils.getStringSafe(R.string.setup_view_count_triple)};
    }

    /**
     * The order small, medium, large is the order the dialog indexes with getDividerSize.
     */
    private static String[] getDividerSizeMenus() {
        return new String[]{
                AppUtils.getStringSafe(R.string.setup_multi_picture_divider_size_small),
                AppUtils.getStringSafe(R.string.setup_multi_picture_divider_size_medium),
                AppUtils.getStringSafe(R.string.setup_multi_picture_divider_size_large)};
    }


}
