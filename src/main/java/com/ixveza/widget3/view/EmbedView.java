/*
 * Hosts an embedded task surface as a widget child, or in demo mode a placeholder with an icon and
 * an app bar. A TaskView is created only outside demo mode, on API 27 or later, and when
 * AppUtils.isSystemUid is true; otherwise an error layout is inflated. In demo mode and in the
 * error case, taskView stays null. Edit-mode changes then hide or show the task surface together
 * with its app bar.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.chlid.TaskView;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.AppUtils;
import unnamed.CarPlateValidator;
import unnamed.ThrowUtils;

public class EmbedView extends BaseWidgetChild {
    public TaskView taskView;

    public EmbedView(Context context,WidgetInfo widgetInfo) {
        super(context, widgetInfo);

        if (this.widgetInfo.isDemoMode()) {
            LayoutInflater.from(mContext).inflate(R.layout.widget3_embed_view, this);
            ImageView appIcon;
            FrameLayout appBar;
            appBar = (FrameLayout) CarPlateValidator.findChildViewById(this, R.id.app_bar);
            if (appBar == null) {
                // If the view is missing, construction ends with a NullPointerException. The throw
                // null after the helper call ensures this even if the helper returns.
                ThrowUtils.throwNullPointer("Missing required view with ID: " + this.getResources().getResourceName(R.id.app_bar));
                throw null;
            }
            appIcon = (ImageView) CarPlateValidator.findChildViewById(this, R.id.app_icon);
            if (appIcon == null) {
                ThrowUtils.throwNullPointer("Missing required view with ID: " + this.getResources().getResourceName(R.id.app_icon));
                throw null;
            }
            appIcon.setImageResource(R.drawable.icon_noicon);
            appBar.setVisibility(VISIBLE);
        }
        if (!this.widgetInfo.isDemoMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && AppUtils.isSystemUid()) {
                taskView = new TaskView(mContext, this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                this.addView(taskView, params);
            } else {
                LayoutInflater.from(mContext).inflate(R.layout.widget3_embed_error, this);
            }
        }

    }

    @Override
    public final void onEditModeChanged(boolean editMode) {
        if (taskView == null) {
            return;
        }
        View appBar = taskView.appBarView;
        if (editMode) {
            taskView.hideSurface();
            appBar.setVisibility(GONE);
        } else {
            // Outside edit mode, the surface and the bar are shown only when hasInstalledApp is
            // true; otherwise both stay hidden, as in edit mode.
            if (taskView.hasInstalledApp()) {
                taskView.showSurface(true, false);
                appBar.setVisibility(VISIBLE);
            } else {
                taskView.hideSurface();
                appBar.setVisibility(GONE);
            }


        }
    }

    /**
     * Returns null in demo mode and when the error layout was used.
     */
    public TaskView getTaskView(){
        return taskView;
    }
}
