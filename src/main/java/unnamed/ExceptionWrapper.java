/*
 * Pairs an exception with an int code by handing both to CodedException.
 */
package unnamed;

public final class ExceptionWrapper extends CodedException {
    public ExceptionWrapper(Exception e10, int i6) {
        super(e10, i6);
    }
}
