package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * Told which music player the user picked in the music-player picker.
 */
public interface AppPickCallback {
    void onAppPicked(AppInfo appInfo);
}
