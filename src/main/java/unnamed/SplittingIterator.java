/*
 * Lazily splits input into trimmed string tokens, either at characters matched by a set predicate
 * (mode 0) or at a literal separator string (any other mode). hasNext finds and caches one token,
 * and next hands it out, so repeated hasNext calls never skip input. state tracks that cycle, and
 * searchPos marks where the next scan starts, becoming -1 once input is used up.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplittingIterator implements Iterator {
    public String nextToken;
    public final byte mode;
    public final TokenSplitter delimiter;
    /**
     * 2 means compute on the next hasNext, 4 computing, 1 a token is cached, and 3 exhausted.
     */
    public int state;
    public int searchPos;
    public final CharPredicate trimmer;
    /**
     * Tokens left before the rest of input is returned as one token; Integer.MAX_VALUE makes it
     * effectively unlimited.
     */
    public int limit;
    public final CharSequence input;

    /**
     * mode also fixes how delimiter is cast during the scan (SharedWrapper for 0, DoubleMapper
     * otherwise), so a mismatched pair throws ClassCastException on the first hasNext.
     */
    public SplittingIterator(TokenSplitter tokenSplitter, ExtractorOutput2 extractorOutput2, CharSequence charSequence, byte mode) {
        this.mode = mode;
        this.delimiter = tokenSplitter;
        this.state = 2;
        this.searchPos = 0;
        this.trimmer = (CharPredicate) extractorOutput2.trimmer;
        this.limit = Integer.MAX_VALUE;
        this.input = charSequence;
    }

    @Override
    public final boolean hasNext() {
        // State 4 here means an earlier computation never finished, for instance because a
        // predicate threw, so further use is refused.
        Checks.checkState(this.state != 4);
        // Gravity2.ordinal picks the branch: 0 returns true, 2 returns false, and any other value
        // computes a token.
        int i = Gravity2.ordinal(this.state);
        if (i != 0) {
            if (i != 2) {
                this.state = 4;
                // start stays fixed for the whole loop; only searchPos moves.
                int start = this.searchPos;
                String token;
                while (true) {
                    int end = this.searchPos;
                    if (end == -1) {
                        this.state = 3;
                        token = null;
                        break;
                    }
                    TokenSplitter tokenSplitter = this.delimiter;
                    CharSequence charSequence = this.input;
                    // Mode 0 splits on a character class, any other mode on a separator string
                    find:
                    switch (this.mode) {
                        case 0: {
                            CharSetPredicate matcher = (CharSetPredicate) ((SharedWrapper) tokenSplitter).target;
                            int length = charSequence.length();
                            // end may equal the length after a trailing delimiter, which gives an
                            // empty final token, so "a," yields "a" and then "".
                            Checks.checkPositionIndex(end, length);
                            for (; end < length; end++) {
                                if (matcher.matches(charSequence.charAt(end))) {
                                    break find;
                                }
                            }
                            end = -1;
                            break;
                        }
                        default: {
                            String separator = ((DoubleMapper) tokenSplitter).separator;
                            int separatorLen = separator.length();
                            // The last start index where the separator still fits; input length 5
                            // with separator "--" gives 3.
                            int last = charSequence.length() - separatorLen;
                            candidate:
                            while (end <= last) {
                                for (int i2 = 0; i2 < separatorLen; i2++) {
                                    if (charSequence.charAt(i2 + end) != separator.charAt(i2)) {
                                        end++;
                                        continue candidate;
                                    }
                                }
                                break find;
                            }
                            end = -1;
                            break;
                        }
                    }
                    int next;
                    // No delimiter is left, so the token runs to the end and searchPos -1 makes
                    // the next call finish.
                    if (end == -1) {
                        end = charSequence.length();
                        this.searchPos = -1;
                        next = -1;
                    } else {
                        switch (this.mode) {
                            case 0:
                                next = end + 1;
                                break;
                            default:
                                next = ((DoubleMapper) tokenSplitter).separator.length() + end;
                                break;
                        }
                        this.searchPos = next;
                    }
                    // Only a zero-length separator match lands back on start; stepping searchPos
                    // past it keeps start, so "ab" split on "" yields "a" and then "b".
                    if (next == start) {
                        next++;
                        this.searchPos = next;
                        if (next > charSequence.length()) {
                            this.searchPos = -1;
                        }
                        continue;
                    }
                    // Trimming strips matching characters from both ends and can leave an empty
                    // token, which is still returned.
                    while (start < end && this.trimmer.matches(charSequence.charAt(start))) {
                        start++;
                    }
                    while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
                        end--;
                    }
                    int remaining = this.limit;
                    // Once one token is left, the rest of the input becomes that token and is
                    // right-trimmed again; with limit 2 and no trimming, "a,b,c" yields "a" and
                    // then "b,c".
                    if (remaining == 1) {
                        end = charSequence.length();
                        this.searchPos = -1;
                        while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit = remaining - 1;
                    }
                    token = charSequence.subSequence(start, end).toString();
                    break;
                }
                this.nextToken = token;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 2 makes the next hasNext search again.
        this.state = 2;
        String str = this.nextToken;
        this.nextToken = null;
        return str;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
