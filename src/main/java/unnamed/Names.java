/*
 * Holds one shared TaggedHolder2 built from six short key strings.
 */
package unnamed;

public abstract class Names {

    public static final TaggedHolder2 NAMES = TaggedHolder2.quoteStrings("s", "e", "o", "nm", "m", "hd");
}
