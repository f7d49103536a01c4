/*
 * Throws exceptions for callers; throwIOException raises a checked IOException without declaring
 * it.
 */
package unnamed;

import java.io.IOException;

public final class ThrowUtils {

    public static void throwIOException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
