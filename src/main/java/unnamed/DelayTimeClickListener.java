/*
 * Changes a task's delayed time by one on each click. Action type 0 lowers it and any other type
 * raises it. After either change, the formatted delay string is written into the holder's text
 * view and the adapter is asked to refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AutoTaskInfo;

public final class DelayTimeClickListener implements View.OnClickListener {

    public final byte actionType;
    public final AutoTaskAdapter owner;
    public final AutoTaskInfo taskInfo;
    public final AutoTaskViewHolder viewHolder;

    public DelayTimeClickListener(final AutoTaskAdapter owner, final AutoTaskInfo taskInfo, final AutoTaskViewHolder viewHolder, final byte actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.taskInfo = taskInfo;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                final Context context = this.owner.context;
                // Lowering stops at zero, so a click at a delay of 0 has no effect.
                if (this.taskInfo.getDelayedTime() - 1L >= 0) {
                    // Start-app tasks may not go below 3. At a delay of 3 the click only shows a
                    // toast, and the value stays 3.
                    if (this.taskInfo.getTaskType() == TaskType.START_APP && this.taskInfo.getDelayedTime() - 1L < 3) {
                        ToastUtils.showToastRes(context, R.string.auto_task_dela_open_tips, 1);
                        return;
                    }

                    this.taskInfo.setDelayedTime(this.taskInfo.getDelayedTime() - 1L);
                    final String delayTimeStr = String.format(context.getString(R.string.auto_task_dela_time), this.taskInfo.getDelayedTime());
                    this.viewHolder.textView.setText(delayTimeStr);
                    this.owner.refresh();
                }
                break;
            }
            default: {
                // Raising has no upper bound.
                this.taskInfo.setDelayedTime(this.taskInfo.getDelayedTime() + 1L);
                final String delayTimeStr = String.format(this.owner.context.getString(R.string.auto_task_dela_time), this.taskInfo.getDelayedTime());
                this.viewHolder.textView.setText(delayTimeStr);
                this.owner.refresh();
            }
        }
    }
}
