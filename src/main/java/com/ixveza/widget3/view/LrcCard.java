/*
 * Builds a lyric card that holds either an LrcView or a SingleLrcView, chosen by the view type in
 * the widget's LrcInfo. The constructor makes a display LrcInfo and an edit LrcInfo and writes the
 * display one back into WidgetInfo. onBind opens an LrcEditDialog for the view.
 */
package com.ixveza.widget3.view;

import com.kongzue.dialogx.dialogs.CustomDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixveza.widget.lview.music.SingleLrcView;
import com.ixveza.widget.view.LrcView;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.LrcViewType;
import com.ixveza.widget3.model.LrcInfo;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.AppUtils;
import unnamed.DoubleReducer;
import unnamed.LrcEditDialog;
import unnamed.LrcStyleHost;

public class LrcCard extends BaseWidgetChild {

    /**
     * Stays null when WidgetInfo has no LrcInfo; in that case no child view is added.
     */
    public final LrcStyleHost lrcView;

    public LrcCard(Context context, WidgetInfo info) {
        super(context, info);

        LrcInfo lrc = info.getLrcInfo();
        if (lrc == null) {
            lrcView = null;
            return;
        }
        LrcViewType type = lrc.getLrcViewType();
        // For example, widget key 42 gives the tag "widget3_lrc_tag_42". The edit info always uses
        // this tag.
        String editTag = "widget3_lrc_tag_" + info.getWidgetKey();
        LrcInfo displayInfo;
        // A stored tag of exactly "widget3" is replaced by the per-widget tag. Any other tag is
        // kept, together with its LrcInfo.
        if (info.getLrcInfo().getTag().equals("widget3")) {
            displayInfo = new LrcInfo(editTag, type);
        } else {
            displayInfo = info.getLrcInfo();
        }
        LrcInfo editInfo = new LrcInfo(editTag, type);
        info.setLrcInfo(displayInfo);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        // 10 dp left and right, half of that top and bottom. For example, 20 px gives margins of
        // 20, 10, 20, 10.
        int margin = AppUtils.dpToPx(context, 10.0F);
        int halfMargin = margin / 2;
        lp.setMargins(margin, halfMargin, margin, halfMargin);

        LrcStyleHost lrcView;
        View view;
        // Only these two types are supported. Any other type ends construction with an exception.
        switch (type) {
            case LRC_VIEW:
                LrcView lrc2 = new LrcView(context, displayInfo, editInfo);
                view = lrc2;
                lrcView = lrc2;
                break;
            case SINGLE_LRC_VIEW:
                SingleLrcView single = new SingleLrcView(context, displayInfo, editInfo);
                view = single;
                lrcView = single;
                single.setGravity(Gravity.CENTER);
                break;
            default:
                DoubleReducer.reportUnreachable();
                throw null;
        }

        view.setLayoutParams(lp);
        addView(view);
        this.lrcView = lrcView;
    }

    @Override
    public final void onBind() {
        LrcEditDialog dialog = new LrcEditDialog(lrcView);
        CustomDialog builder = dialog.colorPicker;
        // The dialog's colorPicker may be absent, and it is shown only when it exists.
        if (builder != null) {
            builder.show();
        }
    }
}
