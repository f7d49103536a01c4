/*
 * Hosts a scrollable row or column of widget cards whose list is read as JSON from settings, with
 * defaults for the resolved widget type used when nothing usable is stored. Both constructors
 * build a LinearLayout inside an intercepting scroll view and then call updateWidgets.
 * updateWidgets reuses existing children whose type and size key occurs once, creates the rest,
 * sizes each through createLayoutParams and reorders the layout. After the first build, visible
 * removed cards collapse, retained cards are moved from their old positions by a pre-draw
 * listener, and new cards enter through posted tasks. Card events rebuild the list while the view
 * is attached, and release tears the children down and clears the shared lists.
 */
package com.ixveza.widget2.view;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.model.AppConfig;
import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.model.CardInfo;
import com.ixveza.widget2.model.WidgetInfo;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.AnimatorActionListener;
import unnamed.CardEvent;
import unnamed.CardView2;
import unnamed.ChildMovePreDrawListener;
import unnamed.ContentLockable;
import unnamed.DoubleReducer;
import unnamed.ExecutorCloser;
import unnamed.InterceptingHorizontalScrollView;
import unnamed.InterceptingScrollView;
import unnamed.JsonUtils;
import unnamed.SettingStore;
import unnamed.StyleableAttrs2;
import unnamed.TaskRunnable2;
import unnamed.WallpaperController;
import unnamed.WidgetGroups;
import unnamed.WidgetType;
import org.greenrobot.eventbus.Subscribe;

public class WidgetGroup extends BaseWidgetChild implements ContentLockable {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the cards in display order inside scrollContainer; release sets it to null, and
     * updateWidgets rebuilds it through initLayout when it is null.
     */
    public LinearLayout contentLayout;
    /**
     * LinearLayout orientation constant; VERTICAL selects vertical scrolling and height-based
     * slots, and any other value gives horizontal scrolling and width-based slots.
     */
    public final int orientation;
    /**
     * Non-null once initLayout has run, which makes later initLayout calls return early; release
     * clears it so the layout can be rebuilt.
     */
    public FrameLayout scrollContainer;
    public final WidgetType widgetType;
    /**
     * Set when a background color arrives while there are no children, so updateWidgets pushes
     * cardInfo's stored color to the children as it builds them.
     */
    public boolean backgroundColorPending = false;
    /**
     * True only for nested groups built by the programmatic constructor; createLayoutParams then
     * sizes children from the whole container instead of from slots.
     */
    public boolean compact = false;
    /**
     * The first updateWidgets call sees this as true; it then builds without any animation and
     * removes old children at once.
     */
    public boolean firstLayout = true;
    /**
     * The list most recently applied by updateWidgets; CARD_SETTINGS events compare against it to
     * skip rebuilding an unchanged list.
     */
    public final ArrayList lastWidgetInfos;
    public final CardInfo cardInfo;
    public WidgetInfo.Size size;
    /**
     * Children that are playing their collapse animation; they are excluded from reuse and kept
     * attached during reordering.
     */
    public final ArrayList removingChildren = new ArrayList<>();

    public WidgetGroup(Context context) throws Exception {
        this(context, null);
    }

    /**
     * Builds a nested group from a parent's WidgetInfo, using that info's CardInfo when present or
     * a fresh one, and then loads its own child list from settings.
     */
    public WidgetGroup(Context context, int orientation, WidgetInfo.Size size, WidgetInfo info) {
        super(context, info);
        this.size = size;
        this.cardInfo = info.getCardInfo() != null ? info.getCardInfo() : CardInfo.build();
        this.compact = true;
        this.lastWidgetInfos = new ArrayList<>();
        this.orientation = orientation;
        // Resolved before the first updateWidgets because the default list in getWidgetInfos
        // depends on widgetType.
        this.widgetType = WidgetGroups.resolveType(this);
        // No LayoutTransition is set; updateWidgets runs its own add, remove and move animations.
        this.setLayoutTransition((LayoutTransition) null);
        this.initLayout();
        this.updateWidgets(this.getWidgetInfos());
    }

