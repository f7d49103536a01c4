/*
 * Lets the widget content and compoBar share the home page's ConstraintLayout in a split that can
 * be resized and swapped. The constructor wires click and touch handlers onto the size bar. It
 * also registers this controller on a ChangeBounds transition and on the layout's
 * LayoutTransition. If any required view is missing, the controller stays inert. setSplitPercent
 * writes weights that getSplitPercent reads back, while relayoutSplitBar rewrites constraints so
 * the panes change sides. Transition callbacks post state changes to FloatMapClickHandler around
 * each animated change.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.fragment.IndexHome;
import com.ixveza.widget.lview.WidgetContent;

public final class HomeSplitLayoutController implements LayoutTransition.TransitionListener, Transition.TransitionListener {

    public final IndexHome homeFragment;
    public final FrameLayout sizeBar;
    public final View sizeBarChild;
    public final View compoBar;
    public final View wallpaperShow;
    public final WidgetContent widgetContent;
    public final ConstraintLayout pageLayout;
    /**
     * Used by relayoutSplitBar to animate constraint swaps. It stays null when the constructor
     * returns early, and relayouts then apply without animation.
     */
    public Transition constraintTransitionHelper;
    /**
     * The page layout's own LayoutTransition, if it has one; it is kept only so this controller
     * hears its end events.
     */
    public LayoutTransition layoutTransition;
    public float touchDownX;
    public float touchDownY;
    public float touchLastX;
    public float touchLastY;
    public boolean dragging = false;
    public boolean splitLocked = false;
    /**
     * -1 means no split has been applied yet; clampPercent never yields -1, so the first
     * setSplitPercent call always goes through.
     */
    public int splitPercent = -1;
    public int pendingSplitPercent = -1;
    /**
     * Drag threshold in pixels, taken from the platform's scaled touch slop, or 10 when the
     * controller is inert.
     */
    public final int touchSlop;

    public HomeSplitLayoutController(IndexHome fragment) {
        homeFragment = fragment;
        sizeBar = fragment.getSizeBar();
        sizeBarChild = sizeBar != null && sizeBar.getChildCount() > 0 ? sizeBar.getChildAt(0) : null;
        compoBar = fragment.getCompoBar();
        wallpaperShow = fragment.getWallpaperShow();
        widgetContent = fragment.getWidgetContent();
        View pageContent = fragment.getPageContent();
        pageLayout = pageContent instanceof ConstraintLayout ? (ConstraintLayout) pageContent : null;
        // Without all four views there is nothing to split, so no listeners are installed and the
        // transition fields stay null.
        if (pageLayout == null || widgetContent == null || sizeBar == null || compoBar == null) {
            touchSlop = 10;
            return;
        }
        constraintTransitionHelper = new ChangeBounds();
        constraintTransitionHelper.addListener(this);
        // The layout need not have a LayoutTransition; without one, only the ChangeBounds
        // callbacks post state changes.
        LayoutTransition transition = pageLayout.getLayoutTransition();
        if (transition != null) {
            layoutTransition = transition;
            layoutTransition.addTransitionListener(this);
        }
        sizeBar.setOnClickListener(new ClickListener2(this, (byte)10));
        sizeBar.setClickable(true);
        sizeBar.setOnTouchListener(new TouchHandler(this, (byte)4));
        // The bar's label: fixed size, near-white, plain, one line, never cut short.
        if (sizeBarChild instanceof TextView) {
            TextView label = (TextView) sizeBarChild;
            TextViewCompat.setAutoSizeTextTypeWithDefaults(label, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            label.setTextColor(-65794);
            label.setTypeface(null);
            label.setShadowLayer(0f, 0f, 0f, 0);
            label.setSingleLine(true);
            label.setEllipsize(null);
        }
        fragment.post(new TaggedRunnable2(this, (byte)21));
        // touchSlop is assigned on both constructor exits, as a final field requires.
        touchSlop = ViewConfiguration.get(sizeBar.getContext()).getScaledTouchSlop();
    }

    /**
     * Builds a preferences key that keeps widget state apart per dark-mode key, orientation and
     * spare-home setting. The orientation also picks which spare-home setting is read. Booleans
     * concatenate as true or false, so landscape with spare enabled ends the key in truetrue.
     */
    public static String widgetStateKey() {
        boolean landscape = AppUtils.isLandscape(App.instance);
        PreferenceKey layoutMode = landscape ? SettingStore.spareHome : SettingStore.spareHomeVer;
        boolean spareEnabled = SettingStore.getBooleanItem(layoutMode);
        return "index_home_widget_" + ThemeUtils.darkModeKey + landscape + spareEnabled;
    }

    /**
     * Keeps a split between 15 and 85 percent so each pane keeps at least 15 percent: 5 gives 15,
     * 90 gives 85, and 40 stays 40.
     */
    public static int clampPercent(int percent) {
        return Math.max(15, Math.min(85, percent));
    }

    /**
     * Reads widgetContent's share along the split axis. It prefers the weights that
     * setSplitPercent writes, then falls back to laid-out sizes, then to 50.
     */
    public final int getSplitPercent() {
        boolean horizontal = isHorizontalSplit();
        View content = widgetContent;
        if (content == null) {
            return 50;
        }
        View compo = compoBar;
        if (compo == null) {
            return 50;
        }
        ConstraintLayout layout = pageLayout;
        if (layout != null) {
            ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) content.getLayoutParams();
            ConstraintLayout.LayoutParams compoParams = (ConstraintLayout.LayoutParams) compo.getLayoutParams();
            float contentWeight = horizontal ? contentParams.horizontalWeight : contentParams.verticalWeight;
            float compoWeight = horizontal ? compoParams.horizontalWeight : compoParams.verticalWeight;
            // Weights 30 and 70 give round(3000 / 100) = 30; weights 10 and 90 give 10, clamped to
            // 15. A zero weight means none was set, so sizes are used instead.
            if (contentWeight > 0.0f && compoWeight > 0.0f) {
                return clampPercent(Math.round((contentWeight * 100.0f) / (contentWeight + compoWeight)));
            }
        }
        int contentSize;
        int compoSize;
        if (horizontal) {
            contentSize = content.getWidth();
            compoSize = compo.getWidth();
        } else {
            contentSize = content.getHeight();
            compoSize = compo.getHeight();
        }
        int totalSize = contentSize + compoSize;
        // Before the first layout both sizes are 0, so 50 is returned; widths of 400 and 600 give
        // round(40000 / 1000) = 40.
        if (totalSize > 0) {
            int visibleSize = horizontal ? content.getWidth() : content.getHeight();
            if (visibleSize > 0) {
                return clampPercent(Math.round((visibleSize * 100.0f) / totalSize));
            }
        }
        return 50;
    }

    public final int getSizeBarWidth() {
        View view = sizeBar;
        if (view == null) {
            return 0;
        }
        // getWidth is 0 before layout, so the measured width is used in that case.
        return view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
    }

    /**
     * A non-null override from the fragment wins. Otherwise the split counts as horizontal when
     * widgetContent and compoBar are linked start-to-end in either direction. If views are
     * missing, it falls back to device orientation.
     */
    public final boolean isHorizontalSplit() {
        IndexHome fragment = homeFragment;
        Boolean override = fragment.getSizeBarHorizontalSplit();
        if (override != null) {
            return override;
        }
        if (pageLayout == null || widgetContent == null || compoBar == null) {
            return AppUtils.isLandscape(fragment.getContext());
        }
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) widgetContent.getLayoutParams();
        ConstraintLayout.LayoutParams compoParams = (ConstraintLayout.LayoutParams) compoBar.getLayoutParams();
        boolean contentAttachedToCompo = contentParams.startToEnd == R.id.compo_bar || contentParams.endToStart == R.id.compo_bar;
        boolean compoAttachedToContent = compoParams.startToEnd == R.id.widget_content || compoParams.endToStart == R.id.widget_content;
        return contentAttachedToCompo || compoAttachedToContent;
    }

    /**
     * compoBar is locked only if it implements ContentLockable; any other compoBar type is left as
     * it is.
     */
    public final void setContentLocked(boolean locked) {
        WidgetContent content = widgetContent;
        if (content != null) {
            content.setLocked(locked);
        }
        View compo = compoBar;
        if (compo instanceof ContentLockable) {
            ((ContentLockable)compo).setLocked(locked);
        }
    }

    /**
     * Weights are written as the clamped value and 100 minus it, so 60 gives 60 to widgetContent
     * and 40 to compoBar. A value equal to the stored one is skipped before any view work.
     */
    public final void setSplitPercent(int percent) {
        int clamped = clampPercent(percent);
        if (splitPercent == clamped) {
            return;
        }
        splitPercent = clamped;
        boolean horizontal = isHorizontalSplit();
        View content = widgetContent;
        if (content == null) {
            return;
        }
        View compo = compoBar;
        if (compo == null) {
            return;
        }
        ConstraintLayout layout = pageLayout;
        if (layout == null) {
            return;
        }
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) content.getLayoutParams();
        ConstraintLayout.LayoutParams compoParams = (ConstraintLayout.LayoutParams) compo.getLayoutParams();
        // A size of 0 is match-constraint, which ConstraintLayout needs before it divides space by
        // weight.
        if (horizontal) {
            contentParams.width = 0;
            compoParams.width = 0;
            contentParams.horizontalWeight = (float)clamped;
            compoParams.horizontalWeight = (float)(100 - clamped);
        } else {
            contentParams.height = 0;
            compoParams.height = 0;
            contentParams.verticalWeight = (float)clamped;
            compoParams.verticalWeight = (float)(100 - clamped);
        }
        content.setLayoutParams(contentParams);
        compo.setLayoutParams(compoParams);
        layout.requestLayout();
    }

    /**
     * Each call flips the panes: it reads which side compoBar holds now and rewires every view to
     * the opposite arrangement. With swapPlacement it also toggles swaphomeMode. When any view is
     * missing, the stored value is read as false, so the setting becomes true.
     */
    public final void relayoutSplitBar(boolean swapPlacement) {
        IndexHome fragment = homeFragment;
        View pageContent = fragment.getPageContent();
        if (!(pageContent instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout layout = (ConstraintLayout) pageContent;
        if (swapPlacement) {
            PreferenceKey swapKey = SettingStore.swaphomeMode;
            boolean supportsSwap = sizeBar != null && widgetContent != null && compoBar != null;
            boolean enabled = supportsSwap && SettingStore.getBooleanItem(swapKey);
            SettingStore.setBooleanItem(swapKey, !enabled);
        }
        Transition transitionHelper = constraintTransitionHelper;
        // Must start before applyTo so ChangeBounds captures the old bounds and animates to the
        // new ones; its start and end callbacks then post the state changes.
        if (transitionHelper != null) {
            TransitionManager.beginDelayedTransition(layout, transitionHelper);
        }
        ConstraintSet set = new ConstraintSet();
        // Cloning copies the layout's present constraints, so only the connections changed below
        // differ once applied.
        set.clone(layout);
        ConstraintSet.Constraint compoConstraint = set.getConstraint(R.id.compo_bar);
        ConstraintSet.Constraint contentConstraint = set.getConstraint(R.id.widget_content);
        ConstraintSet.Layout t = compoConstraint.layout;
        // Sides: 3 top, 4 bottom, 6 start, 7 end; target 0 is the parent.
        if (t.mWidth == 0 && contentConstraint.layout.mWidth == 0) {
            ConstraintSet.Layout compoT = compoConstraint.layout;
            // Unswapped side-by-side puts compoBar at the start and widgetContent at the end, with
            // the size bar and wallpaper view between or over them.
            // compoBar ends at the parent's end (0): it goes to the start.
            if (compoT.endToEnd == 0) {
                set.connect(R.id.size_bar, 6, R.id.compo_bar, 7);
                set.connect(R.id.size_bar, 7, R.id.widget_content, 6);
                set.connect(R.id.compo_bar, 6, 0, 6);
                set.connect(R.id.compo_bar, 7, R.id.widget_content, 6);
                set.connect(R.id.widget_content, 6, R.id.compo_bar, 7);
                set.connect(R.id.widget_content, 7, 0, 7);
                if (wallpaperShow != null) {
                    set.connect(R.id.home_wallpaper_show, 6, R.id.compo_bar, 7);
                    set.connect(R.id.home_wallpaper_show, 7, 0, 7);
                }
            } else {
                set.connect(R.id.size_bar, 6, R.id.widget_content, 7);
                set.connect(R.id.size_bar, 7, R.id.compo_bar, 6);
                set.connect(R.id.compo_bar, 6, R.id.widget_content, 7);
                set.connect(R.id.compo_bar, 7, 0, 7);
                set.connect(R.id.widget_content, 6, 0, 6);
                set.connect(R.id.widget_content, 7, R.id.compo_bar, 6);
                if (wallpaperShow != null) {
                    set.connect(R.id.home_wallpaper_show, 6, 0, 6);
                    set.connect(R.id.home_wallpaper_show, 7, R.id.compo_bar, 6);
                }
            }
        } else if (t.mHeight == 0 && t.bottomToBottom == 0) {
            set.connect(R.id.size_bar, 3, R.id.compo_bar, 4);
            set.connect(R.id.size_bar, 4, R.id.widget_content, 3);
            set.connect(R.id.compo_bar, 3, 0, 3);
            set.connect(R.id.compo_bar, 4, R.id.widget_content, 3);
            set.connect(R.id.widget_content, 3, R.id.compo_bar, 4);
            set.connect(R.id.widget_content, 4, 0, 4);
            if (wallpaperShow != null) {
                set.connect(R.id.home_wallpaper_show, 3, R.id.compo_bar, 4);
                set.connect(R.id.home_wallpaper_show, 4, 0, 4);
            }
        } else {
            set.connect(R.id.size_bar, 3, R.id.widget_content, 4);
            set.connect(R.id.size_bar, 4, R.id.compo_bar, 3);
            set.connect(R.id.compo_bar, 3, R.id.widget_content, 4);
            set.connect(R.id.compo_bar, 4, 0, 4);
            set.connect(R.id.widget_content, 3, 0, 3);
            set.connect(R.id.widget_content, 4, R.id.compo_bar, 3);
            if (wallpaperShow != null) {
                set.connect(R.id.home_wallpaper_show, 3, 0, 3);
                set.connect(R.id.home_wallpaper_show, 4, R.id.compo_bar, 3);
            }
        }
        set.applyTo(layout);
        IndexHomeController controller = fragment.controller;
        if (controller != null) {
            controller.animateSizeBar(0L, true, false);
        }
    }

    /**
     * Converts a view's screen position into coordinates of sizeBar's parent. With the parent at
     * (0, 100) and a 50 by 40 view at (20, 300), the result is Rect(20, 200, 70, 240). Returns
     * null without a sizeBar or a parent that is a View.
     */
    public final Rect getBoundsInParent(View view) {
        View parentContainer = sizeBar;
        if (parentContainer == null) {
            return null;
        }
        ViewParent viewParent = parentContainer.getParent();
        if (!(viewParent instanceof View)) {
            return null;
        }
        View parent = (View)viewParent;
        int[] parentLocation = new int[2];
        int[] childLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        view.getLocationOnScreen(childLocation);
        int left = childLocation[0] - parentLocation[0];
        int top = childLocation[1] - parentLocation[1];
        return new Rect(left, top, view.getWidth() + left, view.getHeight() + top);
    }

    public final int getSizeBarHeight() {
        View view = sizeBar;
        if (view == null) {
            return 0;
        }
        // Same fallback as getSizeBarWidth: the measured height is used before layout.
        return view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
        // Only change animations ending on widgetContent count. Types 0 and 1 are
        // LayoutTransition's CHANGE_APPEARING and CHANGE_DISAPPEARING, so plain appear and
        // disappear ends are ignored.
        if (widgetContent == null || compoBar == null) {
            return;
        }
        if (view != widgetContent) {
            return;
        }
        if (type == 0 || type == 1) {
            FloatMapClickHandler.postStateChange(true, true);
        }
    }

    @Override
    public void onTransitionStart(Transition view) {
        // Pairs with onTransitionEnd: the state is posted as false when each ChangeBounds run
        // starts and as true when it finishes.
        FloatMapClickHandler.postStateChange(false, false);
    }

    @Override
    public void onTransitionEnd(Transition view) {
        FloatMapClickHandler.postStateChange(true, true);
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
    }

    public void onTransitionPrepared() {
    }

    @Override
    public void onTransitionResume(Transition view) {
    }

    @Override
    public void onTransitionCancel(Transition view) {
        // A second relayout while one runs cancels or pauses the first; the next end posts the
        // state again.
    }

    public void onTransitionReset() {
    }

    @Override
    public void onTransitionPause(Transition view) {
    }
}
