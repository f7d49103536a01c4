package unnamed;

import android.content.Intent;

/**
 * Posted by the setup screen with the result of the sign-in screen (request code 9001);
 * data is null when that screen set no result.
 */
public final class ActivityResultEvent {
    public final Intent data;

    public ActivityResultEvent(Intent data) {
        this.data = data;
    }
}
