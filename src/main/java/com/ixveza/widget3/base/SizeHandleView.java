/*
 * Adds an edit-mode overlay to a widget card, with four drag handles that resize the card in whole
 * grid steps and a tap menu for the delete, edit, config, visibility and move actions. On
 * ACTION_DOWN a handle records the card's starting pixel size and grid weights. Each ACTION_MOVE
 * turns the finger offset into new weights through resizeWidth or resizeHeight, which write them
 * to WidgetInfo and to the card's layout params. The weights go to the full-screen set or the
 * normal set, depending on the fullScreenmode setting. Once forwardLongPress has marked a gesture
 * as forwarded, later moves and the release go to the card's WidgetDragListener. ACTION_UP and
 * ACTION_CANCEL clear that state and restore the handles' look.
 */
package com.ixveza.widget3.base;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.utils.enums.Platform;
import com.ixveza.widget3.enums.WidgetState;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.EmbedView;
import com.ixveza.widget3.view.WidgetContainer;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

import java.util.Objects;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ItemFactory;
import unnamed.LayoutBinding;
import unnamed.ListenerAdapter;
import unnamed.MainThreads;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;
import unnamed.PreferenceKey;
import unnamed.ScaleInRunnable;
import unnamed.SettingStore;
import unnamed.ThrowUtils;
import unnamed.UiTaskRunnable;
import androidx.viewbinding.ViewBindings;
import unnamed.WidgetDragListener;
import unnamed.WidgetEditDialog;