    public WidgetGroup(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    /**
     * Reads orientation from the LinearLayout attributes, card styling from CardAttrs and icon
     * settings from AppConfigAttrs, and releases each TypedArray on both the success and the
     * failure path.
     */
    public WidgetGroup(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        this.compact = false;
        this.backgroundColorPending = false;
        this.firstLayout = true;
        TypedArray layoutAttrs = context.obtainStyledAttributes(attrs, android.R.styleable.LinearLayout);

        try {
            // Falls back to 0, which is LinearLayout.HORIZONTAL, when the attribute is absent.
            this.orientation = layoutAttrs.getInt(1, 0);
        } catch (Throwable th) {
            // If reading fails, the array is still released; any error raised while releasing is
            // added to the original exception as suppressed, and the original is rethrown.
            if (layoutAttrs != null) {
                try {
                    if (layoutAttrs instanceof AutoCloseable) {
                        ((AutoCloseable) layoutAttrs).close();
                    } else if (layoutAttrs instanceof ExecutorService) {
                        ExecutorCloser.close((ExecutorService) layoutAttrs);
                    } else {
                        layoutAttrs.recycle();
                    }
                } catch (Throwable th3) {
                    th.addSuppressed(th3);
                }
            }

            throw th;
        }

        // On success the array is closed where TypedArray is AutoCloseable and recycled otherwise.
        if (layoutAttrs instanceof AutoCloseable) {
            ((AutoCloseable) layoutAttrs).close();
        } else if (layoutAttrs instanceof ExecutorService) {
            ExecutorCloser.close((ExecutorService) layoutAttrs);
        } else {
            layoutAttrs.recycle();
        }

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs2.CardAttrs);

        float cornerRadius;
        boolean blurEnabled;
        int backgroundColor;
        int blurRadius;

        try {
            cornerRadius = styledAttrs.getDimension(3, 0f);
            // Blur is forced off whenever the stored wallpaper mode is VIDEO, whatever the
            // attribute says.
            blurEnabled = styledAttrs.getBoolean(1, false) && WallpaperController.loadMode() != WallpaperMode.VIDEO;
            backgroundColor = styledAttrs.getColor(0, Color.TRANSPARENT);
            // Clamps the blur radius to 1..24; for example a value of 0 or a missing value becomes
            // 1, and 30 becomes 24.
            blurRadius = Math.max(1, Math.min(styledAttrs.getInteger(2, 0), 24));
        } catch (Throwable th) {
            if (styledAttrs != null) {
                try {
                    if (styledAttrs instanceof AutoCloseable) {
                        ((AutoCloseable) styledAttrs).close();
                    } else if (styledAttrs instanceof ExecutorService) {
                        ExecutorCloser.close((ExecutorService) styledAttrs);
                    } else {
                        styledAttrs.recycle();
                    }
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }

            throw th;
        }

        if (styledAttrs instanceof AutoCloseable) {
            ((AutoCloseable) styledAttrs).close();
        } else if (styledAttrs instanceof ExecutorService) {
            ExecutorCloser.close((ExecutorService) styledAttrs);
        } else {
            styledAttrs.recycle();
        }

        styledAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs2.AppConfigAttrs);

        String tag;
        try {
            boolean iconRound = styledAttrs.getBoolean(9, false);
            int iconRadius = styledAttrs.getInteger(8, 0);
            tag = styledAttrs.getString(7);
            // A missing or empty tag becomes the empty string, so AppConfig.build always receives
            // a non-null tag.
            if (TextUtils.isEmpty(tag)) {
                tag = "";
            }
            this.cardInfo = CardInfo.build().setCornerRadius(cornerRadius).setBlurEnabled(blurEnabled)
                    .setBackgroundColor(backgroundColor).setBlurRadius(blurRadius)
                    .setAppConfig(AppConfig.build(tag).setIconRadius(iconRadius).setIconRound(iconRound));
            this.lastWidgetInfos = new ArrayList();
        } catch (Throwable th) {
            if (styledAttrs != null) {
                try {
                    if (styledAttrs instanceof AutoCloseable) {
                        ((AutoCloseable) styledAttrs).close();
                    } else if (styledAttrs instanceof ExecutorService) {
                        ExecutorCloser.close((ExecutorService) styledAttrs);
                    } else {
                        styledAttrs.recycle();
                    }
                } catch (Throwable th3) {
                    th.addSuppressed(th3);
                }
            }

            throw th;
        }

        if (styledAttrs instanceof AutoCloseable) {
            ((AutoCloseable) styledAttrs).close();
        } else if (styledAttrs instanceof ExecutorService) {
            ExecutorCloser.close((ExecutorService) styledAttrs);
        } else {
            styledAttrs.recycle();
        }

        this.widgetType = WidgetGroups.resolveType(this);
        this.setLayoutTransition((LayoutTransition) null);
        this.initLayout();
        this.updateWidgets(this.getWidgetInfos());
    }

