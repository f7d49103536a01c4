package unnamed;

import androidx.media3.extractor.ExtractorInput;

/**
 * Holds a box header, which comprises a type and a size.
 */
public final class BoxHeader {

  public final int type;
  public final long size;

  public BoxHeader(int type, long size) {
    this.type = type;
    this.size = size;
  }

  /** Returns a BoxHeader read from the given input. */
  public static BoxHeader readHeader(ExtractorInput input, rz1 scratch) {
    // Read both the length and type in a single read.
    input.G(scratch.Q, 0, 8);
    // Rewinds scratch to 0, so the type and then the size are parsed from the 8 bytes just read.
    scratch.d(0);
    int type = scratch.D();
    long size = scratch.J();
    return new BoxHeader(type, size);
  }
}
