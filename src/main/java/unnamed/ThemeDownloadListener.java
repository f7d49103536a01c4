package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;

/**
 * Follows the download of the theme that a restore brings back. The downloader imports the theme
 * itself; this listener only reports a failure through the recovery's tips dialog. It leaves the
 * shared downloader once its theme is done either way.
 */
public final class ThemeDownloadListener implements DownloadListener {
    public final RecoveryHelper helper;
    public final Context context;

    public ThemeDownloadListener(RecoveryHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onDownloadProgress(ResourceInfo info, int progress) {
    }

    @Override
    public void onDownloadComplete(ResourceInfo info) {
        if (info instanceof ThemeInfo) {
            ResourceDownloader.getInstance().listeners.remove(this);
        }
    }

    @Override
    public void onDownloadError(ResourceInfo info, String message) {
        if (info instanceof ThemeInfo) {
            ResourceDownloader.getInstance().listeners.remove(this);
            helper.showErrorDialog(context.getString(R.string.setup_user_recover_theme_fail) + message);
        }
    }
}
