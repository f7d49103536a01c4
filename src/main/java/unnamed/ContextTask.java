package unnamed;

import android.content.Context;

import com.ixveza.service.MusicService;

/**
 * Dialog actions bound to a context. Kind 3: opens the notification-access settings, so the
 * launcher's media listener can follow and control the players.
 */
public final class ContextTask implements Refreshable2 {
    public final Context context;
    public final byte kind;

    public ContextTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        MusicService.openNotificationSettings(context);
    }
}
