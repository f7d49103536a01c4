/*
 * Holds a throwable and two untyped companion objects in final public fields, each set once by the
 * constructor.
 */
package unnamed;

public final class ErrorContext {
    public final Throwable throwable;
    public final Object first;
    public final Object second;

    public ErrorContext(Throwable throwable, Object first, Object second) {
        this.throwable = throwable;
        this.first = first;
        this.second = second;
    }
}
