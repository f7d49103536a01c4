/*
 * Builds the top toolbar shown while widgets are edited. It inflates a layout, checks that every
 * required button exists, and routes taps to the WidgetContainer, a widget picker, tip toasts, or
 * login-gated import and share tasks. A long press on delete asks for confirmation and then
 * replaces the grid with the default widget list for the current orientation. Three
 * WidgetState-keyed methods let a caller test, set from a touch point, or clear the selected state
 * of the delete, edit and visibility buttons. setDeleteIcon, which animateIn calls, records
 * deleteState, and that state later decides which tip a delete tap shows.
 */
package com.ixveza.widget3.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixveza.R;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.widget3.enums.WidgetState;
import com.ixveza.widget3.view.WidgetContainer;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseDialogBuilder;
import unnamed.CarPlateValidator;
import unnamed.ColorPalette;
import unnamed.EditBarTask;
import unnamed.EditBarViewHolder;
import unnamed.ItemFactory;
import unnamed.LoginState;
import unnamed.MainThreads;
import unnamed.ResourceIds;
import unnamed.TaskRunnable2;
import unnamed.ThrowUtils;
import unnamed.ToastUtils;
import unnamed.WidgetSelector;
import unnamed.SettingStore;

public class WidgetEditBar extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    public static final int DEFAULT_MODE = 0x0;
    public final WidgetContainer container;
    /**
     * Holds the looked-up buttons; assigned only when every lookup in the constructor succeeds,
     * otherwise the constructor throws.
     */
    public final EditBarViewHolder viewHolder;
    /**
     * Null until setDeleteIcon runs, which animateIn does; onClick treats null like any state
     * other than HIDE or SHOW.
     */
    public WidgetState deleteState;

    public WidgetEditBar(Context context, WidgetContainer container) {
        super(context);
        this.container = container;
        // Inflated without attaching so the root can be added explicitly here and also cast to
        // RLinearLayout for the holder.
        View root = LayoutInflater.from(context).inflate(R.layout.widget3_edit_bar, this, false);
        addView(root);
        RLinearLayout rootLayout = (RLinearLayout) root;
        // Tracks the id being looked up so a missing view can be reported
        int missingId = R.id.widget_add;
        // Each lookup is nested inside the previous one's success, and missingId is advanced just
        // before each lookup, so on failure it names the first view that was not found.
        View addButton = (RFrameLayout) CarPlateValidator.findChildViewById(root, R.id.widget_add);
        if (addButton != null) {
            missingId = R.id.widget_delete;
            View deleteButton = (RFrameLayout) CarPlateValidator.findChildViewById(root, R.id.widget_delete);
            if (deleteButton != null) {
                missingId = R.id.widget_delete_icon;
                // The delete icon is only checked for presence; it is not kept in the holder.
                if ((ImageView) CarPlateValidator.findChildViewById(root, R.id.widget_delete_icon) != null) {
                    missingId = R.id.widget_done;
                    View doneButton = (RFrameLayout) CarPlateValidator.findChildViewById(root, R.id.widget_done);
                    if (doneButton != null) {
                        missingId = R.id.widget_edit;
                        View editButton = (RFrameLayout) CarPlateValidator.findChildViewById(root, R.id.widget_edit);
                        if (editButton != null) {
                            missingId = R.id.widget_import;
                            View importButton = (RFrameLayout) CarPlateValidator.findChildViewById(root, R.id.widget_import);
                            if (importButton != null) {
                                missingId = R.id.widget_share;
                                View shareButton = (RFrameLayout) CarPlateValidator.findChildViewById(root, R.id.widget_share);
                                if (shareButton != null) {
                                    missingId = R.id.widget_visibility;
                                    RFrameLayout visibilityButton = (RFrameLayout) CarPlateValidator.findChildViewById(root, R.id.widget_visibility);
                                    if (visibilityButton != null) {
                                        missingId = R.id.widget_visibility_icon;
                                        ImageView visibilityIcon = (ImageView) CarPlateValidator.findChildViewById(root, R.id.widget_visibility_icon);
                                        if (visibilityIcon != null) {
                                            EditBarViewHolder holder = new EditBarViewHolder();
                                            holder.root = rootLayout;
                                            holder.addButton = addButton;
                                            holder.deleteButton = deleteButton;
                                            holder.doneButton = doneButton;
                                            holder.editButton = editButton;
                                            holder.importButton = importButton;
                                            holder.shareButton = shareButton;
                                            holder.visibilityButton = visibilityButton;
                                            holder.visibilityIcon = visibilityIcon;
                                            this.viewHolder = holder;
                                            // The visibility button gets no listener here; its
                                            // selected state is set through selectByTouch and
                                            // clearSelection. Delete also takes a long click,
                                            // which opens the reset dialog.
                                            addButton.setOnClickListener(this);
                                            doneButton.setOnClickListener(this);
                                            editButton.setOnClickListener(this);
                                            deleteButton.setOnClickListener(this);
                                            deleteButton.setOnLongClickListener(this);
                                            shareButton.setOnClickListener(this);
                                            importButton.setOnClickListener(this);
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
        // Reached only when a lookup returned null; the message carries the full resource name of
        // missingId, so a layout without widget_share reports that id.
        ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Clears the container's widget views first, then picks the default list by orientation and
     * hands it to a TaskRunnable2 posted 100 ms later on the main thread, so the rebuild runs on a
     * later main-thread turn than the removal.
     */
    public final void reloadWidgetList() {
        container.removeWidgetViews();
        ArrayList widgetInfoList = AppUtils.isLandscape(mContext)
            ? ResourceIds.defaultLandscapeWidgets(mContext) : ResourceIds.defaultPortraitWidgets(mContext);
        MainThreads.postDelayed(new TaskRunnable2(this, widgetInfoList, (byte) 13), 100L);
    }

    /**
     * Maps WidgetState ordinals to buttons: 1 is delete, 2 is edit, and 3 and 4 share the
     * visibility button; any other ordinal reports false.
     */
    public final boolean isStateSelected(WidgetState widgetState) {
        switch (widgetState.ordinal()) {
            case 3:
            case 4: {
                return ((RFrameLayout) viewHolder.visibilityButton).isSelected();
            }
            case 2: {
                return ((RFrameLayout) viewHolder.editButton).isSelected();
            }
            case 1: {
                return ((RFrameLayout) viewHolder.deleteButton).isSelected();
            }
        }
        return false;
    }

    /**
     * Uses the same ordinal mapping as isStateSelected; other ordinals leave every button
     * untouched.
     */
    public final void clearSelection(WidgetState widgetState) {
        switch (widgetState.ordinal()) {
            case 3:
            case 4: {
                ((RFrameLayout) viewHolder.visibilityButton).setSelected(false);
                return;
            }
            case 2: {
                ((RFrameLayout) viewHolder.editButton).setSelected(false);
                return;
            }
            case 1: {
                ((RFrameLayout) viewHolder.deleteButton).setSelected(false);
                return;
            }
        }
    }

    /**
     * Sets the mapped button's selected flag to whether the touch lies inside it, so a finger
     * moving off the button deselects it again; returns that flag, or false for unmapped ordinals.
     */
    public final boolean selectByTouch(WidgetState widgetState, MotionEvent motionEvent) {
        switch (widgetState.ordinal()) {
            case 3:
            case 4: {
                boolean selected = ColorPalette.isTouchInside((RFrameLayout) viewHolder.visibilityButton, motionEvent);
                ((RFrameLayout) viewHolder.visibilityButton).setSelected(selected);
                return selected;
            }
            case 2: {
                boolean selected = ColorPalette.isTouchInside((RFrameLayout) viewHolder.editButton, motionEvent);
                ((RFrameLayout) viewHolder.editButton).setSelected(selected);
                return selected;
            }
            case 1: {
                boolean selected = ColorPalette.isTouchInside((RFrameLayout) viewHolder.deleteButton, motionEvent);
                ((RFrameLayout) viewHolder.deleteButton).setSelected(selected);
                return selected;
            }
        }
        return false;
    }

    public final void animateIn() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Skipped when the bar has no layout params yet, in which case only the icon reset and the
        // animation run.
        if (layoutParams != null) {
            // When the status bar is shown, the margin adds its height: 10 dp at density 2 gives
            // 20 px, and with a 48 px bar the margin becomes 68 px.
            if (SystemBarMode.getShowMode() == SystemBarMode.SYSTEM_STATUS
                || SystemBarMode.getShowMode() == SystemBarMode.SYSTEM_STATUS_NAVIG) {
                layoutParams.topMargin = AppUtils.dpToPx(mContext, 10.0F) + SystemBarMode.getStatusBarHeight(mContext);
            } else {
                layoutParams.topMargin = AppUtils.dpToPx(mContext, 10.0F);
            }
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            setLayoutParams(layoutParams);
        }
        // Full-screen mode starts the visibility button in the HIDE state, otherwise NORMAL; this
        // also sets deleteState for later delete taps.
        if (SettingStore.getBooleanItem(SettingStore.fullScreenmode)) {
            setDeleteIcon(WidgetState.HIDE);
        } else {
            setDeleteIcon(WidgetState.NORMAL);
        }
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        // Starts one bar height above its place at half opacity and slides down in 266 ms; if the
        // bar has not been measured, its height is 0 and only the fade is visible.
        setTranslationY(-getHeight());
        setAlpha(0.5f);
        animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(266L)
            .setInterpolator(new DecelerateInterpolator())
            .start();
    }

    @Override
    public final void onClick(View view) {
        EditBarViewHolder viewHolder = this.viewHolder;
        // Each button is compared in turn against the clicked view.
        if (view == viewHolder.addButton) {
            new WidgetSelector(mContext).open();
        }
        if (view == viewHolder.doneButton) {
            container.setEditMode(false);
        }
        if (view == viewHolder.editButton) {
            ToastUtils.showToastResource(mContext, R.string.widget3_widget_edit_tips, 1);
        }
        if (view == viewHolder.deleteButton) {
            // A null deleteState, like any state other than HIDE and SHOW, gives the delete tip;
            // HIDE and SHOW give the hide tip.
            if (deleteState == null) {
                ToastUtils.showToastResource(mContext, R.string.widget3_widget_delete_tips, 1);
            } else {
                switch (deleteState) {
                    default:
                        ToastUtils.showToastResource(mContext, R.string.widget3_widget_delete_tips, 1);
                        break;
                    case HIDE:
                    case SHOW:
                        ToastUtils.showToastResource(mContext, R.string.widget3_widget_hide_tips, 1);
                        break;
                }
            }
        }
        if (view == viewHolder.importButton) {
            // Import and share both go through LoginState.runAction with an EditBarTask, told
            // apart by the byte code 0 or 1.
            LoginState.runAction(new EditBarTask(this, (byte) 0), true);
        }
        if (view == viewHolder.shareButton) {
            LoginState.runAction(new EditBarTask(this, (byte) 1), true);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean result = false;
        // Only the delete button has a long-press action.
        if (view == viewHolder.deleteButton) {
            WidgetEditBar editBar = this;
            BaseDialogBuilder dialogBuilder = new ItemFactory(editBar.mContext);
            dialogBuilder.setTitle(R.string.msg_tips);
            dialogBuilder.setMessage(R.string.widget3_widget_delete_message);
            ((ItemFactory) ((ItemFactory) dialogBuilder.setOkButton(R.string.msg_cancel, null))
                .setOtherButton(R.string.msg_sure, dialog -> {
                    // Sure: the grid goes back to the default widget list.
                    editBar.reloadWidgetList();
                    return false;
                })).show();
            // Returning true consumes the long press, so the delete tap toast does not also
            // appear.
            result = true;
        }
        return result;
    }

    /**
     * Stores the mode for onClick. Ordinal 3 then shows the button with the visibility-off icon, 4
     * shows it with the visibility icon, and every other ordinal removes it from layout with GONE.
     */
    public void setDeleteIcon(WidgetState mode) {
        deleteState = mode;
        switch (mode.ordinal()) {
            default:
                ((RFrameLayout) viewHolder.visibilityButton).setVisibility(View.GONE);
                break;

            case 3:
                ((ImageView) viewHolder.visibilityIcon).setImageResource(R.drawable.baseline_visibility_off_50);
                ((RFrameLayout) viewHolder.visibilityButton).setVisibility(View.VISIBLE);
                break;

            case 4:
                ((ImageView) viewHolder.visibilityIcon).setImageResource(R.drawable.baseline_visibility_50);
                ((RFrameLayout) viewHolder.visibilityButton).setVisibility(View.VISIBLE);
                break;
        }
    }
}