    /**
     * Before the first layout getHeight returns 0, so the screen height stands in; onSizeChanged
     * later recomputes the children with the real height.
     */
    private int getContainerHeight() {
        int height = this.getHeight();
        if (height > 0) {
            return height;
        }

        return this.mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Uses the same fallback as getContainerHeight: the screen width is used until the view has a
     * measured width.
     */
    private int getContainerWidth() {
        int width = this.getWidth();
        if (width > 0) {
            return width;
        }

        return this.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * An empty string, a parse exception, a null result or an empty list all lead to the default
     * list for widgetType, so the group never builds from nothing.
     */
    private List<WidgetInfo> getWidgetInfos() {
        String json = SettingStore.readString("ixveza_setting", WidgetGroups.settingKey(this), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<WidgetInfo> widgetInfos = (List<WidgetInfo>) JsonUtils.fromJsonType(json,
                        WidgetInfo.WIDGET_INFO_2_LIST_TYPE);
                if (widgetInfos != null && !widgetInfos.isEmpty()) {
                    return widgetInfos;
                }
            } catch (Exception e) {
                // unreadable settings fall back to the defaults
            }
        }

        return WidgetGroups.defaultInfos(this.widgetType);
    }

    /**
     * Starts the view fully transparent at 85% scale and eases it to full opacity and scale over
     * 260 ms.
     */
    public static void animateIn(View view) {
        view.setAlpha(0f);
        view.setScaleX(0.85f);
        view.setScaleY(0.85f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(260).setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Does nothing, so when a parent group calls this on a retained nested group, the nested group
     * keeps its own styling.
     */
    @Override
    public final void applyCardInfo(CardInfo cardInfo) {
    }

    /**
     * Vertical, not compact: the container height is divided by the slot count and then multiplied
     * by the size value, and later children lose 10dp that becomes their top margin. For example,
     * height 1200, 3 slots, size value 2, index 1 and 10dp = 20px give 400*2 - 20 = 780 plus a
     * 20px margin. Division happens first, so with height 1000 the result is 333*2 = 666.
     */
    public final LinearLayout.LayoutParams createLayoutParams(LinearLayout layout, WidgetInfo widgetInfo, int index) {
        LinearLayout.LayoutParams layoutParams;
        if (layout.getOrientation() == LinearLayout.VERTICAL) {
            int sizeValue = widgetInfo.getSize().getSizeValue();
            int containerHeight = getContainerHeight();
            int count = Math.max(1, WidgetGroups.slotCount(this));
            // Only a compact group in landscape takes this branch. A compact group in portrait
            // falls through to the slot-based sizing below.
            if (this.compact && AppUtils.isLandscape(this.mContext)) {
                containerHeight = containerHeight * sizeValue - AppUtils.dpToPx(this.mContext, 10f) * 2;
            } else {
                // A traffic light card always takes exactly one slot, whatever its size value.
                if (widgetInfo.getType() == WidgetInfo.Type.TRAFFIC_LIGHT_CARD) {
                    containerHeight = containerHeight / count;
                } else {
                    containerHeight = containerHeight / count * sizeValue;
                }

                if (index > 0) {
                    containerHeight = containerHeight - AppUtils.dpToPx(this.mContext, 10f);
                }
            }

            // Clamps the result to 0 so that subtracting margins can never produce a negative
            // size.
            containerHeight = Math.max(0, containerHeight);
            // -1 is MATCH_PARENT, so in a column every card fills the width.
            layoutParams = new LinearLayout.LayoutParams(-1, containerHeight);
            if (index > 0) {
                layoutParams.topMargin = AppUtils.dpToPx(this.mContext, 10f);
            }
            return layoutParams;
        }

        int sizeValue = widgetInfo.getSize().getSizeValue();
        int containerWidth = getContainerWidth();
        int count = Math.max(1, WidgetGroups.slotCount(this));
        // A compact horizontal child takes the full container width minus 10dp on each side, and
        // neither its index nor the slot count changes it.
        if (this.compact) {
            containerWidth -= AppUtils.dpToPx(this.mContext, 10f) * 2;
        } else {
            if (widgetInfo.getType() == WidgetInfo.Type.TRAFFIC_LIGHT_CARD) {
                containerWidth = containerWidth / count;
            } else {
                containerWidth = (containerWidth / count) * sizeValue;
            }

            if (index > 0) {
                containerWidth = containerWidth - AppUtils.dpToPx(this.mContext, 10f);
            }
        }

        containerWidth = Math.max(0, containerWidth);
        // Children of a row fill the height (MATCH_PARENT), and only their width is computed.
        layoutParams = new LinearLayout.LayoutParams(containerWidth, -1);
        if (index > 0) {
            layoutParams.setMarginStart(AppUtils.dpToPx(this.mContext, 10f));
        }

        return layoutParams;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public WidgetInfo.Size getSize() {
        return this.size;
    }

    public WidgetType getWidgetType() {
        return this.widgetType;
    }

    /**
     * Returns early while scrollContainer exists, so repeated calls never add a second scroll
     * view.
     */
    public final void initLayout() {
        if (this.scrollContainer != null) {
            return;
        }

        LinearLayout layout = new LinearLayout(this.mContext);
        this.contentLayout = layout;
        layout.setOrientation(this.orientation);
        this.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // A column wraps its content height inside a vertical scroll view, and a row wraps its
        // content width inside a horizontal one. fillViewport stretches the content to fill the
        // viewport when it is shorter.
        if (this.getOrientation() == LinearLayout.VERTICAL) {
            this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            InterceptingScrollView scrollView = new InterceptingScrollView(this.mContext);
            scrollView.interceptDisabled = false;
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            scrollView.setFillViewport(true);
            this.scrollContainer = scrollView;
        } else {
            this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
            InterceptingHorizontalScrollView horizontalScrollView = new InterceptingHorizontalScrollView(this.mContext);
            horizontalScrollView.interceptDisabled = false;
            horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            horizontalScrollView.setFillViewport(true);
            this.scrollContainer = horizontalScrollView;
        }

        this.scrollContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.scrollContainer.addView(this.contentLayout);
        this.addView(this.scrollContainer);
    }

    /**
     * True only when the child starts at or beyond the far edge of the viewport. Children scrolled
     * past above or to the left still count as visible. For example, with scrollY 0 and height
     * 800, a child whose top is at 800 is offscreen and one at 799 is not; a viewport of size 0
     * always gives false.
     */
    public final boolean isOffscreen(View view) {
        if (this.scrollContainer == null) {
            return false;
        }

        if (this.orientation == LinearLayout.VERTICAL) {
            int scrollY = this.scrollContainer.getScrollY();
            int heightViewport = this.scrollContainer.getHeight();
            return heightViewport > 0 && view.getTop() >= scrollY + heightViewport;
        } else {
            int scrollX = this.scrollContainer.getScrollX();
            int widthViewport = this.scrollContainer.getWidth();
            return widthViewport > 0 && view.getLeft() >= scrollX + widthViewport;
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so card events reach onMessageEvent only while the
        // group is in a window.
        AppUtils.registerEventBus(this);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
    }

    /**
     * INIT_CARD always rebuilds from settings. CARD_SETTINGS rebuilds only when the stored list
     * differs from lastWidgetInfos under List.equals, which compares the elements in order; other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CardEvent event) {
        switch (event) {
            case INIT_CARD -> updateWidgets(this.getWidgetInfos());
            case CARD_SETTINGS -> {
                List<WidgetInfo> readWidgetInfos = this.getWidgetInfos();
                if (!Objects.equals(readWidgetInfos, this.lastWidgetInfos)) {
                    this.updateWidgets(readWidgetInfos);
                }
            }
        }
    }

    public final void onEditModeChanged(boolean edit) {
    }

    /**
     * Child sizes come from this group's size, so every child's params are recomputed here once a
     * real size is known. Nothing happens for zero sizes or after release.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        if (height <= 0 || width <= 0 || this.contentLayout == null) {
            return;
        }
        for (int i = 0; i < this.contentLayout.getChildCount(); i++) {
            View childAt = this.contentLayout.getChildAt(i);
            if (childAt instanceof BaseWidgetChild) {
                WidgetInfo widgetInfo = ((BaseWidgetChild) childAt).getWidgetInfo();
                // Skips children with no WidgetInfo, since createLayoutParams needs its type and
                // size.
                if (widgetInfo == null) continue;
                LinearLayout.LayoutParams layoutParams = this.createLayoutParams(this.contentLayout, widgetInfo, i);
                childAt.setLayoutParams(layoutParams);
            }
        }
    }

    public final void onPageVisibilityChanged(boolean pageActive) {
    }

    /**
     * Calls release only on CardView2 children before detaching all of them. It then drops the
     * layout and scroll references so that a later updateWidgets rebuilds them.
     */
    @Override
    public final void release() {
        super.release();
        this.size = null;
        this.removingChildren.clear();
        if (this.contentLayout != null) {
            for (int index = 0; index < this.contentLayout.getChildCount(); ++index) {
                View childAt = this.contentLayout.getChildAt(index);
                if (childAt instanceof CardView2) {
                    ((CardView2) childAt).release();
                }
            }
            this.contentLayout.removeAllViews();
            this.contentLayout = null;
        }
        this.scrollContainer = null;
        // Clearing this makes the next CARD_SETTINGS event rebuild whenever the stored list is
        // non-empty.
        this.lastWidgetInfos.clear();
    }

    /**
     * Stores the color in cardInfo and pushes it to LeCardView children and, recursively, to
     * nested groups. With no children yet, it only marks the color as pending.
     */
    @Override
    public void setCardBackgroundColor(int backgroundColor) {
        this.cardInfo.setBackgroundColor(backgroundColor);
        if (this.contentLayout != null && this.contentLayout.getChildCount() > 0) {
            for (int i = 0; i < this.contentLayout.getChildCount(); ++i) {
                View childAt = this.contentLayout.getChildAt(i);
                if (childAt instanceof LeCardView) {
                    ((LeCardView) childAt).setCardBackgroundColor(backgroundColor);
                }
                if (childAt instanceof WidgetGroup) {
                    ((WidgetGroup) childAt).setCardBackgroundColor(backgroundColor);
                }
            }
        } else {
            this.backgroundColorPending = true;
        }
    }

    /**
     * Builds the reuse key from the type and size names; for example, MAP_CARD with a null size
     * gives "MAP_CARD_DEFAULT".
     */
    public static String toKey(WidgetInfo.Type type, WidgetInfo.Size size) {
        return type.name() + "_" + (size != null ? size.name() : "DEFAULT");
    }


    public final void updateWidgets(List<WidgetInfo> widgetInfos) {
        if (this.contentLayout == null) initLayout();
        if (this.contentLayout == null) return;

        // Read once and cleared at once, so only the very first call skips the animations.
        final boolean first = this.firstLayout;
        this.firstLayout = false;

        // 收集已有子View
        java.util.ArrayList<BaseWidgetChild> existingChildren = new java.util.ArrayList<>();
        for (int i = 0; i < this.contentLayout.getChildCount(); ++i) {
            View v = this.contentLayout.getChildAt(i);
            // Children that are still collapsing are never picked up for reuse.
            if (v instanceof BaseWidgetChild && !this.removingChildren.contains(v)) {
                existingChildren.add((BaseWidgetChild) v);
            }
        }

        // 只复用“唯一”卡片（同 type_size 只 1 个）
        java.util.Map<String, Integer> countMap = new java.util.HashMap<>();
        // Counts entries per key. A key listed twice, such as two MAP_CARD_DEFAULT entries, gets a
        // fresh view for each entry, and any old view with that key is removed.
        for (WidgetInfo info : widgetInfos) {
            String k = toKey(info.getType(), info.getSize());
            countMap.merge(k, 1, Integer::sum);
        }

        java.util.ArrayList<View> newChildren = new java.util.ArrayList<>();
        java.util.ArrayList<BaseWidgetChild> added = new java.util.ArrayList<>();
        java.util.ArrayList<BaseWidgetChild> retained = new java.util.ArrayList<>();

        for (int i = 0; i < widgetInfos.size(); ++i) {
            WidgetInfo widgetInfo = widgetInfos.get(i);
            // Each child gets its own copy of cardInfo, so changes made inside one card do not
            // reach this group or its siblings.
            widgetInfo.setCardInfo(this.cardInfo.copy());
            final String key = toKey(widgetInfo.getType(), widgetInfo.getSize());

            BaseWidgetChild target = null;

            // 复用策略：仅当该 key 只有 1 个时才尝试复用旧 view
            if (Objects.requireNonNullElse(countMap.get(key), 0) == 1) {
                for (BaseWidgetChild c : existingChildren) {
                    if (retained.contains(c)) continue;
                    final WidgetInfo ti = c.getWidgetInfo();
                    if (ti == null) continue;
                    if (TextUtils.equals(toKey(ti.getType(), ti.getSize()), key)) {
                        target = c;
                        retained.add(c);
                        break;
                    }
                }
            }

            // 没复用就新建
            if (target == null) {
                final LinearLayout layout = this.contentLayout;
                switch (widgetInfo.getType()) {
                    case WEATHER_CARD -> target = new WeatherCard(this.mContext, widgetInfo);
                    case MAP_CARD -> target = new MapCard(this.mContext, widgetInfo);
                    case MUSIC_CARD -> target = new MusicCard(this.mContext, widgetInfo);
                    case APPS_CARD -> {
                        AppConfig cfg = widgetInfo.getCardInfo() != null
                                ? widgetInfo.getCardInfo().getAppConfig() : null;
                        // When an apps card has no config tag, it gets one built from its size and
                        // type names, and any existing config values are copied into it. This
                        // requires a non-null size.
                        if (cfg == null || TextUtils.isEmpty(cfg.getTag())) {
                            AppConfig base = AppConfig.build(
                                    widgetInfo.getSize().name() + "_" + widgetInfo.getType().name()
                            );
                            if (cfg != null) base.set(cfg);
                            widgetInfo.getCardInfo().setAppConfig(base);
                        }
                        target = new AppsCard(this.mContext, widgetInfo);
                    }
                    case WIDGET_GROUP -> {
                        // A nested group scrolls across the parent's axis: a column holds rows and
                        // a row holds columns.
                        final int childOrientation = (layout.getOrientation() == LinearLayout.VERTICAL)
                                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
                        target = new WidgetGroup(this.mContext, childOrientation, widgetInfo.getSize(), widgetInfo);
                    }
                    case TIRE_PRES_CARD -> target = new TirePresCard(this.mContext, widgetInfo);
                    case TRAFFIC_LIGHT_CARD -> target = new TrafficLightCard(this.mContext, widgetInfo);
                    // An unknown type ends the whole update before any removal or reordering, so
                    // the children stay as they were and lastWidgetInfos keeps its old value;
                    // cards created earlier in this call are not attached.
                    default -> {
                        DoubleReducer.noMatchingBranch();
                        return;
                    }
                }

                // Only cards created after the first build are collected for the entrance step
                // below.
                if (!first) added.add(target); // 首次不动画
            } else {
                // A reused card receives the group's own cardInfo rather than the copy stored in
                // its WidgetInfo.
                target.applyCardInfo(this.cardInfo);
            }

            // 应用布局参数
            LinearLayout.LayoutParams params = this.createLayoutParams(this.contentLayout, widgetInfo, i);
            target.setLayoutParams(params);
            newChildren.add(target);


            // 应用背景色（若之前没有子View可立刻应用）
            if (this.backgroundColorPending) {
                setCardBackgroundColor(this.cardInfo.getBackgroundColor());
            }
        }

        // 记录复用卡片的“起始位置”（用于过渡）
        java.util.HashMap<View, int[]> retainedStart = new java.util.HashMap<>();
        if (!first) {
            for (BaseWidgetChild r : retained) {
                r.animate().cancel();
                retainedStart.put(r, new int[]{
                        r.getLeft() + Math.round(r.getTranslationX()),
                        r.getTop() + Math.round(r.getTranslationY())
                });
            }
        }

        // 处理移除（不复用的旧卡）
        for (BaseWidgetChild v : existingChildren) {
            if (retained.contains(v)) continue; // 复用了就不删

            // On the first build, or when the card lies beyond the viewport, it is removed and
            // released at once with no animation.
            if (first || isOffscreen(v)) { // 首次或不可见：直接移除
                this.contentLayout.removeView(v);
                v.release();
                continue;
            }

            // 可见的旧卡：做一个收起动画再移除
            this.removingChildren.add(v);

            // The extent is measured along the scroll axis. A card that was never laid out has
            // nothing to collapse, so it is removed straight away.
            final int size = (orientation == LinearLayout.VERTICAL) ? v.getHeight() : v.getWidth();
            if (size <= 0) {
                this.removingChildren.remove(v);
                if (this.contentLayout != null) this.contentLayout.removeView(v);
                v.release();
                continue;
            }

            // Runs from 1 to 0 over 240 ms, shrinking the card's extent while sliding and fading
            // it. For example, with size 300 and p = 0.5, the extent becomes 150, translationY
            // becomes -150 and alpha becomes 0.5.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(240);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float p = (float) animation.getAnimatedValue();
                int cur = Math.max(0, Math.round(size * p));
                LinearLayout.LayoutParams lp;
                if (orientation == LinearLayout.VERTICAL) {
                    lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                    if (lp.height != cur) {
                        lp.height = cur;
                        v.setLayoutParams(lp);
                    }
                    // In a column the card slides upward; in a row it slides toward larger x.
                    v.setTranslationY(-size * (1f - p));
                } else {
                    lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                    if (lp.width != cur) {
                        lp.width = cur;
                        v.setLayoutParams(lp);
                    }
                    v.setTranslationX(size * (1f - p));
                }
                v.setAlpha(p);
            });
            // What happens after the animation is left to AnimatorActionListener, which receives
            // this group and the card.
            animator.addListener(new AnimatorActionListener((byte) 7, this, v, false));
            animator.start();
        }

        // 用新顺序重排子View
        ViewGroup p = this.contentLayout;
        // Iterating backward keeps removeViewAt from shifting the indices still to be visited;
        // collapsing cards stay attached.
        for (int i = p.getChildCount() - 1; i >= 0; --i) {
            View child = p.getChildAt(i);
            if (!newChildren.contains(child) && !removingChildren.contains(child)) {
                p.removeViewAt(i);
            }
        }
        // Puts each card at its target index. A card already in the layout is removed first,
        // because addView throws when the view still has a parent. Collapsing cards end up after
        // all the new ones.
        for (int i = 0; i < newChildren.size(); ++i) {
            View child = newChildren.get(i);
            View currentChild = i < p.getChildCount() ? p.getChildAt(i) : null;
            if (currentChild != child) {
                ViewParent parent = child.getParent();
                if (parent == p) {
                    p.removeView(child);
                }
                p.addView(child, i);
            }
        }



        // 过渡：旧卡平滑到新位置
        if (!first && !retainedStart.isEmpty()) {
            ViewTreeObserver vto = this.contentLayout.getViewTreeObserver();
            // addOnPreDrawListener throws on a dead observer, so the move step is registered only
            // while it is alive. The listener receives the retained cards and their start
            // positions.
            if (vto.isAlive()) {
                vto.addOnPreDrawListener(new ChildMovePreDrawListener(this, retained, retainedStart));
            }
        }

        // 新卡入场动画（首帧后执行）
        if (!first && !added.isEmpty()) {
            for (View a : added) {
                // Set transparent now so the new card does not show at full opacity before the
                // posted task runs on the view's message queue.
                a.setAlpha(0f);
                a.post(new TaskRunnable2(this, a, (byte) 14));
            }
        }

        // Stores references to the same WidgetInfo objects, which now carry their fresh CardInfo
        // copies.
        this.lastWidgetInfos.clear();
        this.lastWidgetInfos.addAll(widgetInfos);
    }
}
