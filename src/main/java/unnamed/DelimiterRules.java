/*
 * Holds a pattern list with an index and a mode byte, plus two shared rule sets built around
 * single-character matchers for ':' and '*'.
 */
package unnamed;

import java.util.ArrayList;

public final class DelimiterRules {

    public final ArrayList patterns = new ArrayList();
    public int index;

    public static final ExtractorOutput2 primaryRules = new ExtractorOutput2(new SharedWrapper(new SingleCharMatcher(':')));
    public static final ExtractorOutput2 alternateRules = new ExtractorOutput2(new SharedWrapper(new SingleCharMatcher('*')));

    public byte mode = 0;
}
