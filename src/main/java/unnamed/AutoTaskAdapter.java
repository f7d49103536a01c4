/*
 * Binds a list of automatic task entries to rows, choosing each row's title, icon, delay text,
 * selected state and the visibility of its action, info, delete and move views from the task type
 * and flags. New tasks enter through addTask. Without a controller, addTask inserts into the
 * adapter's items directly. With a TaskListController attached, it hands the controller a copied
 * list that includes the task. Every accepted insert then schedules a RefreshTask on the IO pool.
 * Click listeners are created anew on each bind, so they refer to the task and position being
 * shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AutoTaskInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AutoTaskAdapter extends BaseListAdapter {
    public final Context context;
    /** Set when the list is kept by a controller; addTask then goes through it. */
    public TaskListController controller;

    public AutoTaskAdapter(Context context) {
        super((List) null);
        this.context = context;
    }

    /**
     * Accepts positions from 0 to the current size inclusive. With three items, positions 0 to 3
     * work and 3 appends at the end. Any other position is only logged with the size, and nothing
     * is inserted or refreshed. A null task throws before any check.
     */
    public void addTask(int position, AutoTaskInfo task) {
        Objects.requireNonNull(task);
        if (position <= getItems().size() && position >= 0) {
            TaskListController controller = this.controller;
            if (controller == null) {
                List<Object> list = getItems();
                list.add(position, task);
                notifyItemInserted(position);
            }
            else {
                // The controller's list is not edited in place. A copy receives the task and is
                // passed to updateList. notifyItemInserted is called only on the direct path.
                List<Object> list = controller.items;
                Objects.requireNonNull(list);
                ArrayList newList = new ArrayList(list);
                newList.add(position, task);
                controller.updateList(newList, null);
            }
            // Runs after either path, so every accepted insert triggers exactly one background
            // refresh.
            refresh();
        }
        else {
            Logger.log(Gravity2.join("position: ", position, getItems().size(), ". size:"));
        }
    }

    public void refresh() {
        // Returns at once; the RefreshTask, built with code 11, runs on the IO thread pool.
        ThreadPools.executeIo(new RefreshTask(this, (byte) 11));
    }

    /**
     * Binds nothing when the task or the adapter's context is null, leaving the holder's views as
     * they were. Types without a case in the switch keep their previous title and icon, while
     * visibility, delay text and listeners are still set.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Object data) {
        AutoTaskViewHolder taskViewHolder = (AutoTaskViewHolder) holder;
        final View moveView = taskViewHolder.moveView;
        final View deleteView = taskViewHolder.deleteView;
        final View selectView = taskViewHolder.selectView;
        final View infoView = taskViewHolder.infoView;
        final View actionView = taskViewHolder.actionView;
        final ImageView iconView = taskViewHolder.iconView;
        final TextView titleView = taskViewHolder.titleView;
        AutoTaskInfo autoTaskInfo = (AutoTaskInfo) data;
        if (autoTaskInfo != null) {
            Context context = this.context;
            if (context != null) {
                // The localized type name is the whole title for simple types and the prefix for
                // app types.
                String str = AutoTaskInfo.getTaskTypeName(context, autoTaskInfo.getTaskType());
                switch (autoTaskInfo.getTaskType()) {
                    case PLAY_MUSIC:
                        titleView.setText(str);
                        iconView.setImageResource(R.drawable.icon_music);
                        break;
                    case OPEN_WIFI:
                        titleView.setText(str);
                        iconView.setImageResource(R.drawable.icon_task_wifi);
                        break;
                    case OPEN_HOTSPOT:
                        titleView.setText(str);
                        iconView.setImageResource(R.drawable.icon_task_hotspot);
                        break;
                    case OPEN_BLUETOOTH:
                        titleView.setText(str);
                        iconView.setImageResource(R.drawable.icon_task_bluetooth);
                        break;
                    case OPEN_ACCESSIBILITY:
                        titleView.setText(str);
                        iconView.setImageResource(R.drawable.icon_task_accessibility);
                        break;
                    case OPEN_SYS_HOME:
                    case START_APP:
                        AppInfo appInfo;
                        // A stored AppInfo wins, otherwise the task content is resolved into one.
                        // A START_APP task whose content resolves to nothing, or to an app that is
                        // not installed, shows the type name, a space and the raw content with the
                        // placeholder icon.
                        if (autoTaskInfo.getAppInfo() != null) {
                            appInfo = autoTaskInfo.getAppInfo();
                        }
                        else {
                            appInfo = AppUtils2.resolveAppInfo(autoTaskInfo.getContent());
                        }
                        if (appInfo == null || !appInfo.isInstalled()) {
                            String str1 = str + " " + autoTaskInfo.getContent();
                            titleView.setText(str1);
                            iconView.setImageResource(R.drawable.icon_noicon);
                            break;
                        }
                        else {
                            String str1 = str + " " + appInfo.getAppName();
                            titleView.setText(str1);
                            AppIconLoader.loadIcon2(appInfo, iconView, false, -1.0f);
                            break;
                        }
                    case BACK_LECO:
                        // BACK_LECO tasks are set to zero delay during binding, so the delay text
                        // formatted further down shows 0 for them.
                        autoTaskInfo.setDelayedTime(0L);
                        titleView.setText(str);
                        if (DeviceUtils.isYgxVersion()) {
                            iconView.setImageResource(R.mipmap.ic_launcher_ygx);
                            break;
                        }
                        else {
                            iconView.setImageResource(R.mipmap.ic_launcher);
                            break;
                        }
                    default:
                        break;
                }
                // INVISIBLE keeps the view's space in the row; the first row, auto-added tasks and
                // BACK_LECO tasks get no visible action view.
                if (position == 0 || autoTaskInfo.isAutoAdd() || autoTaskInfo.getTaskType() == TaskType.BACK_LECO) {
                    actionView.setVisibility(View.INVISIBLE);
                }
                else {
                    actionView.setVisibility(View.VISIBLE);
                }
                // BACK_LECO rows hide info and appear selected. Auto-added rows keep info but hide
                // delete and move, and are selected. All other rows show all three views and are
                // unselected.
                if (autoTaskInfo.getTaskType() == TaskType.BACK_LECO) {
                    infoView.setVisibility(View.INVISIBLE);
                    selectView.setSelected(true);
                }
                else if (autoTaskInfo.isAutoAdd()) {
                    infoView.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.INVISIBLE);
                    moveView.setVisibility(View.INVISIBLE);
                    selectView.setSelected(true);
                }
                else {
                    deleteView.setVisibility(View.VISIBLE);
                    moveView.setVisibility(View.VISIBLE);
                    infoView.setVisibility(View.VISIBLE);
                    selectView.setSelected(false);
                }
                // The delay value is inserted into the auto_task_dela_time string resource with
                // String.format.
                String delayText = String.format(context.getString(R.string.auto_task_dela_time), autoTaskInfo.getDelayedTime());
                taskViewHolder.textView.setText(delayText);
                // Delete and move share DelayTimeClickListener and differ only by the byte passed;
                // the action listener also captures the bound position.
                deleteView.setOnClickListener(new DelayTimeClickListener(this, autoTaskInfo, taskViewHolder, (byte) 0));
                moveView.setOnClickListener(new DelayTimeClickListener(this, autoTaskInfo, taskViewHolder, (byte) 1));
                actionView.setOnClickListener(new ClickHandler(this, position, autoTaskInfo));
            }
        }
    }

    /**
     * Every row uses AutoTaskViewHolder; viewType and the passed context are not read.
     */
    @Override
    public final ViewHolderBase onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AutoTaskViewHolder(parent);
    }
}
