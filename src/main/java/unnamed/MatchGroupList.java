/*
 * Exposes the groups of a java.util.regex.Matcher, read from the builder's content field, as a
 * read-only collection. Iteration walks indices 0 to size minus one through ExtractorIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroupList extends AbstractMatchCollection {

    public final MultipartBuilder matcher;

    public MatchGroupList(final MultipartBuilder matcher) {
        this.matcher = matcher;
    }

    @Override
    public final int size2() {
        // groupCount leaves out the whole-match group 0, hence the +1; a pattern with two groups
        // gives 3.
        return ((Matcher) this.matcher.content).groupCount() + 1;
    }

    public final ve1 getGroup(int groupIndex) {
        final Matcher match = (Matcher) this.matcher.content;

        final Range range = FileNames.until(match.start(groupIndex), match.end(groupIndex));
        // Matcher.start and end return -1 for a group that took no part in the match, and such a
        // group gives null here.
        if (range.start >= 0) {
            final String value = Objects.requireNonNull(match.group(groupIndex));

            return new ve1(value, range);
        }

        return null;
    }

    @Override
    public final boolean contains(final Object element) {
        // Null is passed on to super.contains, while any object that is not a ve1 is rejected at
        // once.
        if (element != null && !(element instanceof ve1)) {
            return false;
        }

        return super.contains((ve1) element);
    }

    @Override
    public final boolean isEmpty() {
        // The list is never empty, because group 0 is always counted.
        return false;
    }

    @Override
    public final Iterator iterator() {
        Range range = new Range(0, this.size() - 1, 1);
        return new ExtractorIterator(
                new ExtractorOutput2(
                        (byte) 17,
                        new SharedWrapper(range),
                        new ListenerAdapter(this, (byte) 3),
                        false
                )
        );
    }
}
