/*
 * Pairs a timestamp in microseconds with a buffer sink and exposes both through the TimedEntry
 * accessors; getData returns the sink typed as a DataSink.
 */
package unnamed;

import androidx.media3.datasource.DataSink;

public final class BufferedSample extends TimedEntry {
    public final long timeUs;
    public final BufferSink data;

    public BufferedSample(long timeUs, BufferSink data) {
        this.timeUs = timeUs;
        this.data = data;
    }

    @Override
    public final long getTimeUs() {
        return timeUs;
    }

    @Override
    public final DataSink getData() {
        return data;
    }
}
