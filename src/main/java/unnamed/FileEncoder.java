package unnamed;

import java.io.File;

/**
 * Writes a decoded resource to a file; getRequiredFlags says which encode strategy it needs.
 */
public interface FileEncoder {
    int getRequiredFlags(EncodeOptions options);

    boolean writeBitmap(Object data, File file, EncodeOptions options);
}
