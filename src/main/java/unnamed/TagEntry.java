/*
 * Immutable record of a text, a separator char, a kind byte and a count. The three-argument
 * constructor sets count to -1.
 */
package unnamed;

public final class TagEntry {
    public final String text;
    public final char separator;
    public final byte kind;
    public final int count;

    public TagEntry(String str, int i, int i2) {
        this.text = str;
        // The casts truncate: separator keeps the low 16 bits of i, and kind keeps the low 8 bits
        // of i2. For example, 300 passed as kind becomes 44.
        this.separator = (char) i;
        this.kind = (byte) i2;
        this.count = -1;
    }

    public TagEntry(String str, int i, int i2, int i3) {
        this.text = str;
        this.separator = (char) i;
        this.kind = (byte) i2;
        this.count = i3;
    }
}
