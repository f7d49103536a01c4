/*
 * Shows a navigation bar that inflates its layout once, in the constructor, choosing a resource by
 * theme when no layout name is set; showMessage() shows a toast.
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixveza.R;

import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import unnamed.UiTaskRunnable;

public class NavigBar extends LeCardView {

    public NavigBar(final Context context) {
        this(context, null);
    }

    public NavigBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public NavigBar(final Context context, final AttributeSet attrs, final int option) {
        super(context, attrs, option);
        final String layoutName = this.layoutName;
        // Without a layout name the theme picks the resource; with one, the named layout is
        // inflated, and if that yields null an error text naming the bar and the layout is shown
        // 500 ms later.
        if (TextUtils.isEmpty(layoutName)) {
            ThemeUtils.from(mContext).withAttrs(attributeSet).inflateLayout(this, isDarkTheme() ? R.layout.widget2_navig_bar : R.layout.widget2_navig_bar_ver, true);
        } else {
            final View inflatedView = ThemeUtils.from(mContext).withAttrs(attributeSet).inflateNamed(this, layoutName, true);
            if (inflatedView == null) {
                final String errInfo = String.format(mContext.getString(R.string.widget2_layout_not_exist), "NavigBar", layoutName);
                final Runnable task = new UiTaskRunnable(this, errInfo, (byte) 0);
                postDelayed(task, 500);
            }
        }
    }

    public final void showMessage(final String message) {
        ToastUtils.showToast(mContext, message, 2);
    }

    public static final int DEFAULT_FLAG = 0;

}
