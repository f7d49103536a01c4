package unnamed;

/** Plain string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Cuts the NUL characters that pad a fixed-length field. */
    public static String removeTrailingNulls(String text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\0') {
            end--;
        }
        return text.substring(0, end);
    }

    public static String concat(int value, String text) {
        return value + text;
    }

    /** A name without surrounding blanks, its inner whitespace runs turned into one '_'. */
    public static String normalizeName(String name) {
        return name.trim().replaceAll("\\s+", "_");
    }
}
