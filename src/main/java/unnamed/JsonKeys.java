/*
 * Holds one shared static holder built from five short key strings.
 */
package unnamed;

public abstract class JsonKeys {
    public static final TaggedHolder2 keys = TaggedHolder2.quoteStrings("nm", "p", "s", "r", "hd");
}
