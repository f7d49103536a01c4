/*
 * Manages the home page's split between the widget area and the compo bar, the size bar between
 * them, and three display modes: wallpaper, full screen and spare layout. The constructor
 * snapshots the two panes' original margins, hides the wallpaper view, then calls updateLayout,
 * which decides whether the panes sit side by side or stacked and reshapes their margins and the
 * size bar to match. switchMode is the entry point for user requests: it shows a confirmation
 * dialog while that mode's confirmation setting is false, otherwise it runs toggleWallpaper,
 * toggleFullscreen or the spare-layout path. The toggles read the current visibility to decide
 * direction, write the mode settings, and end by calling animateSizeBar.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.ixveza.R;
import com.ixveza.fragment.IndexHome;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.widget.base.swap.BaseSwap;
import com.ixveza.widget.lview.WidgetContent;

import java.io.File;

/**
 * Holds references to the home's views taken once at construction; the fields are final, so the
 * controller keeps working only with the views present when it was built.
 */
public final class IndexHomeController {

    /**
     * Static, so shared by every controller; while it is true, switchMode ignores all requests.
     */
    public static boolean busy = false;

    public final IndexHome home;
    public final Context context;
    public final FrameLayout sizeBar;
    public final View pageContent;
    public final View compoBar;
    public final WidgetContent widgetContent;
    public final View wallpaperShow;
    /**
     * Margins each pane had at construction, or null when the view is absent or its layout params
     * carry no margins; updateLayout restores them before adding the gap, and skips margin work
     * entirely when either is null.
     */
    public final MarginInfo widgetMargins;
    public final MarginInfo compoMargins;
    /**
     * Set when a spare-layout switch has been posted; while it is true, further spare requests in
     * switchMode return early.
     */
    public boolean spareSwitching = false;

    public IndexHomeController(IndexHome home) {
        this.home = home;
        this.context = home.getContext();
        this.sizeBar = home.getSizeBar();
        this.pageContent = home.getPageContent();
        this.compoBar = home.getCompoBar();
        this.widgetContent = home.getWidgetContent();
        this.wallpaperShow = home.getWallpaperShow();
        MarginInfo widgetMargins = null;
        MarginInfo compoMargins = null;

        // The margins are read before updateLayout runs below, so the snapshot holds the inflated
        // values and not margins with the gap already added.
        if (widgetContent != null) {
            final ViewGroup.LayoutParams lpRaw = widgetContent.getLayoutParams();
            if (lpRaw instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lpRaw;
                widgetMargins = new MarginInfo(mlp);
            }
        }
        this.widgetMargins = widgetMargins;

        if (compoBar != null) {
            final ViewGroup.LayoutParams lpRaw = compoBar.getLayoutParams();
            if (lpRaw instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lpRaw;
                compoMargins = new MarginInfo(mlp);
            }
        }
        this.compoMargins = compoMargins;

        // The wallpaper view starts GONE; toggleWallpaper later moves it between VISIBLE and
        // INVISIBLE.
        if (this.wallpaperShow != null) {
            this.wallpaperShow.setVisibility(View.GONE);
        }

        // Runs last, because it needs the margin snapshots above to be in place before it adds the
        // gap margins.
        updateLayout();
    }

    /**
     * Puts marginPx on whichever horizontal side of lp is anchored to viewId, checking both the
     * start/end and the left/right forms; sides anchored elsewhere keep their margin. Example:
     * with endToStart equal to viewId and no other match, only marginEnd becomes marginPx.
     * Vertical anchors are ignored.
     */
    public static void applyMarginById(ConstraintLayout.LayoutParams lp,
                                       int viewId,
                                       int marginPx) {
        if (lp.endToStart == viewId) {
            lp.setMarginEnd(marginPx);
        }
        if (lp.startToEnd == viewId) {
            lp.setMarginStart(marginPx);
        }
        if (lp.rightToLeft == viewId) {
            lp.rightMargin = marginPx;
        }
        if (lp.leftToRight == viewId) {
            lp.leftMargin = marginPx;
        }
    }

