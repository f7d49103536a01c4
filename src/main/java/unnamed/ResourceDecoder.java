/*
 * Pairs a can-decode check with a sized decode that may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder {

    boolean handles(Object source, Options options);


    DecodeResult2 decode(Object source, int width, int height, Options options)
            throws IOException;
}
