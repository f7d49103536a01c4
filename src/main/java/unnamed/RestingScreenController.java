package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixveza.R;

/**
 * The resting-screen shortcut: starts the system screensaver (the dream) at once through
 * System UI's dream starter.
 */
public final class RestingScreenController {
    public final Context context;

    public RestingScreenController(Context context) {
        this.context = context;
    }

    public void startScreen() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.android.systemui", "com.android.systemui.Somnambulator");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToastResource(R.string.widget_content_open_error);
        }
    }
}
