/*
 * Holds one automatic task: its type, a trigger delay, a content string, and an auto-add flag and
 * AppInfo that exist only in memory. toJSONObject and the String constructor round-trip the type,
 * delay and content through the keys task_type, delayed_time and content. A parsed task always has
 * autoAdd set to false. The static methods return localized labels for task types.
 */
package com.ixveza.utils.model;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.enums.TaskType;

import org.json.JSONObject;

import unnamed.ErrorReporter;

public class AutoTaskInfo {

    /**
     * Returns six labels in a fixed order, and the back-to-launcher and accessibility labels are
     * not among them.
     */
    public static String[] getTaskNames(Context context) {
        return new String[]{
                context.getString(R.string.auto_task_event_open_app)
                , context.getString(R.string.auto_task_event_play_music)
                , context.getString(R.string.auto_task_event_open_wifi)
                , context.getString(R.string.auto_task_event_open_bluetooth)
                , context.getString(R.string.auto_task_event_open_hotspot)
                , context.getString(R.string.auto_task_event_open_system_home)
        };
    }

    public static String getTaskTypeName(Context context, TaskType type) {
        switch (type) {
            case START_APP: return context.getString(R.string.auto_task_event_open_app);
            case BACK_LECO: return context.getString(R.string.auto_task_event_back_launcher);
            case PLAY_MUSIC: return context.getString(R.string.auto_task_event_play_music);
            case OPEN_WIFI: return context.getString(R.string.auto_task_event_open_wifi);
            case OPEN_BLUETOOTH: return context.getString(R.string.auto_task_event_open_bluetooth);
            case OPEN_HOTSPOT: return context.getString(R.string.auto_task_event_open_hotspot);
            case OPEN_SYS_HOME: return context.getString(R.string.auto_task_event_open_system_home);
            case OPEN_ACCESSIBILITY:return context.getString(R.string.auto_task_event_open_accessibility);
        }
        // Reached only for a type that has no case above; it reports the problem and returns null,
        // so callers must handle a null label.
        ErrorReporter.report();
        return null;
    }

    /**
     * The initializer values stay in place when the String constructor fails before it reads a
     * field.
     */
    private TaskType taskType = TaskType.BACK_LECO;
    /**
     * 延时触发
     */
    private long delayedTime;
    /**
     * 任务动作
     */
    private String content = "";

    private boolean autoAdd;

    private AppInfo appInfo;

    public AutoTaskInfo(TaskType taskType, long delayedTime) {
        this(taskType, delayedTime, "");
    }

    public AutoTaskInfo(TaskType taskType, long delayedTime, String content) {
        this(taskType, delayedTime, content, false);
    }

    public AutoTaskInfo(TaskType taskType, long delayedTime, String content, boolean isAutoAdd) {
        this.taskType = taskType;
        this.delayedTime = delayedTime;
        this.content = content;
        this.autoAdd = isAutoAdd;
    }

    public AutoTaskInfo(JSONObject json) {
        this(json.toString());
    }
    /**
     * If parsing fails partway, fields read before the failure keep their parsed values and the
     * rest keep their defaults: BACK_LECO, delay 0 and content "".
     */
    public AutoTaskInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            taskType = TaskType.valueOf(jsonObject.getString("task_type"));
            delayedTime = jsonObject.getLong("delayed_time");
            content = jsonObject.getString("content");
            autoAdd = false;
        } catch (Exception ignored) {}
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getContent() {
        return content;
    }

    public long getDelayedTime() {
        // A negative delay is clamped and written back, so a stored -500 reads as 0 from then on.
        if (delayedTime < 0) {
            delayedTime = 0;
        }
        return delayedTime;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public boolean isAutoAdd() {
        return autoAdd;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setDelayedTime(long delayedTime) {
        this.delayedTime = delayedTime;
    }

    /**
     * Returns null if a put fails; the delay is written as stored, so a negative value is written
     * unclamped.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("task_type", taskType.name());
            jsonObject.put("delayed_time", delayedTime);
            jsonObject.put("content", content);
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }
}
