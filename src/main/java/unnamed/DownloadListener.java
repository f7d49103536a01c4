package unnamed;

import com.ixveza.utils.model.ResourceInfo;

/**
 * Told by ResourceDownloader how a theme or widget group download goes: its progress in percent,
 * its completion, or its failure with a message. The downloader is shared, so each listener
 * picks out the items it cares about.
 */
public interface DownloadListener {
    void onDownloadProgress(ResourceInfo info, int progress);

    void onDownloadComplete(ResourceInfo info);

    void onDownloadError(ResourceInfo info, String message);
}