public class SizeHandleView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * The card this overlay edits; its WidgetInfo holds the weights that every resize reads and
     * writes.
     */
    public final BaseWidgetChild widget;
    /**
     * Holds the border, the four handles and their dot views; it is created only after every one
     * of those children has been found.
     */
    public final LayoutBinding binding;
    /**
     * Pixel size of the card's layout params captured on ACTION_DOWN; each move computes the new
     * size from these plus the total finger offset, not from the previous move.
     */
    public int startWidth;
    public int startHeight;
    /**
     * Grid position and size in weights captured on ACTION_DOWN from the full-screen or normal
     * set; the right and bottom handles add location and size to find the edge they keep fixed.
     */
    public int startLocationX;
    public int startLocationY;
    public int startWidthWeight;
    public int startHeightWeight;
    /**
     * Raw screen coordinates of the ACTION_DOWN, so the offsets on later events are measured in
     * screen space.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Set by forwardLongPress; while true, move and release events go first to the card's
     * WidgetDragListener.
     */
    public boolean touchForwarded;
    /**
     * True from ACTION_DOWN until the gesture ends or a move changes the card's size or position;
     * forwardLongPress acts only while it is still true.
     */
    public boolean dragging;
    /**
     * The delayed task posted on ACTION_DOWN, kept so ACTION_UP or ACTION_CANCEL can remove it if
     * it has not yet run.
     */
    public Runnable longPressTask;
    /**
     * Picks the orange or blue colour set and, in updateHandleVisibility, the full-screen weights;
     * it is changed only through setFullScreenMode.
     */
    public boolean fullScreenMode;
    public static final int DEFAULT_STATE = View.VISIBLE;

    /**
     * Inflates the handle layout into this view and looks up each child in turn; if one is missing
     * it throws with that child's resource name, so the final fields are never left unset. Once
     * every child is found, it routes the four handles' touches to onTouch and taps on the overlay
     * to onClick. It also sets the border's corner radius to the card's radius, converted from dp
     * to pixels.
     */
    public SizeHandleView(Context context, BaseWidgetChild widget) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget3_size_handle, this);
        // id of the view looked up last, reported when it is missing
        int missingId = R.id.size_border;
        RView sizeBorder = (RView) ViewBindings.findChildViewById(this, R.id.size_border);
        if (sizeBorder != null) {
            missingId = R.id.size_bottom;
            RFrameLayout sizeBottom = (RFrameLayout) ViewBindings.findChildViewById(this, R.id.size_bottom);
            if (sizeBottom != null) {
                missingId = R.id.size_bottom_dots;
                RView sizeBottomDots = (RView) ViewBindings.findChildViewById(this, R.id.size_bottom_dots);
                if (sizeBottomDots != null) {
                    missingId = R.id.size_left;
                    RFrameLayout sizeLeft = (RFrameLayout) ViewBindings.findChildViewById(this, R.id.size_left);
                    if (sizeLeft != null) {
                        missingId = R.id.size_left_dots;
                        RView sizeLeftDots = (RView) ViewBindings.findChildViewById(this, R.id.size_left_dots);
                        if (sizeLeftDots != null) {
                            missingId = R.id.size_right;
                            RFrameLayout sizeRight = (RFrameLayout) ViewBindings.findChildViewById(this, R.id.size_right);
                            if (sizeRight != null) {
                                missingId = R.id.size_right_dots;
                                RView sizeRightDots = (RView) ViewBindings.findChildViewById(this, R.id.size_right_dots);
                                if (sizeRightDots != null) {
                                    missingId = R.id.size_top;
                                    RFrameLayout sizeTop = (RFrameLayout) ViewBindings.findChildViewById(this, R.id.size_top);
                                    if (sizeTop != null) {
                                        missingId = R.id.size_top_dots;
                                        RView sizeTopDots = (RView) ViewBindings.findChildViewById(this, R.id.size_top_dots);
                                        if (sizeTopDots != null) {
                                            binding = new LayoutBinding(this, sizeBorder, sizeBottom, sizeBottomDots,
                                                    sizeLeft, sizeLeftDots, sizeRight, sizeRightDots, sizeTop,
                                                    sizeTopDots);
                                            this.widget = widget;
                                            sizeTop.setOnTouchListener(this);
                                            sizeBottom.setOnTouchListener(this);
                                            sizeLeft.setOnTouchListener(this);
                                            sizeRight.setOnTouchListener(this);
                                            final int radius = AppUtils.dpToPx(getContext(),
                                                    widget.getWidgetInfo().getCardInfo().getCornerRadius());
                                            setBorderCornerRadius(radius);
                                            setOnClickListener(this);
                                            // Deferred to a later main-thread pass so the
                                            // setVisibility override, which sizes the handles from
                                            // the grid, runs after construction; it keeps the
                                            // state the card gave it (hidden outside edit mode).
                                            post(() -> setVisibility(getVisibility()));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds the id of the first child that
        // could not be found.
        ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }


    /**
     * Cancels any scale animation still running on the view, then animates both axes to 1.2 when
     * scaled is true or back to 1 otherwise, over 80 ms, so the new target replaces the old one.
     */
    public static void animateScale(View view, boolean scaled) {
        view.animate().cancel();
        view.animate()
                .scaleX(scaled ? 1.2f : 1f)
                .scaleY(scaled ? 1.2f : 1f)
                .setDuration(80L)
                .start();
    }

    /**
     * Returns the border, handles and dots to their unpressed colours: orange in full-screen mode,
     * blue otherwise, with a faint 0x20 alpha for the handle fill and 0xD9 for the dots. It also
     * scales every dot back to 1, undoing what ACTION_DOWN did to the pressed handle.
     */
    public final void refreshHandleStyle() {
        int borderColor = fullScreenMode ? 0xAAFF5722 : 0xAA448AFF;
        int dotsColor = fullScreenMode ? 0xD9FF5722 : 0xD9448AFF;
        int handleColor = fullScreenMode ? 0x20FF5722 : 0x20448AFF;
        ((RView) binding.sizeBorder).getHelper().setBorderColorNormal(borderColor);
        ((RView) binding.sizeBottomDots).getHelper().setBackgroundColorNormal(dotsColor);
        ((RView) binding.sizeLeftDots).getHelper().setBackgroundColorNormal(dotsColor);
        ((RView) binding.sizeRightDots).getHelper().setBackgroundColorNormal(dotsColor);
        ((RView) binding.sizeTopDots).getHelper().setBackgroundColorNormal(dotsColor);
        ((RFrameLayout) binding.sizeBottom).getHelper().setBackgroundColorNormal(handleColor);
        ((RFrameLayout) binding.sizeLeft).getHelper().setBackgroundColorNormal(handleColor);
        ((RFrameLayout) binding.sizeRight).getHelper().setBackgroundColorNormal(handleColor);
        ((RFrameLayout) binding.sizeTop).getHelper().setBackgroundColorNormal(handleColor);
        animateScale((RView) binding.sizeBottomDots, false);
        animateScale((RView) binding.sizeLeftDots, false);
        animateScale((RView) binding.sizeRightDots, false);
        animateScale((RView) binding.sizeTopDots, false);
    }

    /**
     * Pressed colour for a handle's fill: the same hue as refreshHandleStyle with a stronger 0x40
     * alpha.
     */
    private int getSelectedHandleColor() {
        return fullScreenMode ? 0x40FF5722 : 0x40448AFF;
    }

    /**
     * Pressed colour for a handle's dots: the same hue, fully opaque.
     */
    private int getSelectedDotsColor() {
        return fullScreenMode ? 0xFFFF5722 : 0xFF448AFF;
    }

    /**
     * Hides the bottom handle when the card's height is 10 weights or less and the right handle
     * when its width is 20 or less. For example, a height of 10 gives GONE and 11 gives VISIBLE.
     * The weights come from the full-screen or normal set according to the fullScreenMode field,
     * and the top and left handles are left as they are.
     */
    public final void updateHandleVisibility() {
        WidgetInfo info = widget.getWidgetInfo();
        final int widthWeight = fullScreenMode ? info.getFullWidthWeight() : info.getWidthWeight();
        final int heightWeight = fullScreenMode ? info.getFullHeightWeight() : info.getHeightWeight();
        ((RFrameLayout) binding.sizeBottom).setVisibility(heightWeight <= 10 ? View.GONE : View.VISIBLE);
        ((RFrameLayout) binding.sizeRight).setVisibility(widthWeight <= 20 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the card's container, and throws NullPointerException when the card has none; the
     * move action and the sizeTop and sizeLeft limits rely on it.
     */
    private WidgetContainer getWidgetContainer() {
        WidgetContainer container = widget.getWidgetContainer();
        Objects.requireNonNull(container);
        return container;
    }

    /**
     * Runs the action for a menu title chosen in onClick, matched by its text; any other title
     * does nothing.
     */
    public final void onMenuAction(CharSequence item) {
        switch (item.toString()) {
            case "edit" -> {
                // The edit dialog is shown only when WidgetEditDialog produced one.
                ItemFactory dialog = new WidgetEditDialog(widget).dialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
            case "delete" -> {
                // Starts a drag of the card through WidgetDragListener.startDrag, from this
                // overlay's position on screen.
                int[] location = new int[2];
                getLocationOnScreen(location);
                WidgetDragListener.startDrag(widget, location[0], location[1]);
            }
            case "move" -> {
                // Removes every WidgetMoveControlView already in the container, resetting its
                // buttons and refreshing its card first, so only the new control remains. Walking
                // from the last child down keeps the remaining indexes valid after each removal.
                var container = getWidgetContainer();
                for (int i = container.getChildCount() - 1; i >= 0; i--) {
                    View target = container.getChildAt(i);
                    if (target instanceof WidgetMoveControlView moveControl) {
                        moveControl.resetButtonStates();
                        moveControl.child.refreshContainer();
                        container.removeViewAt(i);
                    }
                }
                // The new control is 180 dp square and starts transparent at 0.88 scale. It is
                // added on top and raised to the front, and the ScaleInRunnable is posted so it
                // runs after the view is attached.
                WidgetMoveControlView moveControlView = new WidgetMoveControlView(container.getContext(), container, widget);
                int controlSize = AppUtils.dpToPx(container.getContext(), 180.0F);
                var layoutParams = new FrameLayout.LayoutParams(controlSize, controlSize);
                moveControlView.setAlpha(0f);
                moveControlView.setScaleX(0.88f);
                moveControlView.setScaleY(0.88f);
                container.addView(moveControlView, layoutParams);
                moveControlView.bringToFront();
                moveControlView.post(new ScaleInRunnable(moveControlView, (byte) 1));
            }
            case "config" -> widget.onBind();
            case "visibility" -> {
                // Flips the card's full-screen hide flag and calls setFullscreenMode(true) on its
                // info. The card's state is then set from the new flag: HIDE if the card should
                // now be hidden, NORMAL otherwise.
                widget.getWidgetInfo().setFullscreenModeHide(!widget.shouldHideInFullscreen()).setFullscreenMode(true);
                widget.setWidgetState(widget.shouldHideInFullscreen() ? WidgetState.HIDE : WidgetState.NORMAL);
            }
            default -> {
            }
        }
    }

    /**
     * Builds the menu titles and a matching icon list in the order delete, edit, config,
     * visibility, move. Config is added only when widget.isLrcCard() is true, and visibility only
     * when the fullScreenmode setting is on. The visibility icon depends on the card's current
     * hide flag.
     */
    @Override
    public final void onClick(View v) {
        var titles = new ArrayList<String>();
        var icons = new ArrayList<Integer>();
        titles.add("delete");
        icons.add(R.drawable.baseline_delete_forever_50);

        titles.add("edit");
        icons.add(R.drawable.baseline_mode_edit_outline_24);
        if (widget.isLrcCard()) {
            titles.add("config");
            icons.add(R.drawable.baseline_settings_50);
        }
        if (SettingStore.getBooleanItem(SettingStore.fullScreenmode)) {
            titles.add("visibility");
            icons.add(widget.shouldHideInFullscreen() ? R.drawable.baseline_visibility_50 : R.drawable.baseline_visibility_off_50);
        }
        titles.add("move");
        icons.add(R.drawable.baseline_open_with_50);
        PopMenu menu = PopMenu.build();
        menu.setMenuList(titles.toArray(new String[0]));
        menu.setOnIconChangeCallBack(new OnIconChangeCallBack<PopMenu>() {
            @Override
            public int getIcon(PopMenu dialog, int index, String text) {
                // The index lines up with the title array because both lists are appended in the
                // same order.
                return icons.get(index);
            }
        });
        // With a null view the menu gets no anchor and keeps its default width; otherwise it is
        // anchored to v and 61 dp wide.
        if (v != null) {
            menu.setBaseView(v);
            menu.setWidth(AppUtils.dpToPx(v.getContext(), 61.0F));
        }
        menu.setOnMenuItemClickListener((dialog, text, index) -> {
            onMenuAction(text);
            return false;
        });
        menu.show();
    }

    /**
     * Returns true for down, move, up and cancel, so the pressed handle keeps the whole gesture;
     * any other action returns false.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();
        switch (actionMasked) {
            // Records the start point and the card's size and weights, and highlights the pressed
            // handle. It then marks the gesture as dragging and posts the long-press task to run
            // after 800 ms.
            case MotionEvent.ACTION_DOWN: {
                touchDownX = rawX;
                touchDownY = rawY;
                ViewGroup.LayoutParams layoutParams = widget.getLayoutParams();
                startWidth = layoutParams.width;
                startHeight = layoutParams.height;
                WidgetInfo info = widget.getWidgetInfo();
                PreferenceKey item = SettingStore.fullScreenmode;
                // Each start value is taken from the full-screen set when the fullScreenmode
                // setting reads true, and from the normal set otherwise.
                startLocationX = SettingStore.getBooleanItem(item) ? info.getFullLeftWeight() : info.getLocationX();
                startLocationY = SettingStore.getBooleanValue(item.key, item, false) ? info.getFullTopWeight() : info.getLocationY();
                startWidthWeight = SettingStore.getBooleanValue(item.key, item, false) ? info.getFullWidthWeight() : info.getWidthWeight();
                startHeightWeight = SettingStore.getBooleanValue(item.key, item, false) ? info.getFullHeightWeight() : info.getHeightWeight();
                RFrameLayout bottom = (RFrameLayout) binding.sizeBottom;
                RView bottomDots = (RView) binding.sizeBottomDots;
                RFrameLayout left = (RFrameLayout) binding.sizeLeft;
                RView leftDots = (RView) binding.sizeLeftDots;
                RFrameLayout right = (RFrameLayout) binding.sizeRight;
                RView rightDots = (RView) binding.sizeRightDots;
                RFrameLayout top = (RFrameLayout) binding.sizeTop;
                RView topDots = (RView) binding.sizeTopDots;
                if (v == bottom) {
                    bottom.getHelper().setBackgroundColorNormal(getSelectedHandleColor());
                    bottomDots.getHelper().setBackgroundColorNormal(getSelectedDotsColor());
                    animateScale(bottomDots, true);
                } else if (v == left) {
                    left.getHelper().setBackgroundColorNormal(getSelectedHandleColor());
                    leftDots.getHelper().setBackgroundColorNormal(getSelectedDotsColor());
                    animateScale(leftDots, true);
                } else if (v == right) {
                    right.getHelper().setBackgroundColorNormal(getSelectedHandleColor());
                    rightDots.getHelper().setBackgroundColorNormal(getSelectedDotsColor());
                    animateScale(rightDots, true);
                } else if (v == top) {
                    top.getHelper().setBackgroundColorNormal(getSelectedHandleColor());
                    topDots.getHelper().setBackgroundColorNormal(getSelectedDotsColor());
                    animateScale(topDots, true);
                }
                dragging = true;
                // holding a handle long enough hands the gesture over as a long press; the event is
                // copied, as the framework recycles it after this call
                longPressTask = new UiTaskRunnable(this, MotionEvent.obtain(event), (byte) 12);
                MainThreads.postDelayed(longPressTask, 800L);

                return true;
            }

            // After a long press has been forwarded, each move goes to the card's drag listener
            // first; if the listener consumes it, no resizing happens for that event.
            case MotionEvent.ACTION_MOVE: {
                if (touchForwarded && widget.getTouchListener() instanceof WidgetDragListener dragListener
                        && dragListener.onTouch(widget, event)) {
                    return true;
                }

                // The sizeTop handle changes the width: moving right by deltaX grows it, capped at
                // the space from the card's x to the container's right edge (at least 0). For
                // example, with 40 px columns, a startWidth of 400 and a drag of +90, the target
                // is 490, or 12 columns. resizeWidth returns true when the weight did not change,
                // which ends the event here.
                if (v == binding.sizeTop) {
                    final int deltaX = (int) (rawX - touchDownX);
                    final int targetWidth = startWidth + deltaX;
                    final int maxWidth = (int) (getWidgetContainer().getWidth() - widget.getX());
                    if (resizeWidth(Math.min(targetWidth, Math.max(maxWidth, 0)))) {
                        return true;
                    }
                }

                // The sizeRight handle grows the width as the finger moves left, capped at the
                // pixel span up to the starting right edge (startLocationX + startWidthWeight
                // columns). The left weight is then recomputed so that edge stays put: for
                // example, start x 4 and width 10, resized to 12, gives a left of 2. The left
                // weight never goes below 0.
                if (v == binding.sizeRight) {
                    final int deltaX = (int) (rawX - touchDownX);
                    final int targetWidth = startWidth - deltaX;
                    final float rightEdge = startLocationX + startWidthWeight;
                    boolean resize = resizeWidth(Math.min(targetWidth, (int) (WidgetContainer.getGridWidth() * rightEdge)));
                    WidgetInfo info = widget.getWidgetInfo();
                    PreferenceKey item = SettingStore.fullScreenmode;
                    int currentWidthWeight = SettingStore.getBooleanItem(item) ? info.getFullWidthWeight() : info.getWidthWeight();
                    int newLeftWeight = startLocationX + startWidthWeight - currentWidthWeight;
                    newLeftWeight = Math.max(0, newLeftWeight);
                    int oldLocationX = SettingStore.getBooleanValue(item.key, item, false) ? info.getFullLeftWeight() : info.getLocationX();
                    if (SettingStore.getBooleanValue(item.key, item, false)) {
                        info.setFullLeftWeight(newLeftWeight).setFullscreenMode(true);
                    } else {
                        info.setLocationX(newLeftWeight);
                    }
                    widget.setX(WidgetContainer.getGridWidth() * newLeftWeight);
                    // Ends the event only when the width weight was unchanged and the left weight
                    // did not move; otherwise control falls through to the shared tail.
                    if (resize && oldLocationX == newLeftWeight) {
                        return true;
                    }
                }

                // The sizeLeft handle changes the height as sizeTop changes the width: moving down
                // grows it, capped at the space from the card's y to the container's bottom.
                if (v == binding.sizeLeft) {
                    final int deltaY = (int) (rawY - touchDownY);
                    final int targetHeight = startHeight + deltaY;
                    final int maxHeight = (int) (getWidgetContainer().getHeight() - widget.getY());
                    if (resizeHeight(Math.min(targetHeight, Math.max(maxHeight, 0)))) {
                        return true;
                    }
                }

                // The sizeBottom handle grows the height as the finger moves up, keeping the
                // starting bottom edge (startLocationY + startHeightWeight rows) fixed by
                // recomputing the top weight. The top weight never goes below 0.
                if (v == binding.sizeBottom) {
                    final int deltaY = (int) (rawY - touchDownY);
                    final int targetHeight = startHeight - deltaY;
                    final float bottomEdge = startLocationY + startHeightWeight;
                    boolean resize = resizeHeight(Math.min(targetHeight, (int) (WidgetContainer.getGridHeight() * bottomEdge)));
                    WidgetInfo info = widget.getWidgetInfo();
                    PreferenceKey item = SettingStore.fullScreenmode;
                    int currentHeightWeight = SettingStore.getBooleanItem(item) ? info.getFullHeightWeight() : info.getHeightWeight();
                    int newTopWeight = startLocationY + startHeightWeight - currentHeightWeight;
                    newTopWeight = Math.max(0, newTopWeight);
                    int oldLocationY = SettingStore.getBooleanValue(item.key, item, false) ? info.getFullTopWeight() : info.getLocationY();
                    if (SettingStore.getBooleanValue(item.key, item, false)) {
                        info.setFullTopWeight(newTopWeight).setFullscreenMode(true);
                    } else {
                        info.setLocationY(newTopWeight);
                    }
                    widget.setY(WidgetContainer.getGridHeight() * newTopWeight);
                    if (resize && oldLocationY == newTopWeight) {
                        return true;
                    }
                }

                // Reached when a resize step changed a weight or a position, or when v matched no
                // handle. Both flags are cleared, so a long press that fires later is not
                // forwarded, and the card and then the container's edit bar are raised above the
                // other children.
                touchForwarded = false;
                dragging = false;
                widget.bringToFront();
                getWidgetContainer().bringEditBarToFront();


                return true;
            }

            // A forwarded gesture's end goes to the drag listener, and the pending long-press task
            // is removed. The handles' colours, dot scale and visibility are then reset from the
            // card's new weights.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (touchForwarded && widget.getTouchListener() instanceof WidgetDragListener dragListener) {
                    dragListener.onTouch(widget, event);
                }
                MainThreads.removeCallbacks(longPressTask);
                refreshHandleStyle();
                updateHandleVisibility();
                touchForwarded = false;
                dragging = false;
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the largest weight allowed for the width (isWidth) or the height, using the
     * container's limits. One dimension loses 3 weights while the other is at its maximum: when
     * the height equals getMaxHeight(), the width limit is getMaxWidth() - 3. The current weights
     * come from the full-screen or normal set, according to the setting.
     */
    public final int getMaxSize(boolean isWidth) {
        WidgetInfo info = widget.getWidgetInfo();
        PreferenceKey item = SettingStore.fullScreenmode;
        int width = SettingStore.getBooleanItem(item) ? info.getFullWidthWeight() : info.getWidthWeight();
        int height = SettingStore.getBooleanValue(item.key, item, false) ? info.getFullHeightWeight() :
                info.getHeightWeight();
        if (isWidth) {
            if (height == WidgetContainer.getMaxHeight())
                return WidgetContainer.getMaxWidth() - 3;
            else
                return WidgetContainer.getMaxWidth();
        } else {
            if (width == WidgetContainer.getMaxWidth())
                return WidgetContainer.getMaxHeight() - 3;
            else
                return WidgetContainer.getMaxHeight();
        }
    }

    /**
     * Acts only while dragging is true and the card's touch listener is a WidgetDragListener. It
     * marks the gesture as forwarded, so onTouch sends later events to that listener, and starts
     * the listener's long press at the event's raw position. It then performs the card's long
     * click, passing the touch point on API 24 and above.
     */
    public final void forwardLongPress(MotionEvent event) {
        if (dragging && widget.getTouchListener() instanceof WidgetDragListener dragListener) {
            touchForwarded = true;
            dragListener.onLongPressStart(widget, event.getRawX(), event.getRawY());
            if (Build.VERSION.SDK_INT < 24) {
                widget.performLongClick();
            } else {
                widget.performLongClick(event.getX(), event.getY());
            }
        }
    }

    /**
     * Truncates a pixel height to whole grid rows and clamps it between 3 and getMaxSize(false);
     * the maximum wins if it is below 3. The result is stored in the full-screen or normal height
     * weight. It returns true without touching the layout when the weight is unchanged, and false
     * after setting the card's height to weight times the row height. For example, 30 px rows and
     * a size of 200 give 6 rows and a height of 180 px.
     */
    public final boolean resizeHeight(int size) {

        ViewGroup.LayoutParams layoutParams = widget.getLayoutParams();
        float heightWeight = WidgetContainer.getGridHeight();
        // On the QUALCOMM platform below API 30, an EmbedView card's height is held at least one
        // row height below its current pixel width.
        if (Platform.getPlatform() == Platform.QUALCOMM && Build.VERSION.SDK_INT < 30 && widget instanceof EmbedView) {
            size = (int) Math.min(size, layoutParams.width - heightWeight);
        }
        int hMax = getMaxSize(false);
        int weight = (int) (size / heightWeight);
        weight = Math.min(hMax, Math.max(3, weight));
        if (SettingStore.getBooleanItem(SettingStore.fullScreenmode)) {
            if (weight == widget.getWidgetInfo().getFullHeightWeight()) {
                return true;
            }
            widget.getWidgetInfo().setFullscreenMode(true).setFullHeightWeight(weight);
        } else {
            if (weight == widget.getWidgetInfo().getHeightWeight()) {
                return true;
            }
            widget.getWidgetInfo().setHeightWeight(weight);
        }
        layoutParams.height = (int) (weight * heightWeight);
        widget.setLayoutParams(layoutParams);
        return false;
    }

    /**
     * Does for width what resizeHeight does for height, with columns and a minimum of 6. For
     * example, 40 px columns and a size of 490 give 12 columns and a width of 480 px; an unchanged
     * weight returns true and leaves the layout alone.
     */
    public final boolean resizeWidth(int size) {
        ViewGroup.LayoutParams layoutParams = widget.getLayoutParams();
        float widthWeight = WidgetContainer.getGridWidth();
        // On the same platform and API range, an EmbedView card's width is held at least one
        // column width above its current pixel height.
        if (Platform.getPlatform() == Platform.QUALCOMM && Build.VERSION.SDK_INT < 30 && widget instanceof EmbedView) {
            size = (int) Math.max(size, layoutParams.height + widthWeight);
        }
        int wMax = getMaxSize(true);
        int weight = (int) (size / widthWeight);
        weight = Math.min(wMax, Math.max(6, weight));
        if (SettingStore.getBooleanItem(SettingStore.fullScreenmode)) {
            if (weight == widget.getWidgetInfo().getFullWidthWeight()) {
                return true;
            }
            widget.getWidgetInfo().setFullscreenMode(true).setFullWidthWeight(weight);
        } else {
            if (weight == widget.getWidgetInfo().getWidthWeight()) {
                return true;
            }
            widget.getWidgetInfo().setWidthWeight(weight);
        }
        layoutParams.width = (int) (weight * widthWeight);
        widget.setLayoutParams(layoutParams);
        return false;
    }

    /**
     * Sets the border outline's corner radius in pixels.
     */
    public void setBorderCornerRadius(int cornerRadius) {
        ((RView) binding.sizeBorder).getHelper().setCornerRadius(cornerRadius);
    }

    /**
     * Stores the mode, then sizes the handles from the current grid: sizeTop and sizeRight become
     * 3 columns wide and 52 dp tall, and sizeLeft and sizeBottom become 52 dp wide and 3 rows
     * tall. It then updates which handles are shown and their colours. The sizes depend on the
     * grid size at the time of the call.
     */
    public void setFullScreenMode(boolean b) {
        fullScreenMode = b;
        final int size = AppUtils.dpToPx(getContext(), 52.0F);
        RFrameLayout top = (RFrameLayout) binding.sizeTop;
        ViewGroup.LayoutParams layoutParams = top.getLayoutParams();
        layoutParams.width = (int) (WidgetContainer.getGridWidth() * 3.0F);
        layoutParams.height = size;
        top.setLayoutParams(layoutParams);
        RFrameLayout left = (RFrameLayout) binding.sizeLeft;
        layoutParams = left.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = (int) (WidgetContainer.getGridHeight() * 3.0F);
        left.setLayoutParams(layoutParams);
        RFrameLayout bottom = (RFrameLayout) binding.sizeBottom;
        layoutParams = bottom.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = (int) (WidgetContainer.getGridHeight() * 3.0F);
        bottom.setLayoutParams(layoutParams);
        RFrameLayout right = (RFrameLayout) binding.sizeRight;
        layoutParams = right.getLayoutParams();
        layoutParams.width = (int) (WidgetContainer.getGridWidth() * 3.0F);
        layoutParams.height = size;
        right.setLayoutParams(layoutParams);
        updateHandleVisibility();
        refreshHandleStyle();
    }

    /**
     * Each time the overlay is made visible, it re-reads the fullScreenmode setting and resizes
     * and recolours the handles before showing them; other visibility values skip that step.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            setFullScreenMode(SettingStore.getBooleanItem(SettingStore.fullScreenmode));
        }
        super.setVisibility(visibility);
    }

}
