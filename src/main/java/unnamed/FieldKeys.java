/*
 * Holds two constant TaggedHolder2 key sets, built once at class load.
 */
package unnamed;

public abstract class FieldKeys {

    public static final TaggedHolder2 EF_KEYS = TaggedHolder2.quoteStrings("ef");
    public static final TaggedHolder2 TY_V_KEYS = TaggedHolder2.quoteStrings("ty", "v");

}
