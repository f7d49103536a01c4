package unnamed;

import java.io.IOException;

/** Throws from code that does not declare the exception. */
public final class ErrorThrower {
    private ErrorThrower() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Throws an IOException even where the caller declares none. */
    public static void throwIoException(String message) {
        ErrorThrower.<RuntimeException>sneakyThrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable error) throws E {
        throw (E) error;
    }
}
