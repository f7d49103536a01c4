/*
 * Callback pair that is handed a MediaExtractor or a MediaMetadataRetriever, along with an opaque
 * selector.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaSourceHandler {
    void onExtractor(MediaExtractor extractor, Object selector) throws IOException;
    void onMetadata(MediaMetadataRetriever metadataRetriever, Object selector);
}
