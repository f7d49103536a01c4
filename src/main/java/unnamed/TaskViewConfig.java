package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * One embed (task view) slot and its stored settings: on/off, the app it shows, its dpi, the
 * widget it sits in and the start delay.
 */
public interface TaskViewConfig {
    boolean isEnable();

    void setEnable(boolean enable);

    int getDpi();

    void setDpi(int dpi);

    String getSettingKey();

    AppInfo getAppInfo();

    void setAppInfo(AppInfo appInfo);

    long getDelayMillis();

    int getWidgetKey();

    void setWidgetKey(int widgetKey);
}
