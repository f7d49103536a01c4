/*
 * Keeps one shared TaggedHolder2 built once by quoteStrings from five short string keys.
 */
package unnamed;

public abstract class FieldNameConstants {
    public static final TaggedHolder2 FIELD_NAMES = TaggedHolder2.quoteStrings("nm", "c", "o", "tr", "hd");
}
