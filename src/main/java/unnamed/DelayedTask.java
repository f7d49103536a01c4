package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.widget.view.FloatStatusBar;
import com.ixveza.widget.view.GT6VolumeBar;

/**
 * Delayed actions, by kind: 0 tip after the accessibility settings open, 2 show the system volume
 * panel, 5 re-sample the floating-map corners after a layout change, 7 restart after the design
 * width changed, 8 reload the home screen after a theme install, 11 run the pending corner update,
 * 12 retry the traffic-light settings dialog, 13 show the traffic-light window, 15 hide the volume
 * bar, 17 bring the launcher back (bound home key, or after the floating app opened), 18 go to the
 * configured home page. Built with a status bar it hides that bar's popup.
 */
public final class DelayedTask implements Runnable {

    public final byte kind;
    public final Object owner;

    public DelayedTask(byte kind) {
        this.kind = kind;
        this.owner = null;
    }

    /** Hides the floating status bar's popup. */
    public DelayedTask(FloatStatusBar bar) {
        this.kind = -1;
        this.owner = bar;
    }

    @Override
    public void run() {
        runTask();
    }

    public void runTask() {
        switch (kind) {
            case -1: {
                FloatingWindow popup = FloatStatusBar.sStatusPopup;
                if (popup != null) {
                    popup.dismiss();
                    FloatStatusBar.sStatusPopup = null;
                }
                return;
            }
            case 0:
                ToastUtils.showToastRes(App.instance, R.string.access_service_enable_tips, 1);
                return;
            case 2: {
                AudioManager am = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                return;
            }
            case 5:
                FloatCornerManager.updateAll();
                return;
            case 7:
                AppLauncher.restartApp(false, false);
                return;
            case 8:
                AppUtils.postEvent(EventType2.RELOAD_MAIN);
                return;
            case 11:
                FloatCornerManager.pendingUpdate = false;
                FloatCornerManager.updateAll();
                return;
            case 12:
                TrafficLightManager.showSettingsDialog();
                return;
            case 13: {
                Activity activity = MainActivity.getInstance();
                if (activity != null) {
                    TrafficLightManager.showTrafficLight(activity, true);
                }
                return;
            }
            case 15: {
                FloatingWindow popup = GT6VolumeBar.sVolumePopup;
                if (popup != null) {
                    popup.dismiss();
                    GT6VolumeBar.sVolumePopup = null;
                }
                return;
            }
            case 17:
                AutoService.launchMainActivity();
                return;
            case 18:
                IndexPage.skipToConfiguredPage();
                return;
            default:
        }
    }
}
