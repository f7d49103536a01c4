/*
 * A mutable record for a range of a MediaSource2, given by offset and length, that copies the
 * source's uri and starts with an empty header map; timestamp and position start at 0.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ProgressRecord {
    public final MediaSource2 source;
    public final long offset;
    public Uri uri;
    public final long length;
    public long timestamp;
    public long position;
    public Map headers;

    public ProgressRecord(long offset, MediaSource2 mediaSource2, long length) {
        this.offset = offset;
        this.source = mediaSource2;
        this.uri = mediaSource2.uri;
        this.length = length;
        this.headers = java.util.Collections.emptyMap();
    }
}
