/*
 * Probe that passes bytes through a coding state machine and feeds each completed character to a
 * distribution analyzer. readBytes and getLength both return its state, which onReset sets to 1.
 */
package unnamed;

import java.util.Arrays;

public final class PcmDecoder extends CompatHelpers {
  public static final ProbeConfig DEFAULT_CONFIG =
      new ProbeConfig(
          new ProbeRule(ProbeConfig.FIRST_ANCHOR, (byte) 0x16),
          0x7,
          new ProbeRule(ProbeConfig.SECOND_ANCHOR, (byte) 0x16),
          ProbeConfig.LABEL,
          ProbeNames.NAME);
  public CharDistributionAnalyzer resampler;
  public byte[] buffer;
  public int state;
  public CodingStateMachine converter;

  @Override
  public final String getTag() {
    return ProbeNames.NAME;
  }

  @Override
  public final float getScaleFactor() {
    return this.resampler.confidence();
  }

  @Override
  public final void onReset() {
    this.converter.currentState = 0x0;
    this.state = 0x1;
    this.resampler.reset();
    Arrays.fill(this.buffer, (byte) 0x0);
  }

  @Override
  public final int readBytes(byte[] data, int length) {
    byte[] buffer = this.buffer;
    CodingStateMachine converter = this.converter;
    CharDistributionBase analyzer = this.resampler;
    for (int index = 0x0; index < length; index++) {
      // Machine result 1 sets state 3 and result 2 sets state 2, both ending the scan; result 0
      // means a character has just finished.
      int codingState = converter.nextState(data[index]);
      if (codingState == 0x1) {
        this.state = 0x3;
        break;
      }
      if (codingState == 0x2) {
        this.state = 0x2;
        break;
      }
      if (codingState == 0x0) {
        int charLength = converter.charLength;
        if (index == 0x0) {
          // The previous call's last byte is kept in buffer[0].
          buffer[0x1] = data[0x0];
          analyzer.feed(buffer, 0, charLength);
        } else {
          // The character is taken to start one byte before the byte that finished it.
          analyzer.feed(data, index - 0x1, charLength);
        }
      }
    }
    // Expects length of at least 1; keeping the last byte lets a character that is split across
    // two calls be rebuilt.
    buffer[0x0] = data[length - 0x1];
    // Example: with analyzer.total at 1025 and confidence 0.96, state 1 becomes 2; a confidence of
    // exactly 0.95 leaves it at 1.
    if (this.state == 0x1
        && analyzer.total > 0x400
        && analyzer.confidence() > 0.95f) {
      this.state = 0x2;
    }
    return this.state;
  }

  @Override
  public final int getLength() {
    return this.state;
  }
}
