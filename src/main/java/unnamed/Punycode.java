/*
 * Punycode encoder constants (base 36, tmin 1, tmax 26, skew 38, damp 700), the digit-to-letter
 * mapping, bias adaptation and the xn-- prefix.
 */
package unnamed;

public abstract class Punycode {

  // Adapts the bias after each encoded delta.
  public static int adaptBias(int delta, int numPoints, boolean firstTime) {
    // The first delta is divided by 700 and later ones are halved; for example, 1400 the first
    // time gives 2, before 2/numPoints is added.
    int delta2 = firstTime ? delta / DAMP :
        delta /
        2;
    delta2 += delta2 / numPoints;

    int k = 0;
    // Each pass divides by 35 and adds 36 to k while delta2 exceeds 455.
    while (delta2 > ((BASE - TMIN) * TMAX) / 2) {
      delta2 /= BASE - TMIN;
      k += BASE;
    }

    // With delta2 2 and k 0 this gives 0 + 72/40 = 1.
    return k + ((BASE - TMIN + 1) * delta2) / (delta2 + SKEW);
  }

  // Maps 0..25 to 'a'..'z' and 26..35 to '0'..'9'.
  public static int encodeDigit(int digit) {
    if (digit < 26) {
      return digit + 0x61;
    } else if (digit < 36) {
      return digit + 0x30 - 26;
    }
    ErrorUtils.fail(digit, "unexpected digit: ");
    return 0;
  }

  public static final MediaType ACE_PREFIX = AppCore.fromUtf8("xn--");

  private static final int BASE = 36;

  private static final int TMIN = 1;

  private static final int TMAX = 26;

  private static final int SKEW = 38;

  private static final int DAMP = 700;
}
