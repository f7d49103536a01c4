package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.enums.MultiScreenFloat;
import com.ixveza.utils.model.AppInfo;

/**
 * The app picked for a floating-map screen (FloatMap.showPopup): it is stored under the screen's
 * app setting, the screen's FloatEvent is posted and the caller's callback hears it. An app that
 * another active screen already floats is refused with a toast and the picker stays open.
 */
public final class FloatAppPickCallback implements PickedAppHandler {
    public final AppInfo current;
    public final MultiScreenFloat screen;
    public final Context context;
    public final AppInfoCallback callback;
    public final PreferenceKey setting;

    public FloatAppPickCallback(AppInfo current, MultiScreenFloat screen, Context context, AppInfoCallback callback, PreferenceKey setting) {
        this.current = current;
        this.screen = screen;
        this.context = context;
        this.callback = callback;
        this.setting = setting;
    }

    /** True keeps the picker open. */
    @Override
    public boolean accept(AppInfo appInfo) {
        if (appInfo.equals(current)) {
            return false;
        }
        for (MultiScreenFloat other : MultiScreenFloat.values()) {
            if (other != screen && other.isActive()
                    && appInfo.equals(AppUtils2.resolveAppInfo(SettingStore.getStringItem(other.getAppSetting())))) {
                ToastUtils.showToastRes(context, R.string.float_view_app_same, 2);
                return true;
            }
        }
        SettingStore.setStringItem(setting, appInfo.toNameInfo());
        AppUtils.postEvent(screen.getFloatEvent());
        if (callback != null) {
            callback.onAppInfo(appInfo);
        }
        ToastUtils.showToastRes(context, R.string.setup_widgets_float_app_succeed, 3);
        return false;
    }
}
