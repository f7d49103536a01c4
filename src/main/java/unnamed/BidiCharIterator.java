/*
 * Steps backward through a character sequence one code point at a time and returns each code
 * point's bidirectional class. Callers set index to the position just past the last char to read,
 * and each call moves it left.
 */
package unnamed;

public final class BidiCharIterator {

    // Cached directionality of the first 1792 code points
    public static final byte[] directionalityTable;
    public final CharSequence sequence;
    public int index;
    public final int length;
    public char current;

    static {
        // Built once so that chars below 1792 are looked up here instead of through Character.
        directionalityTable = new byte[1792];
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = Character.getDirectionality(i);
        }
    }

    public BidiCharIterator(CharSequence charSequence) {
        this.sequence = charSequence;
        this.length = charSequence.length();
    }

    public final byte previousDirectionality() {
        char c = this.sequence.charAt(this.index - 1);
        this.current = c;
        // A low surrogate may end a pair: the whole code point is read, and index moves back by
        // its char count (two for a full pair, one for a lone low surrogate).
        if (Character.isLowSurrogate(c)) {
            int codePointBefore = Character.codePointBefore(this.sequence, this.index);
            this.index -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        int i = this.index - 1;
        this.index = i;
        char c2 = this.current;
        return c2 < 1792 ? directionalityTable[c2] : Character.getDirectionality(c2);
    }
}
