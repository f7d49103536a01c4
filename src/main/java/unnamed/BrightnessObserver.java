/*
 * Reacts to content changes in one of two ways. Type 0 reads the system screen brightness while
 * the UI is in brightness mode and hands it to the main thread in a SettingsRunnable. Any other
 * type asks UIMode to update its UI.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.ixveza.App;
import com.ixveza.utils.enums.UIMode;

public final class BrightnessObserver extends ContentObserver {

    /**
     * Kept volatile so a reference written on one thread is seen by the others.
     */
    public static volatile BrightnessObserver instance;

    public final byte type;


    public BrightnessObserver(Handler handler, byte b) {
        super(handler);
        this.type = b;
    }

    /**
     * Falls back to 0 when the setting can't be read for any reason.
     */
    public static int getScreenBrightness() {
        try {
            return Settings.System.getInt(App.instance.getContentResolver(), "screen_brightness");
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.type) {
            case 0:
                super.onChange(z);
                if (UIMode.getUIMode() == UIMode.SCREEN_BRIGHTNESS) {
                    try {
                        int brightness = getScreenBrightness();
                        MainThreads.runOnMain(new SettingsRunnable(brightness, (byte) 0));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
                super.onChange(z);
                UIMode.updateQualcommUi();
                return;
        }
    }
}
