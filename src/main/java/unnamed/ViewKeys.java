/*
 * Holds one constant TaggedHolder2 of six field-name strings, created at class load.
 */
package unnamed;

public abstract class ViewKeys {

    public static final TaggedHolder2 FIELD_NAMES =
            TaggedHolder2.quoteStrings("nm",
                    "c",
                    "o",
                    "fillEnabled",
                    "r",
                    "hd");


}
