/*
 * Hosts widget children on a grid whose column and row counts depend on orientation, loading the
 * saved or default layout at construction and scaling every child from cell units to pixels when
 * the size changes. Long presses toggle edit mode or start a drag through the shared
 * WidgetDragListener, and leaving edit mode saves the layout through ResourceIds. Event-bus
 * handlers add, reload and remove widgets, toggle fullscreen mode, refresh colours, route dots
 * events, and choose an embedded view for split launches. The static grid fields are shared by all
 * instances: the constructor sets the cell counts and onSizeChanged sets the pixel size of a cell.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.MemoryLevel;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.base.GridBackgroundView;
import com.ixveza.widget3.base.WidgetDragPreviewView;
import com.ixveza.widget3.base.WidgetEditBar;
import com.ixveza.widget3.chlid.TaskView;
import com.ixveza.widget3.enums.EditMode;
import com.ixveza.widget3.model.LayoutInfo;
import com.ixveza.widget3.model.ReloadInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WidgetChildTask;
import unnamed.IndexModeSetup;
import unnamed.ErrorReporter;
import unnamed.WidgetGroupKey;
import unnamed.EditBarTask;
import unnamed.WidgetDragListener;
import unnamed.ContainerTask;
import unnamed.SortComparator;
import unnamed.WidgetChildRunnable;
import unnamed.DisplayUtils;
import unnamed.DotsEvent2;
import unnamed.DotsOpenTask;
import unnamed.WidgetListJson;
import unnamed.DotsManager;
import unnamed.AppLauncher;
import unnamed.DayNightEvent;
import unnamed.ResourceIds;
import unnamed.AnalyticsEvents;
import unnamed.Interpolators;
import unnamed.MainThreads;
import unnamed.EventType2;
import unnamed.SplitLaunchEvent;
import unnamed.Preconditions3;
import unnamed.DisconnectAction;
import unnamed.ToastHelper;
import unnamed.WidgetGroupSelectEvent;
import unnamed.AppRepository;
import unnamed.WidgetStateCache;
import org.greenrobot.eventbus.Subscribe;

public class WidgetContainer extends FrameLayout implements View.OnLongClickListener,
    View.OnClickListener {

  /**
   * Number of grid columns, shared statically and overwritten by each new container: 128 in
   * landscape and 72 in portrait.
   */
  public static float maxWidth;
  /**
   * Number of grid rows: 72 in landscape and 128 in portrait, the reverse of maxWidth.
   */
  public static float maxHeight;

  /**
   * Pixel width of one cell, equal to view width divided by maxWidth; it is set only in
   * onSizeChanged and keeps its old value (0 at first) until then.
   */
  public static float gridWidth;
  public static float gridHeight;

  /**
   * Truncates the float column count to int so it can clamp integer cell weights.
   */
  public static int getMaxWidth() {
    return (int) maxWidth;
  }

  public static int getMaxHeight() {
    return (int) maxHeight;
  }

  public static float getGridWidth() {
    return gridWidth;
  }

  public static float getGridHeight() {
    return gridHeight;
  }

  public WidgetContainer(Context context) {
    super(context);

    // Empties the static WidgetStateCache entries before this container loads its widgets.
    WidgetStateCache.entries.clear();

    // For example, in portrait the grid is 72 columns by 128 rows, and in landscape it is 128 by
    // 72.
    maxWidth = DisplayUtils.isLandscape(context) ? 128f : 72f;
    maxHeight = !DisplayUtils.isLandscape(context) ? 128f : 72f;
    setOnLongClickListener(this);
    setOnClickListener(this);

    // Inserted at index 0 so it is drawn beneath every widget child; it stays hidden until edit
    // mode is entered.
    gridBackgroundView = new GridBackgroundView(mContext);
    addView(gridBackgroundView, 0);
    gridBackgroundView.setVisibility(GONE);

    // The listener keeps a reference to this container, which onLongClick reads back as its
    // container field.
    touchListener = new WidgetDragListener(this);

    // Load the saved layout for the current orientation, or the default one
    boolean landscape = DisplayUtils.isLandscape(mContext);
    String json;
    if (landscape) {
      json = AnalyticsEvents.getString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE);
    } else {
      json = AnalyticsEvents.getString(AnalyticsEvents.WIDGET_LAYOUT_PORTRAIT);
    }
    // A parse failure is swallowed and leaves widgets null, which falls through to the default
    // layout below.
    List widgets = null;
    if (!TextUtils.isEmpty(json)) {
      try {
        widgets = (List) WidgetListJson.fromJson(json, WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
      } catch (Exception ignore) {
      }
    }
    if (widgets == null || widgets.isEmpty()) {
      widgets = landscape ? ResourceIds.defaultLandscapeWidgets(mContext)
          : ResourceIds.defaultPortraitWidgets(mContext);
    }
    // Widgets are added by a posted task, so they arrive after the constructor has returned rather
    // than during it.
    post(new ContainerTask(this, widgets, (byte) 1));

    // Startup mode 1 sets the fullscreen flag, 2 sets the wallpaper flag and 3 runs
    // IndexModeSetup; any other value does nothing, and any exception is ignored.
    try {
      int mode =
          AnalyticsEvents.getInt(AnalyticsEvents.STARTUP_INDEX_MODE);
      switch (mode) {
        case 1:
          AnalyticsEvents.putBoolean(AnalyticsEvents.FULLSCREEN_MODE, true);
          break;
        case 2:
          AnalyticsEvents.putBoolean(AnalyticsEvents.WALLPAPER_MODE, true);
          break;
        case 3:
          new IndexModeSetup(context).apply();
          break;
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * These final fields are assigned in the constructor above, even though they are declared after
   * it.
   */
  public final GridBackgroundView gridBackgroundView;
  public final WidgetDragListener touchListener;
  /**
   * Created lazily on first attach, so it is null until the view is attached to a window.
   */
  public WidgetEditBar editBar = null;
  public boolean editMode = false;

  public GridBackgroundView getGridBackgroundView() {
    return gridBackgroundView;
  }

  public WidgetDragListener getTouchListener() {
    return touchListener;
  }

  public WidgetEditBar getWidgetEditBar() {
    return editBar;
  }

  /**
   * Registers for events through DisplayUtils and creates the edit bar only once; it starts
   * invisible and is added last, so it sits above the existing children.
   */
  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    DisplayUtils.registerEvents(this);

    if (editBar == null) {
      editBar = new WidgetEditBar(mContext, this);
      editBar.setVisibility(View.INVISIBLE);
      addView(editBar);
    }
  }

  /**
   * Unregisters from the default EventBus only if registered, so detaching twice does no harm.
   */
  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public final void bringEditBarToFront() {
    if (editBar != null) {
      editBar.bringToFront();
    }
  }

  /**
   * Always updates the background grid size and cell counts, but recomputes cell size and
   * repositions children only on a real resize.
   */
  @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    float maxX = maxWidth;
    float maxY = maxHeight;

    gridBackgroundView.width = w;
    gridBackgroundView.height = h;
    gridBackgroundView.columnCount = maxX;
    gridBackgroundView.rowCount = maxY;
    gridBackgroundView.invalidate();
    // The first size change, from 0x0, skips this block, so gridWidth and gridHeight are not
    // updated at that point.
    if (oldh != 0 || oldw != 0) {
      gridWidth = getWidth() / maxWidth;
      gridHeight = getHeight() / maxHeight;

      for (int i = 0; i < getChildCount(); ++i) {
        View child = getChildAt(i);
        if (!(child instanceof BaseWidgetChild)) {
          continue;
        }
        WidgetInfo widgetInfo = ((BaseWidgetChild) child).getWidgetInfo();

        // Weights are clamped to the grid. Example: width 1080 px with 72 columns gives gridWidth
        // 15; a widget 80 wide clamps to 72 cells, and its locationX of 10 clamps to min(72 - 72,
        // 10) = 0, so it is placed at left 0 with width 1080.
        int oriWidth = Math.min(getMaxWidth(), widgetInfo.getWidthWeight());
        int oriHeight = Math.min(getMaxHeight(), widgetInfo.getHeightWeight());
        int oriLeftX = Math.min(getMaxWidth() - oriWidth, widgetInfo.getLocationX());
        int oriTopY = Math.min(getMaxHeight() - oriHeight, widgetInfo.getLocationY());

        int left = (int) (getGridWidth() * oriLeftX);
        int top = (int) (getGridHeight() * oriTopY);
        int width = (int) (getGridWidth() * oriWidth);
        int height = (int) (getGridHeight() * oriHeight);

        // Children without layout params are left where they are.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params != null) {
          params.width = width;
          params.height = height;
          child.setX(left);
          child.setY(top);

          child.setLayoutParams(params);
        }
      }
    }
  }

  /**
   * A long press on the empty container toggles edit mode; a long press on a widget enters edit
   * mode if needed and starts dragging that widget.
   */
  @Override public final boolean onLongClick(View view) {
    if (view == this) {
      setEditMode(!editMode);
      return true;
    }

    if (view instanceof BaseWidgetChild) {
      BaseWidgetChild child = (BaseWidgetChild) view;
      child.getWidgetInfo()
          .setIndex(
              indexOfChild(child)); //Save layout index of current widget instance to avoid disorder
      if (!editMode) {
        setEditMode(true);
      }
      WidgetDragListener touchListener = this.touchListener;
      WidgetContainer widgetContainer = touchListener.container;
      // If the widget belongs to a different parent than the listener's container, the press is
      // consumed without starting a drag.
      if (child.getParent() != widgetContainer) return true;
      BaseWidgetChild oldCurrentView = touchListener.currentView;
      // A drag already in progress on a different widget is ended before this widget becomes the
      // current view.
      if (oldCurrentView != null) {
        if (oldCurrentView != child) {
          touchListener.endDrag();
        }
      }
      touchListener.currentView = child;
      // The drag origin and centre are recorded only when no drag is active, so an ongoing drag
      // keeps its starting point.
      if (!touchListener.dragging) {
        touchListener.centerX = child.getX() + child.getWidth() / 2f;
        touchListener.centerY = child.getY() + child.getHeight() / 2f;
        touchListener.startX = child.getX();
        touchListener.startY = child.getY();
      }
      // Clears any running animation and the pressed or long-press state, so the widget starts the
      // drag at full opacity and without a pressed highlight.
      child.animate().cancel();
      child.setAlpha(1f);
      child.cancelLongPress();
      child.setPressed(false);
      child.refreshDrawableState();
      child.jumpDrawablesToCurrentState();
      child.bringToFront();
      touchListener.removePreview();
      WidgetDragPreviewView widgetDragPreviewView = new WidgetDragPreviewView(child.getContext(), child);
      // Because the child was just brought to the front, inserting at its index places the preview
      // directly beneath it; Math.max guards against a -1 index.
      widgetContainer.addView(widgetDragPreviewView, Math.max(0, widgetContainer.indexOfChild(child)));
      touchListener.previewView = widgetDragPreviewView;
      WidgetInfo widgetInfo = touchListener.toWidgetInfo(child);
      touchListener.updatePreview(widgetInfo, true);
      touchListener.startDrag(child);
      // Shrinks the dragged widget to 90% over 160 ms as visual feedback.
      child.animate()
          .scaleX(0.9f)
          .scaleY(0.9f)
          .setDuration(160L)
          .setInterpolator(new DecelerateInterpolator())
          .start();
      // Moves the edit bar back above the widget that bringToFront raised.
      widgetContainer.bringEditBarToFront();
      return true;
    }
    return false;
  }

  /**
   * Saves the current widget layout.
   */
  public final void saveLayout() {
    // Persists the list from getWidgets, which also rewrites each widget's index to its current
    // child position.
    ResourceIds.saveWidgets(mContext, getWidgets());
  }

  /**
   * @return Returns all widget infos attached to this view
   */
  public List<WidgetInfo> getWidgets() {
    // Index is the raw child position, which counts non-widget children too. For example, with the
    // grid background at 0, the first widget gets index 1.
    ArrayList<WidgetInfo> widgets = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if ((view instanceof BaseWidgetChild)) {
        BaseWidgetChild widget = (BaseWidgetChild) view;
        WidgetInfo info = widget.getWidgetInfo();
        info.setIndex(indexOfChild(widget));
        widgets.add(info);
      }
    }
    return widgets;
  }

  public final void removeWidgetViews() {
    // Widgets are collected first and removed afterwards, because removing during the indexed loop
    // would shift later children and skip some.
    List<BaseWidgetChild> widgetList = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if (view instanceof BaseWidgetChild) {
        widgetList.add((BaseWidgetChild) view);
      }
    }
    for (BaseWidgetChild widget : widgetList) {
      removeView(widget);
    }
  }

  /**
   * Toggle layout edit mode
   *
   * @param editMode Enable or disable edit mode
   */
  public void setEditMode(boolean editMode) {
    // Entering edit mode shows the bar and grid, stops AutoService when the activity is in auto
    // mode, locks the view pager and turns wallpaper mode off. Leaving it hides the bar, ends any
    // drag, saves and hides the grid. Both cases then pass the flag to every widget child.
    this.editMode = editMode;
    WidgetEditBar editBar = this.editBar;

    if (editMode) {
      if (editBar != null) {
        editBar.animateIn();
      }
      gridBackgroundView.setVisibility(VISIBLE);
      bringEditBarToFront();
      if (DisplayUtils.isAutoServiceEnabled()) {
        if (mContext instanceof MainActivity && ((MainActivity) mContext).isAutoMode()) {
          AutoService.stop();
        }
      }
      DisplayUtils.postEvent(
          EventType2.LOCK_VIEW_PAGER);
      if (AnalyticsEvents.getBoolean(
          AnalyticsEvents.WALLPAPER_MODE)) {
        Preconditions3.switchWallpaperMode(this, false);
      }
    } else { //disable edit mode
      if (editBar != null) {
        // Slides the bar up by its own height while fading it to half opacity over 266 ms, then
        // runs EditBarTask at the end.
        editBar.animate()
            .translationY(-editBar.getHeight())
            .alpha(0.5f)
            .setDuration(266L)
            .setInterpolator(new AccelerateInterpolator())
            .withEndAction(new EditBarTask(editBar, (byte) 2))
            .start();
      }
      // The layout is saved on every exit from edit mode, whether or not anything moved.
      touchListener.endDrag();
      saveLayout();
      ToastHelper.showToast(mContext, R.string.widget3_widget_save_tips, 3);
      gridBackgroundView.setVisibility(GONE);
      // A DisconnectAction runs 300 ms after leaving edit mode.
      postDelayed(new DisconnectAction((byte) 12), 300L);
    }

    for (int i = 0; i < getChildCount(); i++) {
      View childAt = this.getChildAt(i);
      if (childAt instanceof BaseWidgetChild) {
        ((BaseWidgetChild) childAt).setEditMode(editMode);
      }
    }
  }

  /**
   * A tap on the empty container only leaves edit mode; it never enters it.
   */
  @Override public final void onClick(View view) {
    if (view == this) {
      if (editMode) {
        setEditMode(false);
      }
    }
  }

  /* event bus */

  @Subscribe
  public void onMessageEvent(IndexModeType indexMode) {
    // WALLPAPER_MODE switches wallpaper mode on; FULL_SCREEN_MODE toggles the stored fullscreen
    // flag and relays out the widgets; other values are ignored.
    switch (indexMode) {
      case WALLPAPER_MODE:
        Preconditions3.switchWallpaperMode(this, true);
        break;
      case FULL_SCREEN_MODE:
        // fullscreenMode is the state before this event, and targetFullscreenMode is the state it
        // switches to.
        boolean fullscreenMode = AnalyticsEvents.getBoolean(
            AnalyticsEvents.FULLSCREEN_MODE);
        boolean targetFullscreenMode = !fullscreenMode;
        boolean layoutChanged = false;

        List<BaseWidgetChild> stayFullscreen = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
          View view = getChildAt(i);
          if (!(view instanceof BaseWidgetChild)) {
            continue;
          }

          BaseWidgetChild child = (BaseWidgetChild)
              view;
          // A widget not yet marked fullscreen has its current geometry copied into its full*
          // fields and is marked. Only widgets that were already marked go into stayFullscreen and
          // are moved below.
          if (!child.getWidgetInfo().isFullscreenMode()) {
            layoutChanged = true;
            WidgetInfo widgetInfo = child.getWidgetInfo();
            widgetInfo.setFullscreenMode(true);
            widgetInfo.setFullHeightWeight(widgetInfo.getHeightWeight())//Save full screen layout info
                .setFullWidthWeight(widgetInfo.getWidthWeight())
                .setFullLeftWeight(widgetInfo.getLocationX())
                .setFullTopWeight(widgetInfo.getLocationY());

            widgetInfo.set(widgetInfo);
            child.setSizeHandleFullScreenMode(targetFullscreenMode);
          } else {
            //already full screen mode, hide or show view
            child.setSizeHandleFullScreenMode(targetFullscreenMode);
            stayFullscreen.add(child);
          }
        }

        if (layoutChanged) {//if layout modified, save it
          saveLayout();
        }

        if (fullscreenMode) {
          ToastHelper.showToast(getContext(), R.string.index_home_fullscreen_close, 3);
        } else {
          ToastHelper.showToast(getContext(), R.string.index_home_fullscreen_open, 3);
        }

        // Entering fullscreen uses the full* geometry and leaving it uses the normal location and
        // weights. Example: gridWidth 15 with fullLeftWeight 4 gives left = 60 px.
        if (!stayFullscreen.isEmpty()) {
          for (BaseWidgetChild child : stayFullscreen) {
            WidgetInfo widgetInfo = child.getWidgetInfo();
            int newX = !fullscreenMode ? widgetInfo.getFullLeftWeight()
                : widgetInfo.getLocationX();
            int newY = !fullscreenMode ? widgetInfo.getFullTopWeight()
                : widgetInfo.getLocationY();
            int left = (int) (getGridWidth() * newX);
            int top = (int) (getGridHeight() * newY);
            int maxColumnSpan =
                !fullscreenMode ? widgetInfo.getFullWidthWeight()
                    : widgetInfo.getWidthWeight();
            int maxRowSpan = !fullscreenMode ? widgetInfo.getFullHeightWeight()
                : widgetInfo.getHeightWeight();
            int targetWidth = (int) (getGridWidth() * maxColumnSpan);
            int targetHeight = (int) (getGridHeight() * maxRowSpan);
            // Widgets hidden in fullscreen are made visible when leaving fullscreen and GONE when
            // entering it.
            if (widgetInfo.isFullscreenModeHide()) {
              try {
                // The change is applied at once, without animation, for a wallpaper-mode widget
                // while wallpaper mode is on, under low memory, or when the child is detached.
                if ((child.getWidgetInfo().isWallpaperMode() && AnalyticsEvents.getBoolean(
                    AnalyticsEvents.WALLPAPER_MODE))
                    || MemoryLevel.isLowMemory()
                    || !child.isAttachedToWindow()) {
                  child.setSize(targetWidth, targetHeight);
                  child.moveToX(left);
                  child.moveToY(top);
                  child.applyVisibility(
                      fullscreenMode ? View.VISIBLE : View.GONE);
                } else {
                  child.animate().cancel();
                  // When leaving fullscreen, the widget is resized and moved first, then fades in
                  // from 0 after a 220 ms delay over 220 ms.
                  if (fullscreenMode) {
                    child.setSize(targetWidth, targetHeight);
                    child.moveToX(left);
                    child.moveToY(top);
                    child.applyAlpha(0f);
                    child.applyVisibility(View.VISIBLE);
                    child.animate().alpha(1f)
                        .setStartDelay(220L)
                        .setDuration(220L)
                        .setInterpolator(Interpolators.FADE_IN)
                        .withStartAction(
                            new WidgetChildTask(child, (byte) 6))
                        .withEndAction(
                            new WidgetChildTask(child, (byte) 7))
                        .start();
                  } else {
                    // When entering fullscreen, the widget fades out over 220 ms, and the resize
                    // and move with the target values run in the end action.
                    child.setAlpha(1f);
                    child.animate().alpha(0f)
                        .setStartDelay(0L)
                        .setDuration(220L)
                        .setInterpolator(Interpolators.FADE_OUT)
                        .withStartAction(
                            new WidgetChildTask(child, (byte) 5))
                        .withEndAction(
                            new WidgetChildRunnable(child,
                                targetWidth, targetHeight,
                                left, top, (byte) 1))
                        .start();
                  }
                }
              } catch (Exception ignore) {
              }
            } else {
              // A visible widget moves only if its fullscreen geometry differs from its normal
              // geometry in at least one of the four values.
              if (widgetInfo.getFullWidthWeight()
                  != widgetInfo.getWidthWeight()
                  || widgetInfo.getFullHeightWeight()
                  != widgetInfo.getHeightWeight()
                  || widgetInfo.getFullLeftWeight()
                  != widgetInfo.getLocationX()
                  || widgetInfo.getFullTopWeight()
                  != widgetInfo.getLocationY()) {
                // Under low memory or when detached, the widget is moved and resized directly,
                // without the fade.
                if (MemoryLevel.isLowMemory()
                    || !child.isAttachedToWindow()) {
                  child.moveToX(left);
                  child.moveToY(top);
                  child.setSize(targetWidth, targetHeight);
                } else {
                  // Starts from full opacity with highlight on, then fades out over 220 ms; the
                  // new position and size are applied by the end action.
                  child.applyAlpha(1f);
                  child.onHighlightChanged(true);
                  child.animate().cancel();
                  child.animate().alpha(0f)
                      .setStartDelay(0L)
                      .setDuration(220L)
                      .setInterpolator(Interpolators.FADE_OUT)
                      .withEndAction(
                          new WidgetChildRunnable(child, left, top,
                              targetWidth, targetHeight, (byte) 0))
                      .start();
                }
              }
            }
          }
        }
        // The stored flag is written only after all children are handled, so every read above sees
        // the state from before this event.
        AnalyticsEvents.putBoolean(
            AnalyticsEvents.FULLSCREEN_MODE,
            targetFullscreenMode);
        break;
    }
  }

  @Subscribe
  public void onMessageEvent(WidgetGroupKey event) {
    // Removes every child that matches the group, and saves only when at least one child was
    // removed.
    WidgetGroupInfo widgetGroupInfo = event.info;
    ArrayList<ReloadInfo> reloadInfos = findReloadInfos(widgetGroupInfo);
    if (reloadInfos.isEmpty()) {
      return;
    }

    for (ReloadInfo info : reloadInfos) {
      removeView(info.child());
    }

    saveLayout();
  }

  @Subscribe
  public void onMessageEvent(WidgetGroupSelectEvent event) {
    // Reloads each child that matches the group with the group's WidgetInfo; if none matches, it
    // shows the find-widget text with the group name and returns.
    WidgetGroupInfo widgetGroupInfo = event.groupInfo;
    ArrayList<ReloadInfo> reloadInfos = findReloadInfos(widgetGroupInfo);
    if (reloadInfos.isEmpty()) {
      ToastHelper.showText(mContext, String.format(mContext.getString(R.string.widget3_find_widget),
          widgetGroupInfo.getName()),
          1);
      return;
    }

    List<WidgetInfo> widgetInfos = new ArrayList<>();
    for (ReloadInfo info : reloadInfos) {
      BaseWidgetChild child = info.child();
      WidgetInfo oldWidgetInfo = child.getWidgetInfo();
      WidgetInfo newWidgetInfo = info.widgetInfo();
      // The replacement keeps the old widget's id, index, fullscreen flag, location and size, so
      // it appears in the same place.
      newWidgetInfo.setId(oldWidgetInfo.getId())
          .setIndex(oldWidgetInfo.getIndex())
          .setFullscreenMode(oldWidgetInfo.isFullscreenMode())
          .setLocationX(oldWidgetInfo.getLocationX())
          .setLocationY(oldWidgetInfo.getLocationY())
          .setWidthWeight(oldWidgetInfo.getWidthWeight())
          .setHeightWeight(oldWidgetInfo.getHeightWeight());
      widgetInfos.add(newWidgetInfo);
      // The child is released before being removed; the new infos are added together after the
      // loop.
      child.release();
      removeView(child);
    }
    ResourceIds.addWidgets(this, widgetInfos);
    saveLayout();
    // The tip shows the group name and the number of widgets reloaded, for example "3".
    ToastHelper.showText(mContext,
        String.format(mContext.getString(R.string.widget3_reload_tips), widgetGroupInfo.getName(),
            widgetInfos.size() + ""), 1);
  }

  /**
   * Maps each group WidgetInfo by its layout widgetKey, skipping those without layout info; for a
   * duplicate key the later entry wins. Each child whose key is in the map is then paired with the
   * group's info. An empty group, or one with no keys, returns an empty list.
   */
  public final ArrayList<ReloadInfo> findReloadInfos(WidgetGroupInfo widgetGroupInfo) {
    ArrayList<ReloadInfo> reloadInfos = new ArrayList<>();
    Collection<WidgetInfo> widgetInfos = widgetGroupInfo.getWidgetInfos();
    if (widgetInfos.isEmpty()) {
      return reloadInfos;
    }

    Map<String, WidgetInfo> widgetInfoMap = new HashMap<>();
    for (WidgetInfo widgetInfo : widgetInfos) {
      LayoutInfo layoutInfo = widgetInfo.getLayoutInfo();
      if (layoutInfo != null) {
        widgetInfoMap.put(layoutInfo.widgetKey(), widgetInfo);
      }
    }

    if (widgetInfoMap.isEmpty()) {
      return reloadInfos;
    }

    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if ((view instanceof BaseWidgetChild)) {
        BaseWidgetChild child = (BaseWidgetChild) view;
        WidgetInfo widgetInfo = child.getWidgetInfo();
        LayoutInfo layoutInfo = widgetInfo.getLayoutInfo();
        if (layoutInfo != null) {
          WidgetInfo oldWidgetInfo = widgetInfoMap.get(layoutInfo.widgetKey());
          if (oldWidgetInfo != null) {
            reloadInfos.add(new ReloadInfo(child, oldWidgetInfo));
          }
        }
      }
    }
    return reloadInfos;
  }

  @Subscribe
  public void onMessageEvent(WidgetInfo widgetInfo) {//Add widget
    // Caps how many widgets of one type may exist: 10 for EMBED_VIEW, 5 for FLOAT_VIEW; -1 means
    // no cap.
    int maxCount;
    switch (widgetInfo.getWidgetType()) {
      case EMBED_VIEW:
        maxCount = 10;
        break;
      case FLOAT_VIEW:
        maxCount = 5;
        break;
      default:
        maxCount = -1;
        break;
    }

    if (maxCount != -1) {
      int existCount = 0;
      for (int i = 0; i < getChildCount(); i++) {
        View view = getChildAt(i);
        if ((view instanceof BaseWidgetChild)) {
          BaseWidgetChild widget = (BaseWidgetChild) view;
          if (widget.getWidgetInfo().getWidgetType() == widgetInfo.getWidgetType()) {
            existCount++;
          }
        }
      }

      // At the cap, a toast is shown and the widget is not added.
      if (existCount >= maxCount) {
        ToastHelper.showToast(getContext(), R.string.widget3_widget_max, 2);
        return;
      }
    }

    // Places the new widget centred in cells. Example: width 1080, gridWidth 15 and widthWeight 24
    // give (1080 - 360) / 2 = 360 px, which is column 24, then clamped to the range 0 to maxWidth
    // - 1.
    float addEmbedViewCenterX = (getWidth() - widgetInfo.getWidthWeight() * gridWidth) / 2f;
    float addEmbedViewCenterY = (getHeight() - widgetInfo.getHeightWeight() * gridHeight) / 2f;
    int addEmbedViewCenterColumnX = (int) (addEmbedViewCenterX / gridWidth);
    int addEmbedViewCenterRowY = (int) (addEmbedViewCenterY / gridHeight);

    int column = (int) Math.max(0f, Math.min(maxWidth - 1f, addEmbedViewCenterColumnX));
    int row = (int) Math.max(0f, Math.min(maxHeight - 1f, addEmbedViewCenterRowY));

    // Clears demo, wallpaper and fullscreen state, zeroes the saved fullscreen geometry and sets
    // index -1 before the widget is added at the centred cell.
    widgetInfo.setDemoMode(false)
        .setIndex(-1)
        .setWallpaperMode(false)
        .setFullscreenMode(false)
        .setFullscreenModeHide(false)
        .setFullTopWeight(0)
        .setFullLeftWeight(0)
        .setFullWidthWeight(0)
        .setFullHeightWeight(0)
        .setLocationX(column)
        .setLocationY(row);
    ResourceIds.addWidget(this, widgetInfo, true);
  }

  @Subscribe
  public void onMessageEvent(EditMode editMode) {
    // Each request acts only when it changes the state, so a repeated ENTER or EXIT does not
    // re-animate or re-save.
    switch (editMode) {
      case ENTER:
        if (!this.editMode) {
          setEditMode(true);
        }
        break;
      case EXIT:
        if (this.editMode) {
          setEditMode(false);
        }
        break;
    }
  }

  /**
   * Being sticky on the main thread, this also receives the last DayNightEvent posted before
   * registration, and it reapplies every widget's current cardInfo.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN, sticky = true
  )
  public void onMessageEvent(DayNightEvent event) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof BaseWidgetChild) {
        ((BaseWidgetChild) child).applyCardInfo(
            ((BaseWidgetChild) child).cardInfo, false); //update data
      }
    }
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onMessageEvent(DotsEvent2 event) {
    // The first embedded view whose shown, attached task view contains the manager's stored
    // position gets the event, and handling stops there.
    DotsManager manager = DotsManager.getInstance();

    //Send the dots events to the embedded view
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if (view instanceof EmbedView) {
        TaskView taskView = ((EmbedView) view).getTaskView();
        if (taskView != null
            && taskView.isShown()
            && taskView.isAttachedToWindow()) {
          if (DotsManager.isInside(taskView, manager.posX, manager.posY)) {
            manager.scheduleTask(taskView);
            return;
          }
        }
      }
    }
    //Stop the auto service first, then handle the dots event after a short delay
    if (DisplayUtils.isAutoServiceEnabled() && getContext() instanceof MainActivity) {
      MainActivity activity = (MainActivity) getContext();
      if (activity.isAutoMode()) {
        AutoService.stop();
        MainThreads.postDelayed(new DotsOpenTask(manager, activity), 100L);
      } else {
        DotsManager.onDotsClick(getContext());
      }
    } else {
      DotsManager.onDotsClick(getContext());
    }
  }

  @Subscribe
  public void onMessageEvent(SplitLaunchEvent task) {
    // Below API 27 (O_MR1) the event is dropped without launching anything.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
      return;
    }

    // Candidates are embedded views that have a task view, sorted by SortComparator; with none,
    // the app starts as a normal activity.
    ArrayList<EmbedView> candidateViews = new ArrayList<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      for (int i = 0; i < getChildCount(); i++) {
        View view = getChildAt(i);
        if (!(view instanceof EmbedView)) {
          continue;
        }

        EmbedView embedView = (EmbedView) view;
        if (embedView.getTaskView() != null) {
          candidateViews.add(embedView);
        }
      }
      if (!candidateViews.isEmpty()) {
        Collections.sort(candidateViews, new SortComparator((byte) 21));
      }
    }
    if (candidateViews.isEmpty()) {
      AppLauncher.startAppActivity(getContext(), task.appInfo);
      return;
    }

    // The first pass picks a shown task view that is already showing this app or has it as its
    // default, posting the wallpaper event first when needed.
    for (EmbedView view : candidateViews) {
      TaskView taskView = view.getTaskView();
      if (taskView == null) {
        continue;
      }
      if (!taskView.isShown()) {
        continue;
      }
      AppInfo currentAppInfo = taskView.getCurrentAppInfo();
      if (Objects.equals(currentAppInfo, task.appInfo) ||
          Objects.equals(taskView.getDefaultAppInfo(), task.appInfo)) {
        if (view.getWidgetInfo().isWallpaperMode() &&
            AnalyticsEvents.getBoolean(
                (AnalyticsEvents.WALLPAPER_MODE))) {
          DisplayUtils.postEvent(IndexModeType.WALLPAPER_MODE);
        }
        taskView.embedApp(task.appInfo);
        return;
      }
    }

    // While fullscreen is on, views hidden in fullscreen are dropped from the candidates, and the
    // app launches normally if none remain.
    for (Iterator<EmbedView> iterator = candidateViews.iterator(); iterator.hasNext(); ) {
      EmbedView view = iterator.next();
      if (view.getWidgetInfo().isFullscreenModeHide() &&
          AnalyticsEvents.getBoolean(
              (AnalyticsEvents.FULLSCREEN_MODE))) {
        iterator.remove();
      }
    }
    if (candidateViews.isEmpty()) {
      AppLauncher.startAppActivity(getContext(), task.appInfo);
      return;
    }

    EmbedView embedView;
    // Open mode 0 follows the embed open mode setting, 1-3 lock the first, second or third view
    switch (task.openMode.ordinal()) {
      case 0:
        EmbedOpenMode mode = EmbedOpenMode.getMode();
        switch (mode) {
          case IN_TURN:
            // IN_TURN alternates between the first and second candidate through the static
            // AppRepository.enabled flag. Example: two views with the flag false gives index 0 and
            // sets it true, so the next launch gets index 1. With one view, index 0 is used but
            // the flag still flips.
            embedView =
                candidateViews.get(
                    AppRepository.enabled
                        && candidateViews.size() != 1 ? 1 : 0);
            AppRepository.enabled =
                !AppRepository.enabled;
            break;
          case LOCK_FIRST:
            embedView = candidateViews.get(0);
            break;
          case LOCK_SECOND:
            // With only one candidate, the lock falls back to index 0.
            embedView = candidateViews.get(candidateViews.size() == 1 ? 0 : 1);
            break;
          case LOCK_THIRD:
            // With fewer than three candidates the last one is used; for example, a size of 2
            // picks index 1.
            embedView = candidateViews.get(candidateViews.size() < 3 ? candidateViews.size() - 1 : 2);
            break;
          // This mode launches the app normally.
          case FIXED:
            embedView = null;
            break;
          default:
            // An unexpected mode is reported and nothing is launched.
            ErrorReporter.report();
            return;
        }
        break;
      case 1:
        embedView = candidateViews.get(0);
        break;
      case 2:
        embedView = candidateViews.get(candidateViews.size() == 1 ? 0 : 1);
        break;
      case 3:
        embedView =
            candidateViews.get(
                candidateViews.size() < 3 ? candidateViews.size() - 1 : 2);
        break;
      default:
        ErrorReporter.report();
        return;
    }

    // FIXED leaves embedView null, which launches the app normally.
    if (embedView == null) {
      AppLauncher.startAppActivity(getContext(), task.appInfo);
      return;
    }
    if (embedView.getWidgetInfo().isWallpaperMode() &&
        AnalyticsEvents.getBoolean(
            (AnalyticsEvents.WALLPAPER_MODE))) {
      DisplayUtils.postEvent(IndexModeType.WALLPAPER_MODE);
    }
    // The task view is read again; if it is null by now, the app launches normally instead.
    BaseTaskView taskView = embedView.getTaskView();
    if (taskView != null) {
      taskView.embedApp(task.appInfo);
    } else {
      AppLauncher.startAppActivity(getContext(), task.appInfo);
    }
  }
}
