package com.kongzue.dialogx.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for DialogX's DialogListView (newer than the served DialogX 0.0.49): the ListView that holds a
 * bottom menu's items. The code sets and reads its adapter only.
 */
public class DialogListView extends ListView {

    public DialogListView(Context context) {
        super(context);
    }

    public DialogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
