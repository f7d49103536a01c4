/*
 * An IOException subtype that carries only a message and adds no fields or behaviour.
 */
package unnamed;

import java.io.IOException;

public final class ApiException extends IOException {
    public ApiException(String message) {
        super(message);
    }
}
