/*
 * Title bar that inflates its layout into a rounded container, shows an optional title read from
 * XML, and wires a left back control and two right action slots. A tap on the left control reaches
 * onBackClick. That method prefers a callback set with setOnBackClickListener. Without one, it
 * switches to the home page, but only inside MainActivity. The right slots keep their inflated
 * state until setRightAction or setRight2Action makes them visible with an icon and a handler.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.IndexPage;
import com.ruffian.library.widget.RConstraintLayout;

import unnamed.ActionClickListener;
import unnamed.ClickListener2;
import unnamed.Reloadable;
import unnamed.StyleableAttrs2;
import com.ruffian.library.widget.helper.RBaseHelper;

public class LTitleBar extends RConstraintLayout {

    public static final int DEFAULT_STYLE = 0;
    public final TextView titleView;

    /**
     * Null by default. While it is null, onBackClick falls back to the home-page switch, and
     * passing null to setOnBackClickListener restores that behaviour.
     */
    public Reloadable backClickListener;

    public LTitleBar(Context context) throws Exception {
        this(context, null);
    }

    public LTitleBar(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, DEFAULT_STYLE);
    }

    public LTitleBar(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

        String title;
        // Only attribute index 0, the title, is read. Recycling in finally releases the array even
        // if the read throws.
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableAttrs2.TITLE_BAR, defStyleAttr, DEFAULT_STYLE);
        try {
            title = ta.getString(0);
        } finally {
            ta.recycle();
        }

        // Inflation must come before the findViewById calls below, which would find nothing in an
        // empty container.
        inflate(mContext, R.layout.widget_title_bar, this);

        float cornerRadius = getResources().getDimension(R.dimen.card_radius);
        RBaseHelper helper = getHelper();
        // Top and bottom use the same card_radius.
        helper.setCornerRadius(cornerRadius);
        titleView = findViewById(R.id.title);

        // An empty or absent title keeps whatever text the inflated layout supplies.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        findViewById(R.id.left).setOnClickListener(new ClickListener2(this, (byte) 11));
    }

    // 优先交给外部回调处理，否则在主页面中返回首页
    public final void onBackClick() {
        Reloadable listener = backClickListener;
        if (listener != null) {
            listener.reload();
            return;
        }
        // With no callback and a context other than MainActivity, the click does nothing.
        if (mContext instanceof MainActivity) {
            IndexPage.skipPage(IndexPage.HOME);
        }
    }

    public void setOnBackClickListener(Reloadable listener) {
        backClickListener = listener;
    }

    public void setTitle(int resId) {
        setTitle(mContext.getString(resId));
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Each call replaces the slot's click handler and icon, and the slot is not hidden again
     * anywhere in this class.
     */
    public final void setRightAction(final int drawableResId, final Reloadable onClick) {
        View root = findViewById(R.id.right);
        root.setVisibility(VISIBLE);
        root.setOnClickListener(new ActionClickListener(onClick, (byte) 0));
        ImageView image = findViewById(R.id.right_icon);
        image.setImageResource(drawableResId);
    }

    public final void setRight2Action(final int drawableResId, final Reloadable onClick) {
        View root = findViewById(R.id.right2);
        root.setVisibility(VISIBLE);
        root.setOnClickListener(new ActionClickListener(onClick, (byte) 1));
        ImageView image = findViewById(R.id.right_icon2);
        image.setImageResource(drawableResId);
    }
}
