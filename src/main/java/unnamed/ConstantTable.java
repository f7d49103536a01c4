/*
 * Builds CODES once at class load by passing three short codes to TaggedHolder2.quoteStrings.
 */
package unnamed;

public abstract class ConstantTable {
    public static final TaggedHolder2 CODES;

    static {
        String str = "nm";
        String str2 = "mm";
        String str3 = "hd";
        CODES = TaggedHolder2.quoteStrings(str, str2, str3);
    }
}
