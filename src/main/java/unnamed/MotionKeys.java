/*
 * Holds three short string keys wrapped by TaggedHolder2.quoteStrings.
 */
package unnamed;

public abstract class MotionKeys {
 public static final TaggedHolder2 KEYS = TaggedHolder2.quoteStrings("nm", "hd", "it");
}
