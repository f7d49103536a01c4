/*
 * Exception that pairs a cause with an integer code, passing both unchanged to CodedException.
 */
package unnamed;

public final class TaggedException extends CodedException {
    public TaggedException(Exception cause, int code) {
        super(cause, code);
    }
}
