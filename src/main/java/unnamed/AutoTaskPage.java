/*
 * Shows and edits the list of automatic tasks stored under SettingStore.autoTaskAppstart as a JSON
 * array of task objects. loadData builds the list, keeps OPEN_ACCESSIBILITY entries out of the
 * parsed data, makes sure a BACK_LECO task ends it, and passes it through AutoService before
 * handing it to the adapter. Clicks open an event picker built from taskNames, which loadData
 * fills. pickTaskType turns a picked index into an AutoTaskInfo, sometimes only after a further
 * dialog or permission request. Long clicks offer deletion, while BACK_LECO and auto-added tasks
 * are protected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.ixveza.R;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AppsResolveRuleIndex;
import com.ixveza.utils.model.AutoTaskInfo;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.json.JSONArray;

public final class AutoTaskPage extends ListPage {
    /**
     * A single filter instance, reused by every event picker dialog.
     */
    public final TaskIconSource filter = new TaskIconSource();
    /**
     * Display names for the picker, filled by loadData; null until then, or when loadData finds no
     * context.
     */
    public String[] taskNames;

    public AutoTaskPage(Context context) {
        super(context);
    }

    @Override
    public final BaseListAdapter createAdapter(Context context) {
        AutoTaskAdapter listAdapter = new AutoTaskAdapter(context);
        listAdapter.itemSource = this;
        listAdapter.itemListener = this;
        return listAdapter;
    }

    public final void showEventPicker(Consumer callback, boolean isChange) {
        if (this.context == null) {
            return;
        }

        DialogView dialogView = new DialogView(this.context);
        // isChange picks the add wording or the change wording, for both the title and the
        // message.
        if (!isChange) {
            dialogView.setTitle(R.string.auto_task_choice_event_title);
        } else {
            dialogView.setTitle(R.string.auto_task_event_change_title);
        }
        if (!isChange) {
            dialogView.setMessage(R.string.auto_task_choice_event_msg);
        } else {
            dialogView.setMessage(R.string.auto_task_event_change_title_msg);
        }
        dialogView.setItems(this.taskNames);
        dialogView.setFilter(this.filter);
        // The chosen entry reaches callback through TaskSelectCallback.
        dialogView.setItemClickListener(new TaskSelectCallback(this, callback));
        dialogView.show();
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        AutoTaskInfo taskInfo = (AutoTaskInfo) adapter.getItem(position);
        TaskType task = taskInfo.getTaskType();
        // BACK_LECO entries can't be changed and auto-added ones only show a tip. Every other
        // entry opens the picker in change mode, with a TaskReplaceCallback bound to this
        // position.
        if (task == TaskType.BACK_LECO) {
            return;
        }
        if (taskInfo.isAutoAdd()) {
            showAutoAddTip();
            return;
        }
        showEventPicker(new TaskReplaceCallback(this, position, (byte) 0), true);
    }

    @Override
    public final void loadData() {
        if (this.context != null) {
            this.taskNames = AutoTaskInfo.getTaskNames(this.context);
        }
        if (this.titleBar != null) {
            // Gives the title bar an add-task action.
            this.titleBar.setRightAction(R.drawable.icon_addtask, new MultiListener(this, (byte) 22));
        }

        ArrayList tasks = new ArrayList();
        String savedConfig = SettingStore.getStringItem(SettingStore.autoTaskAppstart);
        // A parse failure is swallowed and the entries read before it stay, so a broken array
        // yields the earlier tasks or, when there are none, the default added below.
        try {
            // When nothing is saved, the list starts with one BACK_LECO task whose second argument
            // is 3.
            if (TextUtils.isEmpty(savedConfig)) {
                tasks.add(new AutoTaskInfo(TaskType.BACK_LECO, 3L));
            } else {
                JSONArray taskArray = new JSONArray(savedConfig);
                for (int i = 0; i < taskArray.length(); i++) {
                    AutoTaskInfo task = new AutoTaskInfo(taskArray.getJSONObject(i));
                    // OPEN_ACCESSIBILITY entries from storage are dropped before
                    // AutoService.addOpenAccessibilityTask receives the list.
                    if (task.getTaskType() != TaskType.OPEN_ACCESSIBILITY) {
                        tasks.add(task);
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }

        if (tasks.isEmpty()) {
            tasks.add(new AutoTaskInfo(TaskType.BACK_LECO, 3L));
        } else {
            // If the element Gravity2.getFromEnd(1, tasks) returns is not BACK_LECO, a BACK_LECO
            // task is appended; a null result leaves the list as it is.
            AutoTaskInfo lastTask = (AutoTaskInfo) Gravity2.getFromEnd(1, tasks);
            if (lastTask != null) {
                TaskType taskType = lastTask.getTaskType();
                if (taskType != TaskType.BACK_LECO) {
                    tasks.add(new AutoTaskInfo(TaskType.BACK_LECO, 3L));
                }
            }
        }
        AutoService.addOpenAccessibilityTask(tasks);
        AutoService.fillTaskList(tasks);
        // The adapter keeps its old items when tasks ends up empty.
        if (this.listAdapter != null && !tasks.isEmpty()) {
            AutoTaskAdapter adapter = (AutoTaskAdapter) this.listAdapter;
            adapter.setItems(tasks);
        }
        this.setLoading(false);
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final boolean isMultiSelect() {
        return false;
    }

    public final void showAutoAddTip() {
        if (this.context == null) return;
        String autoTaskOpenApp = AppUtils.getStringSafe(R.string.auto_task_auto_add_msg1);
        String autoTaskOpenCar = AppUtils.getStringSafe(R.string.auto_task_auto_add_msg2);
        ItemFactory dialog = new ItemFactory(this.context);
        dialog.setTitle(R.string.msg_tips);
        // The two messages are joined by UiUtils.joinStrings and placed into the format string of
        // the main message.
        String formattedText = String.format(AppUtils.getStringSafe(R.string.auto_task_auto_add_msg), UiUtils.joinStrings(autoTaskOpenApp, autoTaskOpenCar));
        dialog.setMessage(formattedText);
        ItemFactory finalDialog = (ItemFactory) dialog.setOtherButton(R.string.msg_ok, null);
        finalDialog.show();
    }

    /**
     * The index picks the task kind: 0 opens an app picker, 1 and 2 create music and Wi-Fi tasks
     * at once, 3 needs Bluetooth connect permission, 4 needs write-settings access, and 5
     * refreshes the fast app list. Any other index does nothing. Tasks built directly here use 3
     * and an empty string as their further arguments.
     */
    public final void pickTaskType(int index, Consumer resultCallback) {
        switch (index) {
            case 0:
                if (this.context != null) {
                    AppsPickerDialog appsDialog = new AppsPickerDialog(this.context);
                    appsDialog.applyFilter(3);
                    appsDialog.popup = new AppTaskDispatcher(resultCallback, (byte) 0);
                    appsDialog.show();
                }
                return;
            case 1:
                resultCallback.accept(new AutoTaskInfo(TaskType.PLAY_MUSIC, 3L, ""));
                return;
            case 2:
                resultCallback.accept(new AutoTaskInfo(TaskType.OPEN_WIFI, 3L, ""));
                return;
            case 3:
                // With permission granted the task is created. Otherwise a toast explains why, and
                // a permission request is made whose result goes to AppTaskDispatcher with the
                // callback. A null context does nothing.
                if (this.context != null && LauncherPermissions.getConnectPermission().isGranted(this.context, true)) {
                    resultCallback.accept(new AutoTaskInfo(TaskType.OPEN_BLUETOOTH, 3L, ""));
                    return;
                } else if (this.context != null) {
                    AppUtils.showToast(String.format(this.context.getString(R.string.permission_bluetooth_connect_request_tips), this.context.getString(R.string.ats_open_bluetooth_tips)));
                    SubtitleCues fragment = new SubtitleCues(this.context, (byte) 12);
                    fragment.moveToEnd(LauncherPermissions.getConnectPermission());
                    fragment.requestPermissions(new AppTaskDispatcher(resultCallback, (byte) 1));
                }
                return;
            case 4:
                try {
                    // Without write-settings access, the system screen for granting it opens with
                    // request code 222 and no task is made now. Any exception here falls through
                    // to creating the hotspot task.
                    if (!Settings.System.canWrite(this.context) && this.context != null && this.titleBar != null) {
                        this.titleBar.startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + this.context.getPackageName())), 222);
                        return;
                    }
                } catch (Exception e) {
                    // do nothing
                }
                resultCallback.accept(new AutoTaskInfo(TaskType.OPEN_HOTSPOT, 3L, ""));
                return;
            case 5:
                if (this.context != null) {
                    // The rule index shows launchers, and the picked app reaches resultCallback
                    // through TaskSelectCallback.
                    AppsResolveRuleIndex index1 = AppsResolveRuleIndex.build(new TaskSelectCallback(this, resultCallback)).setShowLauncher(true);
                    AppListCache cache = AppListCache.getInstance();
                    cache.refreshFastListApps(this.context, index1);
                }
                return;
            default:
                // do nothing
        }
    }

    @Override
    public final String getTitle() {
        return AppUtils.getStringSafe(R.string.auto_task_item_start);
    }

    @Override
    public final boolean onItemLongClick(BaseListAdapter adapter, int position) {
        AutoTaskInfo taskInfo = (AutoTaskInfo) adapter.getItem(position);
        TaskType taskType = taskInfo.getTaskType();

        // The second test alone matches every BACK_LECO item, so any BACK_LECO entry shows the
        // back tip instead of a delete prompt. The long click is reported as handled in every
        // case.
        if (position + 1 == adapter.getItemCount() && taskType == TaskType.BACK_LECO || taskInfo.getTaskType() == TaskType.BACK_LECO) {
            ToastUtils.showMessageRes(this.context, R.string.auto_task_back_tips, 2);
            return true;
        }

        if (taskInfo.isAutoAdd()) {
            showAutoAddTip();
        } else if (this.context != null) {
            String title = this.context.getString(R.string.auto_task_event_delete_title);
            String message = this.context.getString(R.string.auto_task_event_delete);
            ToastUtils.showConfirmDialog(1, new ConfirmDeleteAction(this, taskInfo, position, (byte) 2), this.context, title, message, true);
        }
        return true;
    }
}
