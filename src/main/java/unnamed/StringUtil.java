package unnamed;

/** Prefix tests with optional case folding. */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Compares from offset 0 over the prefix's full length: a longer prefix gives false, an empty
     * one true.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * Does the same as startsWith; the flag still decides case folding.
     */
    public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
        return startsWith(text, prefix, ignoreCase);
    }
}
