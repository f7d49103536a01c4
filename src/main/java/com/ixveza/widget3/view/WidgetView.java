/*
 * Hosts a system app widget inside a card. The binding supplies a primary placeholder, a secondary
 * edit overlay and an extra container that receives the AppWidgetHostView. Outside demo mode, a
 * VariantHolder keyed by the widget key manages the hosting and receives taps on both the primary
 * view and the overlay. Through AppWidgetCallback, the host places the host view, clears it and
 * switches visibility. Demo cards have no holder, so release, activity results and the clear event
 * skip all host work.
 */
package com.ixveza.widget3.view;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;
import com.ruffian.library.widget.RLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppWidgetCallback;
import unnamed.EventType2;
import unnamed.MultiTypeHolder;
import unnamed.StateUpdateTask;
import unnamed.ToastUtils;
import unnamed.VariantHolder;
import unnamed.Interpolators;
import unnamed.WidgetHostClickListener;
import org.greenrobot.eventbus.Subscribe;

/**
 * 承载系统应用小部件（AppWidgetHostView）的视图
 */
public class WidgetView extends BaseWidgetChild implements AppWidgetCallback {

    public static final int DEFAULT_FLAG = 0;

    public final VariantHolder widgetHost;
    public final MultiTypeHolder binding;

    public WidgetView(Context context, WidgetInfo info) {
        super(context, info);

        // The secondary overlay is hidden right after inflation and appears again only when
        // onEditModeChanged enters edit mode.
        binding = MultiTypeHolder.inflate(LayoutInflater.from(mContext), this);

        ((RLinearLayout) binding.secondary).setVisibility(INVISIBLE);

        if (!widgetInfo.isDemoMode()) {
            // Tap codes 0 and 1 let the shared listener type tell the primary view from the
            // overlay.
            widgetHost = new VariantHolder(
                    mContext, this, info.getWidgetKey());
            ((RLinearLayout) binding.primary).setOnClickListener(
                    new WidgetHostClickListener(widgetHost, (byte) 0));
            ((RLinearLayout) binding.secondary).setOnClickListener(
                    new WidgetHostClickListener(widgetHost, (byte) 1));
        } else {
            widgetHost = null;
        }
    }

    @Override
    public final void release() {
        if (released) {
            return;
        }
        if (widgetHost != null) {
            // A failure while stopping the host is swallowed so the rest of release still runs;
            // the manager reference is cleared either way.
            try {
                AppWidgetHost host = (AppWidgetHost) widgetHost.host;
                if (host != null) {
                    host.stopListening();
                    widgetHost.host = null;
                }
            } catch (Exception ignore){ }
            widgetHost.manager = null;
        }

        ((RLinearLayout) binding.primary).setOnClickListener(null);
        ((RLinearLayout) binding.secondary).setOnClickListener(null);

        super.release();
    }

    @Override
    public final void onDismiss() {
        ((LinearLayout) binding.extra).removeAllViews();
        ToastUtils.show(mContext, R.string.setup_indiv_clean_widget_succeed, 3);
    }

    @Override
    public final void onHostView(AppWidgetHostView hostView) {
        ((LinearLayout) binding.extra).removeAllViews();

        // The host view's padding and its direct children's margins are zeroed so the hosted
        // widget fills the container; only children with margin params are touched.
        hostView.setPadding(0, 0, 0, 0);
        for (int i = 0; i < hostView.getChildCount(); ++i) {
            var child = hostView.getChildAt(i);
            var params = child.getLayoutParams();
            if (params instanceof MarginLayoutParams mlp) {
                mlp.setMargins(0, 0, 0, 0);
                child.setLayoutParams(mlp);
            }
        }

        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((LinearLayout) binding.extra).addView(hostView, params);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // True shows the primary view and hides the host container; false does the reverse.
        if (visible) {
            ((LinearLayout) binding.extra).setVisibility(GONE);
            ((RLinearLayout) binding.primary).setVisibility(VISIBLE);
        } else {
            ((LinearLayout) binding.extra).setVisibility(VISIBLE);
            ((RLinearLayout) binding.primary).setVisibility(GONE);
        }
    }

    @Override
    public final void onEditModeChanged(boolean editMode) {
        var layout = (RLinearLayout) binding.secondary;

        // Nothing animates while the overlay is detached, or when edit mode is entered while the
        // primary view is showing; leaving edit mode still fades the overlay.
        if (!layout.isAttachedToWindow()
                || (((RLinearLayout) binding.primary).getVisibility() == VISIBLE && editMode)) {
            return;
        }
        // Entering edit mode shows the overlay and brings it to the front before its alpha fades
        // to 1 over 266 ms. Leaving fades it to 0, and the end task receives the edit-mode flag.
        if (editMode) {
            layout.setVisibility(VISIBLE);
            layout.bringToFront();
        }
        layout.animate().alpha(editMode ? 1.0f : 0.0f)
                .setDuration(266L)
                .setInterpolator(Interpolators.DEFAULT)
                .withEndAction(
                        new StateUpdateTask(this, editMode, (byte) 3))
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host gets the first chance at the result; only results it does not handle reach the
        // base class.
        if (widgetHost != null) {
            if (widgetHost.handleBindResult(requestCode, resultCode, data)) {
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 event) {
        super.onMessageEvent(event);
        // Runs on the main thread through EventBus. The base handler sees every event first, and
        // CLEAR_WIDGET also clears the hosted widget when a holder exists.
        if (event == EventType2.CLEAR_WIDGET && widgetHost != null) {
            widgetHost.clearWidget();
        }
    }

}
