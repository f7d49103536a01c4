/*
 * Opens a media file by path and passes every track, format, orientation, position, duration and
 * location call to a FileDescriptorDataSource built on that file's descriptor. initialize must run
 * before any other method, because each of them dereferences the source it creates. deinitialize
 * closes the file and then releases the source.
 */
package unnamed;

import android.media.MediaFormat;

import java.io.FileInputStream;
import java.io.IOException;
import androidx.media3.datasource.BaseDataSource;

public final class DataSourceWrapper implements MediaDataSource {
    public final String                   path;
    public       FileDescriptorDataSource source     = null;
    /**
     * Stays open while the source reads through its descriptor, and is closed in deinitialize.
     */
    public       FileInputStream          fileStream;

    public DataSourceWrapper(String str) {
        this.path = str;
    }

    @Override
    public final boolean canReadTrack(MimeKind mimeKind) {
        return this.source.canReadTrack(mimeKind);
    }

    @Override
    public final void selectTrack(MimeKind mimeKind) {
        this.source.selectTrack(mimeKind);
    }

    @Override
    public final void readTrack(DecoderInputSample decoderInputSample) {
        this.source.readTrack(decoderInputSample);
    }

    @Override
    public final boolean isDrained() {
        return this.source.isDrained();
    }

    @Override
    public final void initialize() {
        // An IOException here, such as a missing file, is logged and rethrown as
        // IllegalStateException, so this call never goes on to initialize a source.
        try {
            FileInputStream fileInputStream = new FileInputStream(this.path);
            this.fileStream = fileInputStream;
            this.source = new FileDescriptorDataSource(fileInputStream.getFD());
        } catch (IOException e) {
            // A file that cannot be opened fails the initialization.
            ErrorLogger.log(e);
            throw new IllegalStateException(e);
        }
        // Skips the second step when the newly built source already reports itself initialized.
        if (!isInitialized()) {
            BaseDataSource dataSource = this.source;
            if (dataSource != null) {
                dataSource.initialize();
            } else {
                ThrowUtils.throwNullPointer("DataSourceWrapper's source is not set!");
            }
        }
    }

    @Override
    public final void deinitialize() {
        try {
            // A failure to close the stream is ignored, so the source is still deinitialized.
            this.fileStream.close();
        } catch (IOException ignored) {
        }
        this.source.deinitialize();
    }

    @Override
    public final int getOrientation() {
        return this.source.getOrientation();
    }

    @Override
    public final void releaseTrack(MimeKind mimeKind) {
        this.source.releaseTrack(mimeKind);
    }

    @Override
    public final MediaFormat getTrackFormat(MimeKind mimeKind) {
        return this.source.getTrackFormat(mimeKind);
    }

    @Override
    public final boolean isInitialized() {
        // False until initialize has created a source.
        BaseDataSource dataSource = this.source;
        return dataSource != null && dataSource.initialized;
    }

    @Override
    public final long getDurationUs() {
        return this.source.getDurationUs();
    }

    @Override
    public final long getPositionUs() {
        return this.source.getPositionUs();
    }

    @Override
    public final double[] getLocation() {
        return this.source.getLocation();
    }

}
