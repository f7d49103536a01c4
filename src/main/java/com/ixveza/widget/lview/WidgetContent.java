package com.ixveza.widget.lview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseBlurCard;
import com.ixveza.widget.view.EmbedView;
import com.ixveza.widget.view.FloatView;
import com.ixveza.widget.view.WidgetView;

import unnamed.AppLauncher;
import unnamed.CardView2;
import unnamed.ContentLockable;
import unnamed.OpenMode;
import unnamed.WidgetClickListener;

/**
 * The home page's widget area. It shows what the home-widget setting chooses: embedded apps,
 * the floating map windows, or a system app widget; with no choice yet, three buttons to pick one.
 */
public class WidgetContent extends FrameLayout implements ContentLockable {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_TYPE = 0;
    /** The view shown now: one of the three home widgets, or the choice buttons. */
    public View content;
    public HomeWidget shownWidget;
    /** Theme colour of the card, applied to every content built later too. */
    public Integer cardBackgroundColor;

    public WidgetContent(Context context) {
        this(context, null);
    }

    public WidgetContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHomeWidget();
    }

    /** Rebuilds the area for the current home-widget setting (also after its options changed). */
    public void refreshHomeWidget() {
        View old = content;
        if (old != null) {
            if (old instanceof CardView2) {
                ((CardView2) old).release();
            }
            removeView(old);
        }
        HomeWidget widget = HomeWidget.getHomeWidget();
        Context context = getContext();
        View view;
        switch (widget) {
            case EMBED:
                view = new EmbedView(context);
                break;
            case FLOAT_MAP:
                view = new FloatView(context);
                break;
            case APP_WIDGET:
                view = new WidgetView(context);
                break;
            default:
                view = createChoice(context);
                break;
        }
        shownWidget = widget;
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (cardBackgroundColor != null) {
            setCardBackgroundColor(cardBackgroundColor);
        }
    }

    /** The three buttons shown until a home widget is chosen. */
    public LinearLayout createChoice(Context context) {
        LinearLayout choice = new LinearLayout(context);
        choice.setOrientation(LinearLayout.VERTICAL);
        choice.setGravity(Gravity.CENTER);
        int[] ids = {R.id.home_embed, R.id.home_float, R.id.home_widget};
        int[] titles = {R.string.setup_other_home_display_pip, R.string.setup_other_home_display_float_map,
                R.string.setup_other_home_display_widget};
        WidgetClickListener listener = new WidgetClickListener(this, (byte) 0);
        for (int i = 0; i < ids.length; i++) {
            TextView button = new TextView(context);
            button.setId(ids[i]);
            button.setText(titles[i]);
            button.setGravity(Gravity.CENTER);
            int padding = (int) (context.getResources().getDisplayMetrics().density * 12f);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(listener);
            choice.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return choice;
    }

    /** After the floating map's app was chosen. */
    public void reloadWidget() {
        refreshHomeWidget();
    }

    /** A click forwarded from the content: the choice buttons pick, anything else re-shows the area. */
    public void onItemClick(View view) {
        if (shownWidget != HomeWidget.getHomeWidget()) {
            refreshHomeWidget();
        }
    }

    /** Apps offered for the floating map: any app that is installed. */
    public boolean acceptsApp(AppInfo appInfo) {
        return appInfo != null && appInfo.isInstalled();
    }

    /** Opens the app in the embedded windows, in the window the mode asks for. */
    public void update(OpenMode mode, AppInfo appInfo) {
        if (content instanceof EmbedView) {
            ((EmbedView) content).openWithMode(mode, appInfo);
        } else {
            AppLauncher.startAppActivity(getContext(), appInfo);
        }
    }

    public void bindApp(AppInfo appInfo) {
        update(OpenMode.AUTO, appInfo);
    }

    public void setCardBackgroundColor(int color) {
        cardBackgroundColor = color;
        if (content instanceof BaseBlurCard) {
            ((BaseBlurCard<?>) content).setCardBackgroundColor(color);
        } else if (content != null) {
            content.setBackgroundColor(color);
        }
    }
}
