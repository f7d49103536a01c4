/*
 * Widget card with no content of its own; all of its behaviour comes from BaseWidgetChild.
 */
package com.ixveza.widget3.view;

import android.content.Context;

import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

public class TipsView extends BaseWidgetChild {
    public TipsView(Context context, WidgetInfo info) {
        super(context, info);
    }
}
