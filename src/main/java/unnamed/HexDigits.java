package unnamed;

/** Lower-case hex digits by value. */
public final class HexDigits {
    public static final char[] digits = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }
}
