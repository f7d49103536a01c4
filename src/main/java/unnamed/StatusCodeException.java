/*
 * IOException variant; with url x and code 404 the three-argument form gives the message "x,
 * status code: 404".
 */
package unnamed;

import java.io.IOException;

/**
 * IOException whose message carries a status code.
 */
public final class StatusCodeException extends IOException {

    public StatusCodeException(int code, IOException cause, String url) {
        super(url + ", status code: " + code, cause);
    }

    public StatusCodeException() {
        super();
    }

    public StatusCodeException(String message) {
        super(message);
    }

}
