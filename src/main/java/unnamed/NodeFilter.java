package unnamed;

/**
 * Filter that tests a request builder helper against a string.
 */
public interface NodeFilter extends Filter2 {
    boolean matches(RequestBuilderHelper requestBuilderHelper, String str);
}
