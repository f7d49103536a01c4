/*
 * Image extractor whose type byte picks the format. Type 1 builds a WebP delegate and checks for
 * the RIFF header, and type 0 builds an AVIF delegate and checks for the ftyp box. Sniffing is
 * done here against a 4-byte scratch buffer. init, seek and read forward to the delegate, and
 * release does nothing.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import java.util.List;

public final class WebpImageExtractor implements Extractor {
  /**
   * Selects both the delegate's MIME type in the constructor and the header check in sniff.
   */
  public final byte type;
  public final ByteBuf buffer;
  public final RawAudioExtractor delegate;

  public WebpImageExtractor(byte type) {
    this.type = type;
    switch (type) {
      case 1:
        // Four bytes matches the size of each header field that sniff compares.
        this.buffer = new ByteBuf(4);
        this.delegate =
            new RawAudioExtractor(-1, -1, "image/webp");
        break;
      default:
        this.buffer = new ByteBuf(4);
        this.delegate =
            new RawAudioExtractor(-1, -1, "image/avif");
        break;
    }
  }

  private void clearState() {}

  private void clearBuffer() {}

  @Override
  public final Extractor getUnderlyingImplementation() {
    byte type = this.type;
    // Returns this wrapper, not the delegate.
    return this;
  }

  @Override
  public final void seek(long timeUs, long seekTimeUs) {
    byte type = this.type;
    RawAudioExtractor delegate = this.delegate;
    switch(type) {
      case 0:
        delegate.seek(timeUs, seekTimeUs);
        break;
      default:
        delegate.seek(timeUs, seekTimeUs);
    }
  }

  @Override
  public final boolean sniff(ExtractorInput extractorInput) {
    byte type = this.type;
    boolean matches = true;
    ByteBuf buffer = this.buffer;
    DataReader2 reader;
    switch(type) {
      case 0:
        // "ftyp" box with the "avif" brand
        reader = (DataReader2) extractorInput;
        // The 4 bytes before the box type are skipped; then the type and the brand are each read
        // and compared in turn, and any mismatch returns false.
        reader.skipFully(4, false);
        // reset(4) precedes every read so that each comparison uses only the 4 bytes just read.
        buffer.reset(4);
        reader.readFully(buffer.data, 0, 4, false);
        if (buffer.readUnsignedInt() == 1718909296L) {
          buffer.reset(4);
          reader.readFully(buffer.data, 0, 4, false);
          if (buffer.readUnsignedInt() == 1635150182L) {
            return matches;
          }
        }

        return false;
      default:
        // "RIFF" header followed by "WEBP"
        buffer.reset(4);
        byte[] data = buffer.data;
        // The input must be a DataReader2; any other ExtractorInput makes this cast throw
        // ClassCastException.
        reader = (DataReader2) extractorInput;
        reader.readFully(data, 0, 4, false);
        if (buffer.readUnsignedInt() == 1380533830L) {
          // Skips the 4 bytes between the two tags before reading the second.
          reader.skipFully(4, false);
          buffer.reset(4);
          reader.readFully(buffer.data, 0, 4, false);
          if (buffer.readUnsignedInt() == 1464156752L) {
            return matches;
          }
        }

        return false;
    }
  }

  @Override
  public final void init(ExtractorOutput extractorOutput) {
    byte type = this.type;
    RawAudioExtractor delegate = this.delegate;
    switch(type) {
      case 0:
        delegate.init(extractorOutput);
        break;
      default:
        delegate.init(extractorOutput);
    }
  }

  @Override
  public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) {
    byte type = this.type;
    RawAudioExtractor delegate = this.delegate;
    switch(type) {
      case 0:
        return delegate.read(extractorInput, positionHolder);
      default:
        return delegate.read(extractorInput, positionHolder);
    }
  }

  @Override
  public final List getSniffFailureDetails() {
    switch(this.type) {
      default:
        ItemIterator emptyIterator = Preconditions.EMPTY_ITERATOR;
        // No failure details are reported; the list is always empty.
        return ObjectList.EMPTY_LIST;
    }
  }

  @Override
  public final void release() {
    byte type = this.type;
  }
}
