/*
 * Closeable byte source whose read passes a byte count and a BufferSink, and whose timeout returns
 * a PoolableObject.
 */
package unnamed;

import java.io.Closeable;

public interface ByteSource2 extends Closeable {
   long read(long byteCount, BufferSink sink);

   PoolableObject timeout();
}
