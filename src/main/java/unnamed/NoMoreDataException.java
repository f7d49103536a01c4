package unnamed;

import java.io.IOException;

/** A ByteReader ran out of data before a whole value was read. */
public final class NoMoreDataException extends IOException {
}
