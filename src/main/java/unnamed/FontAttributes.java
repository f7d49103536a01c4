/*
 * Holds one shared TaggedHolder2 built by quoteStrings from four font attribute keys.
 */
package unnamed;

public abstract class FontAttributes {

    public static final TaggedHolder2 FONT_ATTRIBUTE_KEYS =
            TaggedHolder2.quoteStrings("fFamily", "fName", "fStyle", "ascent");

}
