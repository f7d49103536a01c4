package unnamed;

import android.content.Intent;

import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;

/**
 * Buttons of the home's "no lyric rule" prompt. Kind 1 ("don't show") stops the prompt for good;
 * kind 2 opens the settings, where the music rule is set.
 */
public final class MainDialogAction implements DialogButtonListener {
    public final MainActivity activity;
    public final byte kind;

    public MainDialogAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        if (kind == 1) {
            SettingStore.setBooleanItem(SettingStore.showRuleTips, true);
        } else {
            activity.startActivity(new Intent(activity, SetupActivity.class));
        }
        return false;
    }
}
