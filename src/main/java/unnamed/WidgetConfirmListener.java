package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.HomeWidget;

import java.util.ArrayList;

/**
 * Choice of a list dialog; the kind says which list.
 * Kind 2: the home-widget choices: the chosen widget is applied (through the login gate where it
 * needs one).
 */
public final class WidgetConfirmListener implements ClickListener3 {
    public final ArrayList list;
    public final ClickCallback callback;
    public final int action;
    public final Context context;
    public final byte kind;

    public WidgetConfirmListener(ArrayList list, ClickCallback callback, int action, Context context, byte kind) {
        this.list = list;
        this.callback = callback;
        this.action = action;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        return HomeWidget.applyWidgetChoice(list, callback, action, context, dialog, text, index);
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
