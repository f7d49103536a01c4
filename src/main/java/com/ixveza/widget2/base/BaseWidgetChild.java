/*
 * Abstract base for cards built either from XML attributes or from a WidgetInfo. The XML
 * constructors leave widgetInfo null. The WidgetInfo constructor passes that object's CardInfo up
 * to LeCardView and keeps the WidgetInfo, so subclasses can choose a layout from it in
 * getLayoutRes.
 */
package com.ixveza.widget2.base;

import android.content.Context;
import android.util.AttributeSet;

import com.ixveza.widget2.model.CardInfo;
import com.ixveza.widget2.model.WidgetInfo;
import com.ixveza.widget2.view.LeCardView;

import java.util.Objects;

public abstract class BaseWidgetChild extends LeCardView {

    public final WidgetInfo widgetInfo;

    public WidgetInfo getWidgetInfo() {
        return widgetInfo;
    }

    public BaseWidgetChild(Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseWidgetChild(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWidgetChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        widgetInfo = null;
    }

    /**
     * 通过配置对象创建卡片
     * @param widgetInfo 配置对象
     */
    public BaseWidgetChild(Context context, WidgetInfo widgetInfo) {
        // Throws NullPointerException when the WidgetInfo has no CardInfo set, before any view
        // setup in the superclass runs.
        super(context, Objects.requireNonNull(widgetInfo.getCardInfo()));
        this.widgetInfo = widgetInfo;
    }

    /**
     * 获取布局ID
     * @return 布局ID
     */
    public abstract int getLayoutRes();
}
