package unnamed;

import com.ixveza.service.AutoService;
import com.ixveza.theme.ThemeManager;
import com.ixveza.widget.base.swap.BaseSwap;
import com.kongzue.dialogx.dialogs.WaitDialog;

public final class SettingsRunnable implements Runnable {
  public final byte mode;

  public final int value;

  public SettingsRunnable(int value, byte mode) {
    this.mode = mode;
    this.value = value;
  }

  @Override
  public final void run() {
    byte mode = this.mode;
    int value = this.value;
    switch (mode) {
      case 0:
        {
          // Values below the threshold choose theme 1 and all other values choose theme 0.
          int threshold = SettingStore.getIntItem(SettingStore.autoBrightnessNum);
          // A stored 0 falls back to 191
          if (value < (threshold == 0 ? 191 : threshold)) {
            ThemeManager.setTheme(1);
          } else {
            ThemeManager.setTheme(0);
          }
          return;
        }
      case 1:
        BaseSwap.setMultiCount(value);
        return;
      case 2:
        // Only 0 and 1 change the theme; any other value is ignored.
        if (value == 1) {
          ThemeManager.setTheme(1);
        } else if (value == 0) {
          ThemeManager.setTheme(0);
        }
        return;
      case 3:
        // Only a screen-on that still holds and matches the current generation resumes the service.
        // AutoService.resume runs after the lock is released.
        synchronized (ScreenStateReceiver.lock) {
          if (!Boolean.TRUE.equals(ScreenStateReceiver.screenOn)
              || value != ScreenStateReceiver.screenOnGeneration) {
            return;
          }
        }
        AutoService.resume();
        AppUtils.postEvent(MessageEvent.SYSTEM_SCREEN_ON);
        return;
      default:
        {
          // The value is a percentage, so 50 shows the wait dialog's progress at 0.5.
          WaitDialog.show(value / 100.0f);
          return;
        }
    }
  }
}
