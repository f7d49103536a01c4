/*
 * Runs one step of a theme download for a ResourceDownloader. Starting checks the theme's download
 * state first: a theme already downloading is reported as failed with the downloading message.
 * Otherwise a file name built from the theme name is posted to the main thread in a resource task.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.utils.model.ThemeInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ThemeDownloadTask implements Runnable {
    public final ResourceDownloader owner;
    public final ThemeInfo theme;
    public final String targetDir;
    public final byte kind;

    public ThemeDownloadTask(ResourceDownloader owner, ThemeInfo theme, String targetDir, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.theme = theme;
        this.targetDir = targetDir;
    }

    @Override
    public final void run() {
        // Kind 0 starts a download. Any other kind tells the listeners the download failed, with
        // the message in targetDir.
        switch (this.kind) {
            case 0: {
                ThemeInfo theme = this.theme;
                String name = theme.getName();
                String developer = theme.getDeveloper();
                ResourceDownloader downloader = this.owner;
                DownloadState.State state = downloader.getDownloadState(name, developer, theme);
                // Only DOWNLOADING blocks a new start; every other state goes on to build the file
                // name.
                if (state == DownloadState.State.DOWNLOADING) {
                    downloader.markFailed(theme, AppUtils.getString(R.string.data_theme_downloading));
                } else {
                    // The theme name must not be empty. ".zip" is appended, so "Ocean" becomes
                    // "Ocean.zip" before toSafeName.
                    String fileName = FileNameUtils.toSafeName(ArgumentChecks.checkNotEmpty(theme.getName()).concat(".zip"));
                    MainThreads.runOnMain(new ResourceTask(downloader, this.targetDir, theme, fileName, (byte) 0));
                }
                break;
            }
            default:
                // Iterating a copy-on-write list walks a snapshot, so listeners added or removed
                // during the loop do not change this delivery.
                for (DownloadListener listener : (CopyOnWriteArrayList<DownloadListener>) this.owner.listeners) {
                    listener.onDownloadError(this.theme, this.targetDir);
                }
        }
    }
}
