package unnamed;

import java.util.regex.Pattern;

/** Token patterns of the cookie date format (RFC 6265, section 5.1.1). */
public final class HttpDatePatterns {
    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
    public static final Pattern DAY_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
    /** Month names sit 4 characters apart, so a name's index / 4 is its 1-based month. */
    public static final Pattern MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*");

    private HttpDatePatterns() {
    }
}
