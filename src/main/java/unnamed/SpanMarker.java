/*
 * Span carrying a label and an integer position, with two fixed string keys built once when the
 * class loads.
 */
package unnamed;

import androidx.media3.common.text.LanguageFeatureSpan;

public final class SpanMarker implements LanguageFeatureSpan {
  public static final String FIELD_KEY_0;

  public static final String FIELD_KEY_1;

  public final String label;
  public final int position;

  static {
    String unused = BitConstants.SHARED_STRING;
    // Base-36 formatting of 0 and 1 yields the keys "0" and "1".
    FIELD_KEY_0 = Integer.toString(0, Character.MAX_RADIX);
    FIELD_KEY_1 = Integer.toString(1, Character.MAX_RADIX);
  }

  public SpanMarker(String label, int position) {
    this.label = label;
    this.position = position;
  }
}
