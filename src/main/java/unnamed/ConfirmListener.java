package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.R;

/**
 * Confirms the wallpaper banner time inputs, entered in seconds and stored in milliseconds: kind 1
 * the display time (wallpaperTime), kind 0 the transition time (transTime). The wallpaper views are
 * told to apply them.
 */
public final class ConfirmListener implements InputButtonListener {
    public final Context context;
    public final byte kind;

    public ConfirmListener(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        return matches((RequestBuilderHelper) dialog, "");
    }

    /**
     * True keeps the dialog open after an error toast: empty input, or no positive number. For
     * example "3.5" stores 3500.
     */
    @Override
    public boolean matches(RequestBuilderHelper helper, String str) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showResourceToast(context, R.string.input_empty, 2);
            return true;
        }
        float seconds;
        try {
            seconds = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        if (!(seconds > 0)) {
            ToastUtils.showResourceToast(context, R.string.input_number_error, 2);
            return true;
        }
        PreferenceKey key = kind == 1 ? SettingStore.wallpaperTime : SettingStore.transTime;
        SettingStore.setIntItem(key, Math.round(seconds * 1000));
        AppUtils.postEvent(new WallpaperChangedEvent());
        return false;
    }
}
