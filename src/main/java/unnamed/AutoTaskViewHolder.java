package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;

/** One row of the start-up task list: icon, title, delay with its minus and plus buttons, and controls. */
public final class AutoTaskViewHolder extends ViewHolderBase {
    public final ImageView iconView;
    public final TextView titleView;
    /** The delay in seconds. */
    public final TextView textView;
    /** Takes one second off the delay. */
    public final View deleteView;
    /** Adds one second to the delay. */
    public final View moveView;
    public final View selectView;
    public final View infoView;
    public final View actionView;

    public AutoTaskViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_auto_task);
        iconView = (ImageView) findView(R.id.auto_task_icon);
        titleView = (TextView) findView(R.id.auto_task_title);
        textView = (TextView) findView(R.id.auto_task_delay);
        deleteView = findView(R.id.auto_task_minus);
        moveView = findView(R.id.auto_task_plus);
        selectView = findView(R.id.auto_task_select);
        infoView = findView(R.id.auto_task_info);
        actionView = findView(R.id.auto_task_action);
    }
}
