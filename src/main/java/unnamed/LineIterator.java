/*
 * Yields each line as a String without its separator, scanning lazily. hasNext finds the next
 * separator and caches where the line ends, and next returns that slice and moves past the
 * separator. The state byte stops repeated hasNext calls from scanning again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Iterates over the lines of a char sequence, splitting on \n, \r or \r\n.
public final class LineIterator implements Iterator {
    /**
     * Index where the pending line stops.
     */
    public int lineEnd;
    /**
     * Length of the separator after the pending line: 1, 2 for \r\n, or -1 once the last line has
     * been found.
     */
    public int nextSeparatorLength;
    public int position;
    public final CharSequence sequence;
    /**
     * 0 means not yet scanned, 1 means a line is ready, and 2 means iteration has ended.
     */
    public byte state;

    public LineIterator(CharSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final boolean hasNext() {
        byte b = this.state;
        if (b != 0) {
            return b == 1;
        }
        // A negative length means the previous line ran to the end, so nothing follows.
        if (this.nextSeparatorLength < 0) {
            this.state = (byte) 2;
            return false;
        }
        CharSequence text = this.sequence;
        int index = text.length();
        // -1 marks the last line (no separator follows)
        int separatorLength = -1;
        // Example: for "a\r\nb" the first scan stops at index 1 with length 2, and next returns
        // "a" and moves to 3. The second scan finds no separator, so "b" runs to 4 with length -1.
        // A trailing separator, as in "a\n", yields a final empty line, and an empty sequence
        // yields one empty string.
        for (int i = this.position; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    separatorLength = 2;
                } else {
                    separatorLength = 1;
                }
                index = i;
                break;
            }
        }

        this.state = (byte) 1;
        this.nextSeparatorLength = separatorLength;
        this.lineEnd = index;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = (byte) 0;
        int startIndex = this.position;
        int endIndex = this.lineEnd;
        // After the last line this sum is meaningless, and it is never read because the -1 length
        // ends iteration first.
        this.position = this.nextSeparatorLength + endIndex;
        return this.sequence.subSequence(startIndex, endIndex).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
