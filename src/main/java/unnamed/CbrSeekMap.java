/*
 * Maps times to byte offsets in data made of equal-size blocks that start at dataStartPosition.
 * The constructor counts whole blocks, dividing the byte span by format.E, and derives durationUs
 * from that count through framesToTimeUs. W turns a requested time into a block index, works out
 * that block's byte offset and time, and returns that point either twice or paired with the
 * following block.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import java.math.RoundingMode;

/**
 * {@link SeekMap} for data stored in fixed-size blocks.
 */
public final class CbrSeekMap implements SeekMap {

  public final qa3 format;
  public final int averageBytesPerSecond;
  public final long dataStartPosition;
  public final long frameCount;
  public final long durationUs;

  /**
   * @param dataStartPosition The position of the first block of data.
   * @param dataEndPosition The position of the end of the data (exclusive).
   */
  public CbrSeekMap(
      qa3 format,
      int averageBytesPerSecond,
      long dataStartPosition,
      long dataEndPosition) {
    this.format = format;
    this.averageBytesPerSecond = averageBytesPerSecond;
    this.dataStartPosition = dataStartPosition;
    // Integer division drops a trailing partial block; for example, start 100, end 1125 and
    // format.E 10 give 1025 / 10 = 102 blocks.
    frameCount = (dataEndPosition - dataStartPosition) / format.E;
    durationUs = framesToTimeUs(frameCount);
  }

  @Override
  public boolean Q() {
    return false;
  }

  @Override
  public boolean R() {
    return true;
  }

  @Override
  public wh2 W(long timeUs) {
    long blockIndex =
        a43.I(
            format.W * timeUs / (1000000L * averageBytesPerSecond),
            0,
            frameCount - 1);
    long seekPosition = dataStartPosition + format.E * blockIndex;
    long seekTimeUs = framesToTimeUs(blockIndex);
    yh2 seekPoint = new yh2(seekTimeUs, seekPosition);
    // The same point is returned twice when the block's time already reaches the request or it is
    // the last block; otherwise the next block becomes the second point.
    if (seekTimeUs >= timeUs || blockIndex == (frameCount - 1)) {
      return new wh2(seekPoint, seekPoint);
    } else {
      long secondBlockIndex = blockIndex + 1;
      long secondSeekPosition = dataStartPosition + format.E * secondBlockIndex;
      long secondSeekTimeUs = framesToTimeUs(secondBlockIndex);
      yh2 secondSeekPoint = new yh2(secondSeekTimeUs, secondSeekPosition);
      return new wh2(seekPoint, secondSeekPoint);
    }
  }

  @Override
  public long Y() {
    return durationUs;
  }

  public final long framesToTimeUs(long frameCount) {
    return a43.g(frameCount * averageBytesPerSecond, 1000000L,
        format.W, RoundingMode.DOWN);
  }
}
