/*
 * Logging callback taking a java.util.logging level, a message and, optionally, a throwable.
 */
package unnamed;

import java.util.logging.Level;

public interface LogSink {
    void logWithThrowable(Level level, String message, Throwable throwable);

    void logMessage(Level level, String message);
}
