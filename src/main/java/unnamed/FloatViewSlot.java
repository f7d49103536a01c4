package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * One floating-map slot (five per orientation): which create-mode card holds it, whether it is in
 * use, and which map app it shows.
 */
public interface FloatViewSlot {

    int getWidgetKey();

    void setWidgetKey(int widgetKey);

    boolean isEnable();

    void setEnable(boolean enable);

    AppInfo getAppInfo();

    void setAppInfo(AppInfo info);
}
