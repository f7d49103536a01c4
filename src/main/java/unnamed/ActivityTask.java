package unnamed;

import android.app.Activity;

import com.ixveza.R;

/**
 * Tasks posted for an activity. Kind 2: a music key was pressed before any player was chosen, so
 * once the player picker is up the user is told to choose one.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ActivityTask(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        ToastUtils.showToastRes(activity, R.string.index_music_rule_empty_tips, 1);
    }
}
