/*
 * Pairs a text with its MediaType source and shares one pattern that matches text starting or
 * ending with a dot, or ending in decimal digits or a 0x hex number.
 */
package unnamed;

public final class VersionPatternHolder {
    public static final SafePattern VERSION_PATTERN;

    public final String text;
    public final MediaType source;

    public VersionPatternHolder(final MediaType source, final String text) {
        this.text = text;
        this.source = source;
    }

    static {
        VERSION_PATTERN = new SafePattern("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");
    }
}
