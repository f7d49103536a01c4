/*
 * Turns a picked row of a list dialog into an action, with kind choosing the menu. Kind 3 saves
 * the chosen alert sound by its enum name and shows a save toast. Any other kind reads the row as
 * a menu entry: it hides the traffic light, or opens a sound list whose picks return to a new
 * instance of this class with kind 3, or opens the mixing list handled by SettingClickListener.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.MixingMode;
import com.ixveza.utils.enums.TrafficSound;

/**
 * Choices of the main activity's list dialogs. Kind 2 is the traffic-light float window's menu:
 * hide the window, pick the alert sound, pick how the sound mixes with music. Kind 3 stores the
 * picked alert sound.
 */
public final class MainActivityActionHandler implements ClickListener3 {
    public final MainActivity activity;
    public final byte kind;

    public MainActivityActionHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        if (kind == 3) {
            // The row index is used as a position in TrafficSound.values(), so the sound list must
            // keep that enum's order; a larger index throws.
            SettingStore.setStringItem(SettingStore.trafficSound, TrafficSound.values()[index].name());
            ToastHelper.show(activity, R.string.msg_save_success, 3);
            return false;
        }
        switch (index) {
            case 0:
                TrafficLightManager.hideTrafficLight(true);
                break;
            case 1:
                DialogView sounds = new DialogView(activity);
                sounds.setTitle(R.string.setup_widgets_light_audio);
                sounds.setItems(TrafficSound.DISABLE.getTitleStrings());
                sounds.setItemClickListener(new MainActivityActionHandler(activity, (byte) 3));
                sounds.show();
                break;
            default:
                DialogView modes = new DialogView(activity);
                modes.setTitle(R.string.setup_widgets_light_audio_mix);
                modes.setItems(MixingMode.TURN_DOWN.getTitleStrings());
                modes.setItemClickListener(new SettingClickListener(activity, null, 0, (byte) 1));
                modes.show();
                break;
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
