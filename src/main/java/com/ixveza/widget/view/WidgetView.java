/*
 * Hosts an app widget inside a card: the inflated layout has a primary and a secondary clickable
 * panel and an extra container that receives the widget's host view. Clicks on both panels go to
 * one VariantHolder through WidgetHostClickListener, tagged 0 and 1. The overridden callbacks swap
 * which panels are visible, and put the host view into the extra container or clear it out.
 * Activity results and the CLEAR_WIDGET event are offered to the same helper, and release()
 * removes the listeners and stops the AppWidgetHost before handing off to the parent.
 */
package com.ixveza.widget.view;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixveza.R;
import com.ixveza.widget2.model.CardInfo;
import com.ixveza.widget2.view.LeCardView;
import com.ruffian.library.widget.RLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventType2;
import unnamed.AppWidgetCallback;
import unnamed.MultiTypeHolder;
import unnamed.ToastUtils;
import unnamed.VariantHolder;
import unnamed.WidgetHostClickListener;
import org.greenrobot.eventbus.Subscribe;

public class WidgetView extends LeCardView implements AppWidgetCallback {
    /**
     * Field initializers run after the superclass constructor returns, so this field and the next
     * see mContext as that constructor left it, and every constructor body below can already use
     * them.
     */
    public final MultiTypeHolder binding = MultiTypeHolder.inflate(LayoutInflater.from(mContext), this);
    public final VariantHolder hostHelper = new VariantHolder(mContext, this, 2799);
    public final static int DEFAULT_VALUE2 = 0;


    public WidgetView(Context context) {
        this(context, (AttributeSet) null);
    }

    public WidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML-style constructors chain here; it wires the primary panel to listener tag 0 and the
     * secondary panel to tag 1 on the shared helper.
     */
    public WidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ((RLinearLayout) binding.primary).setOnClickListener(new WidgetHostClickListener(hostHelper, (byte) 0));
        ((RLinearLayout) binding.secondary).setOnClickListener(new WidgetHostClickListener(hostHelper, (byte) 1));
    }

    /**
     * This constructor does not chain to the three-argument one, so it repeats the same listener
     * wiring.
     */
    public WidgetView(Context context, CardInfo cardInfo) {
        super(context, cardInfo);
        ((RLinearLayout) binding.primary).setOnClickListener(new WidgetHostClickListener(hostHelper, (byte) 0));
        ((RLinearLayout) binding.secondary).setOnClickListener(new WidgetHostClickListener(hostHelper, (byte) 1));
    }

    @Override
    public final void release() {
        // Returns at once when the view is already released, so repeat calls skip all the cleanup
        // below.
        if (released) {
            return;
        }
        ((RLinearLayout) binding.primary).setOnClickListener(null);
        ((RLinearLayout) binding.secondary).setOnClickListener(null);

        // 停止 AppWidgetHost 的监听并释放引用
        try {
            // Any exception from stopping the host is swallowed, so the remaining cleanup and
            // super.release() still run.
            AppWidgetHost host = (AppWidgetHost) hostHelper.host;
            if (host != null) {
                host.stopListening();
                hostHelper.host = null;
            }
        } catch (Exception e) {
        }
        // Cleared even when the host was already null or stopping it failed.
        hostHelper.secondary = null;

        // Called last, after this view's own listeners and references are cleared.
        super.release();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets first claim on the result; true means it consumed the result, so the
        // parent never sees it.
        if (hostHelper.handleBindResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 event) {
        // The parent handles every event first; only CLEAR_WIDGET then also clears the hosted
        // widget.
        super.onMessageEvent(event);
        if (event != EventType2.CLEAR_WIDGET) {
            return;
        }
        hostHelper.clearWidget();
    }

    @Override
    public final void onDismiss() {
        ((LinearLayout) binding.extra).removeAllViews();
        // Removing the views drops the hosted widget from the card before the success toast is
        // shown.
        ToastUtils.showToastResource(mContext, R.string.setup_indiv_clean_widget_succeed, 3);
    }

    @Override
    public final void onHostView(AppWidgetHostView hostView) {
        ((LinearLayout) binding.extra).removeAllViews();
        hostView.setPadding(0, 0, 0, 0);
        // Only children whose layout params carry margins are reset; setLayoutParams is called
        // again so the zeroed margins take effect in the next layout.
        for (int i = 0; i < hostView.getChildCount(); i++) {
            View child = hostView.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.setMargins(0, 0, 0, 0);
                child.setLayoutParams(marginLayoutParams);
            }
        }
        // The host view then fills the whole extra container.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((LinearLayout) binding.extra).addView(hostView, layoutParams);
    }

    @Override
    public final void onVisibilityChanged(boolean show) {
        // show=true shows only the primary panel and hides the widget container and the secondary
        // panel; false does the reverse.
        if (show) {
            ((LinearLayout) binding.extra).setVisibility(View.GONE);
            ((RLinearLayout) binding.secondary).setVisibility(View.GONE);
            ((RLinearLayout) binding.primary).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) binding.extra).setVisibility(View.VISIBLE);
            ((RLinearLayout) binding.secondary).setVisibility(View.VISIBLE);
            ((RLinearLayout) binding.primary).setVisibility(View.GONE);
        }
    }
}
