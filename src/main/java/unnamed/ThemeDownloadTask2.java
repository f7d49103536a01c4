/*
 * The non-zero mode asks the owner for the group's download state by name and developer. A group
 * already downloading is marked failed with a localised message instead of being started twice.
 * Otherwise a zip file name is built from the normalised group name, and a mode 1 ResourceTask
 * carrying path and that name is posted to the main thread.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mode 0 tells every listener the download failed (the message is in path); any other mode
 * starts a download for the group.
 */
public final class ThemeDownloadTask2 implements Runnable {
    public final byte mode;
    public final ResourceDownloader owner;
    public final WidgetGroupInfo info;
    public final String path;

    public ThemeDownloadTask2(ResourceDownloader owner, WidgetGroupInfo info, String path, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.info = info;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // CopyOnWriteArrayList iterates over a snapshot, so listeners may add or remove
                // themselves during the callbacks without a ConcurrentModificationException.
                for (DownloadListener listener : (CopyOnWriteArrayList<DownloadListener>) owner.listeners) {
                    listener.onDownloadError(info, path);
                }
                break;
            }
            default: {
                WidgetGroupInfo currentInfo = info;
                String name = currentInfo.getName();
                String developer = currentInfo.getDeveloper();
                ResourceDownloader downloader = owner;
                if (downloader.getDownloadState(name, developer, currentInfo) == DownloadState.State.DOWNLOADING) {
                    downloader.markFailed(currentInfo, AppUtils.getStringSafe(R.string.data_theme_downloading));
                } else {
                    String normalizedName = StringUtils.normalizeName(currentInfo.getName());
                    // If the normalised name were "clock", this yields "clock.zip", which
                    // toSafeName then converts for use as a file name.
                    String zipFileName = normalizedName.concat(".zip");
                    String safeZipName = FileNameUtils.toSafeName(zipFileName);

                    MainThreads.runOnMain(new ResourceTask(downloader, path, currentInfo, safeZipName, (byte) 1));
                }
                break;
            }
        }
    }
}