    /**
     * Reports whether a spare home layout is available. With no theme name set, the answer is the
     * landscape check itself. With a theme, it resolves a layout file named for the orientation
     * (page_index_home_spare in landscape, page_index_home_ver_spare otherwise) and returns
     * whether that file exists. An empty resolved path, a missing file or any exception gives
     * false; a null theme name throws at isEmpty and so also ends as false.
     */
    public final boolean hasSpareLayout() {
        try {
            final String themeName = SettingStore.getStringItem(SettingStore.themeName);
            final Context context = this.context;

            if (themeName.isEmpty()) {
                return AppUtils.isLandscape(context);
            } else {
                final String spareLayoutName = (AppUtils.isLandscape(context) ? "page_index_home" : "page_index_home_ver") + "_spare";

                try {
                    final String curFile = ThemeUtils.resolvePath(FileType.LAYOUT, spareLayoutName);

                    if (!TextUtils.isEmpty(curFile)) {
                        final File check = new File(curFile);
                        return check.exists();
                    }
                } catch (Exception e) {
                    // Errors while resolving the path are logged and fall through to false; errors
                    // outside this block, such as reading the setting, are dropped silently.
                    AppUtils2.logException(e);
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Schedules the size bar's animation through LayoutAnimRunnable. It runs at once when delay is
     * 0, or is posted on the home view after delay milliseconds. It needs all four views; if any
     * is missing it does nothing.
     */
    public final void animateSizeBar(long delay,
                                     boolean showAnim,
                                     boolean userTriggered) {
        final View compo = this.compoBar;
        final View widget = this.widgetContent;
        final FrameLayout bar = this.sizeBar;
        final View content = this.pageContent;
        if (compo == null || widget == null || bar == null || content == null) {
            return;
        }

        // Only a ConstraintLayout content gets a size bar; any other layout hides the bar at alpha
        // 0 and stops.
        if (!(content instanceof ConstraintLayout)) {
            bar.setAlpha(0f);
            bar.setVisibility(View.GONE);
            return;
        }

        // A show request is dropped entirely, not turned into a hide, while either pane is not on
        // screen; hide requests continue.
        if (showAnim && (!widget.isShown() || !compo.isShown())) {
            return;
        }

        // Wallpaper mode and full screen mode both force the hidden state, so callers must write
        // these settings before calling if the new state should count. toggleWallpaper does this
        // when showTip is true.
        if (SettingStore.getBooleanItem(SettingStore.wallpaperMode) || SettingStore.getBooleanItem(SettingStore.fullScreenmode)) {
            showAnim = false;
        }

        final boolean reallyShow = showAnim;

        final Runnable task = new LayoutAnimRunnable(this, reallyShow, userTriggered, bar);
        // A delay of zero runs the task synchronously on the caller's thread, so the bar is
        // settled before the caller continues.
        if (delay == 0L) {
            task.run();
        } else {
            this.home.postDelayed(task, delay);
        }
    }

    /**
     * Flips full screen according to the compo bar's current visibility: VISIBLE means enter,
     * anything else means leave. showTip marks a user request; only then is the fullScreenmode
     * setting written, a toast shown and the change animated. Without it the views just take the
     * new state. All exceptions are swallowed.
     */
    public final void toggleFullscreen(boolean showTip) {
        final Context context = this.context;
        final View compo = this.compoBar;
        // Without the compo bar or the page content there is nothing to hide; a user request gets
        // an error toast instead.
        if (compo == null || this.pageContent == null) {
            try {
                if (showTip) {
                    ToastUtils.showToastRes(context, R.string.index_home_fullscreen_error, 2);
                }
            } catch (Exception ignored) {
            }
            return;
        }

        final View content = this.pageContent;
        final WidgetContent widget = this.widgetContent;

        try {
            if (compo.getVisibility() == View.VISIBLE) {
                if (showTip) {
                    SettingStore.setBooleanItem(SettingStore.fullScreenmode, true);
                    ToastUtils.showToastRes(context, R.string.index_home_fullscreen_open, 3);
                }

                // In a ConstraintLayout both bars are hidden by id through a cloned ConstraintSet,
                // which leaves the other constraints unchanged.
                if (content instanceof ConstraintLayout) {
                    final ConstraintLayout constraint = (ConstraintLayout) content;
                    final ConstraintSet builder = new ConstraintSet();
                    builder.clone(constraint);
                    builder.setVisibility(R.id.compo_bar, View.GONE);
                    builder.setVisibility(R.id.size_bar, View.GONE);
                    // The transition must begin before applyTo so it records the old bounds. It
                    // leaves the widget's children out, so only the outer panes move.
                    if (showTip) {
                        TransitionManager.beginDelayedTransition(constraint, transitionFor(widget));
                    }
                    builder.applyTo(constraint);
                    return;
                } else if (content instanceof LinearLayout) {
                    final LinearLayout linear = (LinearLayout) content;
                    if (showTip) {
                        TransitionManager.beginDelayedTransition(linear, transitionFor(widget));
                    }
                    // Other layouts have no constraint set, so the compo bar is hidden directly
                    // and the size bar is hidden at once through animateSizeBar.
                    compo.setVisibility(View.GONE);
                    animateSizeBar(0L, false, false);
                    return;
                } else {
                    compo.setVisibility(View.GONE);
                    animateSizeBar(0L, false, false);
                    return;
                }
            }

            if (showTip) {
                SettingStore.setBooleanItem(SettingStore.fullScreenmode, false);
                ToastUtils.showToastRes(context, R.string.index_home_fullscreen_close, 3);
            }

            if (content instanceof ConstraintLayout) {
                final ConstraintLayout constraint = (ConstraintLayout) content;
                final ConstraintSet builder = new ConstraintSet();
                builder.clone(constraint);
                builder.setVisibility(R.id.compo_bar, View.VISIBLE);
                // Leaving full screen shows the size bar again only when wallpaper mode is off,
                // matching animateSizeBar, which keeps the bar hidden in that mode.
                builder.setVisibility(R.id.size_bar, SettingStore.getBooleanItem(SettingStore.wallpaperMode) ? View.GONE : View.VISIBLE);
                if (showTip) {
                    TransitionManager.beginDelayedTransition(constraint, transitionFor(widget));
                }
                builder.applyTo(constraint);
                return;
            } else if (content instanceof LinearLayout) {
                final LinearLayout linear = (LinearLayout) content;
                if (showTip) {
                    TransitionManager.beginDelayedTransition(linear, transitionFor(widget));
                }
                compo.setVisibility(View.VISIBLE);
                // The size bar comes back as a show request 500 ms later; showTip is passed on as
                // userTriggered.
                animateSizeBar(500L, true, showTip);
                return;
            } else {
                compo.setVisibility(View.VISIBLE);
                animateSizeBar(500L, true, showTip);
                return;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Flips wallpaper mode according to the widget area's visibility: VISIBLE means hide the
     * widgets and show the wallpaper, anything else means the reverse. The widget goes INVISIBLE
     * rather than GONE, so it keeps its space and the compo bar does not grow into it. As in
     * toggleFullscreen, showTip selects the animated user path that writes the setting and shows a
     * toast; otherwise the visibilities are set at once.
     */
    public final void toggleWallpaper(boolean showTip) {
        final View widget = this.widgetContent;

        if (widget == null) {
            return;
        }

        try {
            if (widget.getVisibility() == View.VISIBLE) {
                final Context context = this.context;
                final View wallpaper = this.wallpaperShow;
                if (showTip) {
                    fadeOut(widget);
                    if (wallpaper != null) {
                        fadeIn(wallpaper);
                    }
                    // FloatMapClickHandler gets false on entering wallpaper mode and true on
                    // leaving it, mirroring whether the widgets stay visible.
                    FloatMapClickHandler.postStateChange(false, false);
                    SettingStore.setBooleanItem(SettingStore.wallpaperMode, true);
                    ToastUtils.showToastRes(context, R.string.index_home_wallpaper_open, 3);
                } else {
                    widget.setVisibility(View.INVISIBLE);
                    if (wallpaper != null) {
                        wallpaper.setVisibility(View.VISIBLE);
                    }
                }
                // The size bar hides at once. With showTip, wallpaperMode is already true here, so
                // animateSizeBar would keep the bar hidden even if asked to show it.
                animateSizeBar(0L, false, showTip);
                return;
            }

            final Context context = this.context;
            final View wallpaper = this.wallpaperShow;
            if (showTip) {
                fadeIn(widget);
                if (wallpaper != null) {
                    fadeOut(wallpaper);
                }
                FloatMapClickHandler.postStateChange(true, false);
                // The setting is cleared before animateSizeBar below reads it; in the other order
                // the show request would be forced into a hide.
                SettingStore.setBooleanItem(SettingStore.wallpaperMode, false);
                ToastUtils.showToastRes(context, R.string.index_home_wallpaper_close, 3);
            } else {
                widget.setVisibility(View.VISIBLE);
                if (wallpaper != null) {
                    wallpaper.setVisibility(View.INVISIBLE);
                }
            }
            // Asks to show the bar again. On the silent path the stored wallpaperMode setting
            // still decides, because that path does not write it.
            animateSizeBar(0L, true, showTip);
        } catch (Exception ignored) {
        }
    }

    /**
     * Decides whether the widget area and the compo bar sit side by side (horizontalSplit true) or
     * stacked. It then restores their margins, adds the divider gap on the sides that face each
     * other, and reshapes the size bar into a vertical or horizontal strip. The split comes from
     * the first source that gives an answer: the home's explicit setting, the panes' anchors to
     * each other, the size bar's shape, the panes' centre positions, and finally the landscape
     * check.
     */
    public final void updateLayout() {
        final Boolean specifiedHorizontal = home.getSizeBarHorizontalSplit();
        final Context context = this.context;
        final View compo = this.compoBar;
        final View widget = this.widgetContent;
        final FrameLayout bar = this.sizeBar;

        boolean horizontalSplit;

        if (specifiedHorizontal != null) {
            horizontalSplit = specifiedHorizontal;
        } else {
            Boolean fromConstraint = null;

            if (pageContent instanceof ConstraintLayout && widget != null && compo != null) {
                final ViewGroup.LayoutParams lpWidgetRaw = widget.getLayoutParams();
                final ViewGroup.LayoutParams lpCompoRaw = compo.getLayoutParams();

                if (lpWidgetRaw instanceof ConstraintLayout.LayoutParams && lpCompoRaw instanceof ConstraintLayout.LayoutParams) {
                    final ConstraintLayout.LayoutParams lpW = (ConstraintLayout.LayoutParams) lpWidgetRaw;
                    final ConstraintLayout.LayoutParams lpC = (ConstraintLayout.LayoutParams) lpCompoRaw;

                    // The split counts as horizontal when either pane is anchored to the other by
                    // start, end, left or right, and as vertical when anchored by top or bottom.
                    final boolean horizontalByAnchor =
                        lpW.startToEnd == R.id.compo_bar ||
                            lpW.endToStart == R.id.compo_bar ||
                            lpW.leftToRight == R.id.compo_bar ||
                            lpW.rightToLeft == R.id.compo_bar ||
                            lpC.startToEnd == R.id.widget_content ||
                            lpC.endToStart == R.id.widget_content ||
                            lpC.leftToRight == R.id.widget_content ||
                            lpC.rightToLeft == R.id.widget_content;

                    final boolean verticalByAnchor =
                        lpW.topToBottom == R.id.compo_bar ||
                            lpW.bottomToTop == R.id.compo_bar ||
                            lpC.topToBottom == R.id.widget_content ||
                            lpC.bottomToTop == R.id.widget_content;

                    // If only one kind of anchor exists, it decides. If both exist, horizontal
                    // wins. If neither exists, the answer stays null and the next source is tried.
                    if (horizontalByAnchor != verticalByAnchor) {
                        fromConstraint = horizontalByAnchor;
                    } else if (horizontalByAnchor) {
                        fromConstraint = Boolean.TRUE;
                    }
                }
            }

            if (fromConstraint != null) {
                horizontalSplit = fromConstraint;
            } else {
                Boolean fromBarLayout = null;

                if (bar != null) {
                    final ViewGroup.LayoutParams lpBarRaw = bar.getLayoutParams();
                    if (lpBarRaw instanceof ConstraintLayout.LayoutParams) {
                        final ConstraintLayout.LayoutParams lpBar = (ConstraintLayout.LayoutParams) lpBarRaw;
                        // A bar with a fixed positive width and full height is a vertical strip,
                        // which belongs to a side-by-side split; the reverse shape belongs to a
                        // stacked split. If both shapes or neither match, this source gives no
                        // answer.
                        final boolean thinWidth = lpBar.width > 0 && lpBar.height == ViewGroup.LayoutParams.MATCH_PARENT;
                        final boolean thinHeight = lpBar.height > 0 && lpBar.width == ViewGroup.LayoutParams.MATCH_PARENT;

                        if (thinWidth != thinHeight) {
                            fromBarLayout = thinWidth;
                        }
                    }
                }

                if (fromBarLayout != null) {
                    horizontalSplit = fromBarLayout;
                } else if (widget != null && compo != null) {
                    // Compares the pane centres. Example: the widget spans x 0..600 and the compo
                    // bar x 600..1000, both y 0..400. The centres are 300 and 800 across and 200
                    // and 200 down, so dx is 500, dy is 0 and the split is horizontal. Ties go to
                    // horizontal.
                    final int w1 = (widget.getLeft() + widget.getRight()) / 2;
                    final int h1 = (widget.getTop() + widget.getBottom()) / 2;
                    final int w2 = (compo.getLeft() + compo.getRight()) / 2;
                    final int h2 = (compo.getTop() + compo.getBottom()) / 2;

                    final int dx = Math.abs(w1 - w2);
                    final int dy = Math.abs(h1 - h2);

                    // Both offsets zero, as happens before the first layout pass when all bounds
                    // are 0, gives no answer, so the orientation decides.
                    if (dx > 0 || dy > 0) {
                        horizontalSplit = dx >= dy;
                    } else {
                        horizontalSplit = AppUtils.isLandscape(context);
                    }
                } else {
                    horizontalSplit = AppUtils.isLandscape(context);
                }
            }
        }

        // Margins are reset from the snapshots first, so gap margins left over from the other
        // split direction are cleared before the new gap is added.
        if (widgetMargins != null && compoMargins != null && widget != null && compo != null) {
            final ViewGroup.LayoutParams lpWidgetRaw = widget.getLayoutParams();
            final ViewGroup.LayoutParams lpCompoRaw = compo.getLayoutParams();
            if (lpWidgetRaw instanceof ConstraintLayout.LayoutParams &&
                lpCompoRaw instanceof ConstraintLayout.LayoutParams) {
                final ConstraintLayout.LayoutParams lpW = (ConstraintLayout.LayoutParams) lpWidgetRaw;
                final ConstraintLayout.LayoutParams lpC = (ConstraintLayout.LayoutParams) lpCompoRaw;

                lpW.leftMargin = widgetMargins.left;
                lpW.topMargin = widgetMargins.top;
                lpW.rightMargin = widgetMargins.right;
                lpW.bottomMargin = widgetMargins.bottom;
                lpW.setMarginStart(widgetMargins.marginStart);
                lpW.setMarginEnd(widgetMargins.marginEnd);

                lpC.leftMargin = compoMargins.left;
                lpC.topMargin = compoMargins.top;
                lpC.rightMargin = compoMargins.right;
                lpC.bottomMargin = compoMargins.bottom;
                lpC.setMarginStart(compoMargins.marginStart);
                lpC.setMarginEnd(compoMargins.marginEnd);

                // The gap width is given in dp and converted to pixels for the current screen.
                final int spacingDp = BaseSwap.getDividerWidgetGapDp();
                final int spacingPx = AppUtils.dpToPx(context, spacingDp);

                if (horizontalSplit) {
                    applyMarginById(lpW, R.id.compo_bar, spacingPx);
                    applyMarginById(lpC, R.id.widget_content, spacingPx);
                } else {
                    // Stacked panes get the gap only on the top or bottom sides anchored to the
                    // other pane; their start and end margins stay at the snapshot values.
                    if (lpW.bottomToTop == R.id.compo_bar) {
                        lpW.bottomMargin = spacingPx;
                    }
                    if (lpW.topToBottom == R.id.compo_bar) {
                        lpW.topMargin = spacingPx;
                    }
                    if (lpC.bottomToTop == R.id.widget_content) {
                        lpC.bottomMargin = spacingPx;
                    }
                    if (lpC.topToBottom == R.id.widget_content) {
                        lpC.topMargin = spacingPx;
                    }
                }

                // Setting the params back makes each view request a new layout, so the margin
                // changes take effect.
                widget.setLayoutParams(lpW);
                compo.setLayoutParams(lpC);
            }
        }

        if (bar != null) {
            final ViewGroup.LayoutParams lpBarRaw = bar.getLayoutParams();
            if (lpBarRaw instanceof ConstraintLayout.LayoutParams) {
                final ConstraintLayout.LayoutParams lpBar = (ConstraintLayout.LayoutParams) lpBarRaw;

                // Translations are cleared because an offset along the old axis would push the
                // reshaped bar out of place.
                bar.setTranslationX(0f);
                bar.setTranslationY(0f);

                if (horizontalSplit) {
                    // Side by side: the bar becomes a thin full-height strip pinned to the
                    // parent's top and bottom (0 is the parent id, -1 is unset). Its parent left,
                    // right, start and end pins are cleared, and its anchors to sibling views are
                    // left as they are.
                    lpBar.width = AppUtils.dpToPx(context, BaseSwap.getDividerTouchSizeDp());
                    lpBar.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    lpBar.topToTop = 0;
                    lpBar.topToBottom = -1;
                    lpBar.bottomToTop = -1;
                    lpBar.bottomToBottom = 0;
                    lpBar.leftToLeft = -1;
                    lpBar.rightToRight = -1;
                    lpBar.startToStart = -1;
                    lpBar.endToEnd = -1;

                    lpBar.topMargin = 0;
                    lpBar.bottomMargin = 0;
                } else {
                    lpBar.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lpBar.height = AppUtils.dpToPx(context, BaseSwap.getDividerTouchSizeDp());

                    // Stacked: the bar becomes a thin full-width strip pinned to the parent on
                    // left, right, start and end, with its parent top and bottom pins cleared; its
                    // top and bottom anchors to siblings are kept.
                    lpBar.leftToLeft = 0;
                    lpBar.startToEnd = -1;
                    lpBar.endToStart = -1;
                    lpBar.rightToRight = 0;
                    lpBar.startToStart = 0;
                    lpBar.leftToRight = -1;
                    lpBar.rightToLeft = -1;
                    lpBar.endToEnd = 0;
                    lpBar.topToTop = -1;
                    lpBar.bottomToBottom = -1;

                    lpBar.leftMargin = 0;
                    lpBar.rightMargin = 0;
                }

                bar.setLayoutParams(lpBar);
            }
        }
    }

    /**
     * Handles a user's mode request. While busy is true it does nothing. Each mode has a
     * confirmation setting and a message. Until that setting is true, a dialog with cancel and
     * confirm buttons is shown and the mode is not changed here; the confirm button hands this
     * controller, the setting key and the type to SwitchConfirmListener. Once confirmed, wallpaper
     * and full screen run their toggles as user requests.
     */
    public final void switchMode(IndexModeType type) {
        if (busy) {
            return;
        }

        final PreferenceKey config;
        final int text;

        switch (type) {
            case WALLPAPER_MODE:
                config = SettingStore.wallpaperModeConfirmed;
                text = R.string.index_home_wallpaper_msg;
                break;

            case FULL_SCREEN_MODE:
                config = SettingStore.fullScreenModeConfirmed;
                text = R.string.index_home_fullscreen_msg;
                break;

            case SPARE_HOME_MODE:
                config = SettingStore.spareHomeMode;
                text = R.string.index_home_spare_msg;
                break;

            // Any other mode type is reported and ignored.
            default:
                DoubleReducer.reportUnexpected();
                return;
        }

        final boolean confirmed = SettingStore.getBooleanItem(config);
        final Context context = this.context;
        if (!confirmed) {
            final BaseDialogBuilder builder = new ItemFactory(context);
            builder.setTitle(R.string.msg_tips);
            builder.setMessage(text);
            final BaseDialogBuilder dialog = (ItemFactory) builder.setOkButton(R.string.msg_cancel, null);
            dialog.bindLifecycle(new ToggleFlagCallback((byte) 5));
            ((ItemFactory) dialog.setOtherButton(R.string.msg_sure, new SwitchConfirmListener(this, config, type, (byte) 6))).show();
            return;
        }
        switch (type) {
            case WALLPAPER_MODE:
                toggleWallpaper(true);
                return;

            case FULL_SCREEN_MODE:
                toggleFullscreen(true);
                return;

            case SPARE_HOME_MODE:
                try {
                    // A missing spare layout fails with a toast before any state changes.
                    if (!hasSpareLayout()) {
                        ToastUtils.showToastRes(context, R.string.event_view_use_spare_fail, 2);
                        return;
                    }

                    if (this.spareSwitching) {
                        return;
                    }

                    /*Switch to home page first and then switch the homepage layout.*/
                    if (IndexPage.getCurrentPage() != IndexPage.HOME) {
                        IndexPage.skipPage(IndexPage.HOME);
                    }

                    ToastUtils.showToastRes(context, R.string.event_view_use_spare_tips, 3);
                    // Each orientation has its own spare choice, and only the current one is
                    // flipped; switching in portrait leaves the landscape choice unchanged.
                    final PreferenceKey key = AppUtils.isLandscape(context) ? SettingStore.spareHome : SettingStore.spareHomeVer;
                    final boolean chosen = SettingStore.getBooleanItem(key);
                    SettingStore.setBooleanItem(key, !chosen);

                    /*Hide the home page while loading, then rebuild it after a delay.*/
                    final IndexHome home = this.home;
                    if (this.spareSwitching) {
                        return;
                    }

                    // The flag is set before posting, so another request during the 888 ms wait
                    // returns at the check above.
                    this.spareSwitching = true;

                    if (home.getVisibility() != View.INVISIBLE) {
                        home.setVisibility(View.INVISIBLE);
                    }

                    DrawableUtils.showLoading(context, R.string.data_loading);
                    // The home stays hidden while the data_loading message shows, and
                    // HomeDelayRunnable is posted to run 888 ms later.
                    home.postDelayed(new HomeDelayRunnable(home, (byte) 0), 888L);
                    return;
                } catch (Exception ignored) {
                }
        }
    }

    /** Fades a view in from transparent. */
    public static void fadeIn(View view) {
        // Alpha is zeroed before the view becomes visible, so it never flashes at full opacity;
        // the fade then takes 300 ms.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300L).start();
    }

    /** Fades a view out; it stays INVISIBLE, keeping its space. */
    public static void fadeOut(View view) {
        // Alpha returns to 1 after hiding, so a later plain setVisibility(VISIBLE), as on
        // toggleWallpaper's silent path, shows the view fully.
        view.animate().alpha(0f).setDuration(300L).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(1f);
        }).start();
    }

    /** Moves the home's parts to their new bounds, leaving the widget's own children alone. */
    public static Transition transitionFor(View widget) {
        // AutoTransition fades views out, moves changed bounds and fades views in; with a null
        // widget, nothing is excluded.
        Transition transition = new AutoTransition();
        if (widget != null) {
            transition.excludeChildren(widget, true);
        }
        return transition;
    }
}
