/*
 * Immutable audio format made of sample rate, channel count and encoding, plus a frame size
 * derived from them. Equality, hashing and the text form use only the three given values.
 */
package unnamed;

import java.util.Objects;

public final class AudioFormatInfo {
  /**
   * Placeholder format with -1 for sample rate, channel count and encoding.
   */
  public static final AudioFormatInfo UNSET = new AudioFormatInfo(-1, -1, -1);
  public final int sampleRate;
  public final int channelCount;
  public final int encoding;
  public final int frameSize;

  public AudioFormatInfo(int sampleRate, int channelCount, int encoding) {
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.encoding = encoding;
    // Bytes per frame for PCM encodings, e.g. 2 bytes per sample and 2 channels give 4; -1 for any
    // encoding the PCM check rejects.
    this.frameSize =
        BitConstants.isPcmEncoding(encoding) ? BitConstants.bytesPerSample(encoding) * channelCount : -1;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AudioFormatInfo)) {
      return false;
    }
    AudioFormatInfo audioFormatInfo = (AudioFormatInfo) obj;
    // frameSize is left out because it follows from encoding and channelCount.
    return this.sampleRate == audioFormatInfo.sampleRate
        && this.channelCount == audioFormatInfo.channelCount
        && this.encoding == audioFormatInfo.encoding;
  }

  @Override
  public final int hashCode() {
    int i = this.sampleRate;
    int j = this.channelCount;
    return Objects.hash(i, j, this.encoding);
  }

  @Override
  public final String toString() {
    int i = this.sampleRate;
    int j = this.channelCount;
    int k = this.encoding;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("AudioFormat[sampleRate=");
    stringBuilder.append(i);
    stringBuilder.append(", channelCount=");
    stringBuilder.append(j);
    stringBuilder.append(", encoding=");
    return StringBuilders.finishString(stringBuilder, k, ']');
  }
}
