/*
 * Inflates a layout named by attribute 1 into this LinearLayout through ThemeUtils, passing on the
 * view's attributes. When no name is given or inflation returns null, it shows a red, centred
 * failure message in its place.
 */
package com.ixveza.widget.lview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.R;

import unnamed.StyleableAttrs2;
import unnamed.ThemeUtils;

/**
 * <p>
 * 按属性中给出的名称加载布局, 加载失败时显示提示文字
 * </p>
 */
public class LayoutView extends LinearLayout {
	public LayoutView(Context context) throws Exception {
		this(context, null);
	}

	public LayoutView(Context context, AttributeSet attrs) throws Exception {
		this(context, attrs, 0);
	}

	public LayoutView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
		super(context, attrs, defStyleAttr);
		String resourceName;
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs2.K, defStyleAttr, 0);
		try {
			resourceName = ta.getString(1);
		} finally {
			ta.recycle();
		}
		// With no name there is nothing to inflate, so the message is shown and the constructor
		// stops here.
		if (TextUtils.isEmpty(resourceName)) {
			this.showLoadFailure();
			return;
		}
		View view = ThemeUtils.from(this.mContext)
				.withAttrs(attrs)
				.inflate(this, resourceName, true);

		// A null result is the only failure checked; the message is then added as a child next to
		// whatever inflation left behind.
		if (view == null) {
			this.showLoadFailure();
		}
	}

	public final void showLoadFailure() {
		TextView textView = new TextView(this.mContext);
		String message = String.format(this.mContext.getString(R.string.layout_view_fail), "LayoutView");
		textView.setTextColor(Color.RED);
		textView.setText(message);
		textView.setTextSize(20);
		textView.setGravity(Gravity.CENTER);
		// The message fills the layout in both directions, so the centred text sits in the middle
		// of it.
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 将TextView 添加
		this.addView(textView);
	}
}
