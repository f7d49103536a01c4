/*
 * Walks dk1 nodes from a fixed root, keeping the current node, a counter, a byte state and the
 * last code point, and tells whether the current entry requests emoji presentation.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiNodeWalker {
    public dk1 saved;
    public int lastCodePoint;
    public int count;
    public byte state = 1;
    public final dk1 root;
    public dk1 current;

    public EmojiNodeWalker(dk1 root) {
        this.root = root;
        this.current = root;
    }

    public final void reset() {
        // Restores the start values but leaves saved and lastCodePoint as they were.
        state = 1;
        current = root;
        count = 0;
    }

    public final boolean hasEmojiPresentation() {
        DialogListener table = current.entry.getMetadata();
        // A zero offset means field 6 is absent from the table, and its byte is then taken as 0.
        int voff = table.fieldOffset(6);
        byte presentation = voff != 0
                ? ((ByteBuffer) table.buffer).get(voff + table.position)
                : (byte) 0;
        if (presentation != 0) {
            return true;
        }
        // U+FE0F variation selector requests emoji presentation
        return lastCodePoint == 0xFE0F;
    }
}
