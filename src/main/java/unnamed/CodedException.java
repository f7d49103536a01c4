package unnamed;

import java.io.IOException;

/** A read failure with a reason code (2000 unspecified, 2005 file not found, 2008 position out of range). */
public class CodedException extends IOException {
    public final int code;

    public CodedException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
}
