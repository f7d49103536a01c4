/*
 * Track output that accepts and discards everything: format and sample metadata calls do nothing,
 * and sample bytes are either skipped in the given SampleBuffer or read from a DataReader into a
 * scratch buffer and dropped. E and R share one read path.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.extractor.TrackOutput;

import java.io.EOFException;

public final class DataReaderTrackOutput implements TrackOutput {
    /**
     * Scratch space only; each read overwrites it and its contents are never used.
     */
    public final byte[] buffer = new byte[4096];

    @Override // androidx.media3.extractor.TrackOutput
    public final void Q(long j, int i, int i2, int i3, SampleCryptoData cryptoData) {
    }

    @Override // androidx.media3.extractor.TrackOutput
    public final int R(DataReader dataReader, int i, boolean z) {
        return E(dataReader, i, z);
    }

    @Override // androidx.media3.extractor.TrackOutput
    public final void T(long j) {
    }

    @Override // androidx.media3.extractor.TrackOutput
    public final void U(TrackFormat format) {
    }

    @Override // androidx.media3.extractor.TrackOutput
    public final void W(SampleBuffer data, int i, int i2) {
        data.skipBytes(i);
    }

    @Override // androidx.media3.extractor.TrackOutput
    public final void Y(int i, SampleBuffer data) {
        data.skipBytes(i);
    }

    @Override // androidx.media3.extractor.TrackOutput
    public final int E(DataReader dataReader, int i, boolean z) {
        try {
            byte[] bytes = this.buffer;
            // At most 4096 bytes are read per call, so a caller asking for more gets a smaller
            // count and must call again.
            int read = dataReader.read(bytes, 0, Math.min(bytes.length, i));
            if (read != -1) {
                return read;
            }
            // End of input returns -1 only when z permits it; otherwise it becomes an
            // EOFException.
            if (z) {
                return -1;
            }
            throw new EOFException();
        } catch (Throwable e) {
            // Rethrown unwrapped, so an IOException from the reader reaches the caller though the
            // method declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
