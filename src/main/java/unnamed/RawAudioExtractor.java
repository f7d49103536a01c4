/*
 * A media3 Extractor that exposes its whole input as one track holding a single sample of the
 * given mime type. sniff checks a leading int against expectedHeader, init declares the single
 * unseekable track, and read copies input into the track 1024 bytes at a time until end of input,
 * then writes one sample's metadata covering every byte copied.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;
import java.util.List;

public final class RawAudioExtractor implements Extractor {
    public final String mimeType;
    public final int chunkSize;
    public ExtractorOutput extractorOutput;
    public int bytesWritten;
    public TrackOutput trackOutput;
    public final int expectedHeader;
    /**
     * 0 before init, 1 while reading, and 2 once the sample has been written; in state 2 read
     * returns -1, end of input.
     */
    public byte state;

    public RawAudioExtractor(int expectedHeader, int chunkSize, String mimeType) {
        this.expectedHeader = expectedHeader;
        this.chunkSize = chunkSize;
        this.mimeType = mimeType;
    }

    @Override
    public Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public void seek(long position, long timeUs) {
        // A seek to the start, or any seek while still reading, resets the byte count and returns
        // to reading, so the sample restarts from the new position; after the end, only a seek to
        // 0 reopens reading.
        if (position == 0 || this.state == 1) {
            this.state = (byte) 1;
            this.bytesWritten = 0;
        }
    }

    /**
     * Both expectedHeader and chunkSize must be set, meaning not -1. It peeks chunkSize bytes,
     * leaving the read position unchanged, and compares their first int with expectedHeader.
     */
    @Override
    public boolean sniff(ExtractorInput extractorInput) throws IOException {
        int size = this.chunkSize;
        int expectedHeader = this.expectedHeader;
        Checks.checkArgument(expectedHeader != -1 && size != -1);
        ByteBuf byteBuf = new ByteBuf(size);
        extractorInput.peekFully(byteBuf.data, 0, size);
        return (byteBuf.readInt() == expectedHeader);
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
        TrackOutput trackOutput = extractorOutput.track(1024, 4);
        this.trackOutput = trackOutput;
        MediaFormatBuilder mediaFormatBuilder = new MediaFormatBuilder();
        String str = this.mimeType;
        mediaFormatBuilder.trackId = StringUtils.normalize(str);
        mediaFormatBuilder.language = StringUtils.normalize(str);
        trackOutput.format(new Format(mediaFormatBuilder));
        this.extractorOutput.endTracks();
        this.extractorOutput.seekMap(new UnseekableSeekMap());
        this.state = (byte) 1;
    }

    @Override
    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        byte currentState = this.state;
        if (currentState != 1) {
            if (currentState == 2) {
                return -1;
            }
            DismissListener.handleInvalidState();
            return 0;
        }
        TrackOutput trackOutput = this.trackOutput;
        trackOutput.getClass();
        // Reads at most 1024 bytes per call; passing true for allowEndOfInput makes end of input
        // come back as -1 instead of an exception.
        int bytesRead = trackOutput.sampleData(extractorInput, 1024, true);
        if (bytesRead == -1) {
            // end of input: emit everything read so far as a single sample
            this.state = (byte) 2;
            // For example, reads of 1024, 1024 and 300 bytes give one sample of 2348 bytes at time
            // 0, with flag 1 and offset 0.
            this.trackOutput.sampleMetadata(0L, 1, this.bytesWritten, 0, null);
            this.bytesWritten = 0;
            return 0;
        }
        this.bytesWritten += bytesRead;
        return 0;
    }

    @Override
    public List getSniffFailureDetails() {
        ReadOnlyListIterator readOnlyListIterator = Preconditions.EMPTY_ITERATOR;
        return ObjectList.EMPTY_LIST;
    }

    @Override
    public void release() {
    }
}
