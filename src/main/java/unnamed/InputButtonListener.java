/*
 * Dialog button listener that also matches a request helper against a string.
 */
package unnamed;

public interface InputButtonListener extends DialogButtonListener {
    boolean matches(RequestBuilderHelper requestBuilderHelper, String str);
}
