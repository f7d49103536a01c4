/*
 * start opens a builder with head, value and tail, and a finisher appends the last value and
 * closing text and returns the String.
 */
package unnamed;

/** Short forms for building toString() texts. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder start(String head, long value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }

    /**
     * end is appended as a character, not as its numeric code.
     */
    public static String finishString(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String finish(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
