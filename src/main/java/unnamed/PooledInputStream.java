/*
 * InputStream wrapper that forwards each call to an underlying buffered stream and records the
 * last IOException from read and skip for later inspection. release clears both fields and returns
 * the instance to a shared pool, so the stream must be set again before reuse or calls fail with
 * NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
   /**
    * Shared pool of released wrappers; release adds to it while synchronized on the deque.
    */
   public static final ArrayDeque<PooledInputStream> POOL = new ArrayDeque<>(0);
   /**
    * Last IOException from a read or skip; success does not clear it, only release does.
    */
   public IOException exception;
   public BufferedImageStream stream;

   /**
    * Once released, the previous owner must stop using the instance, since it now sits in the pool
    * for reuse.
    */
   public final void release() {
      this.exception = null;
      this.stream = null;
      synchronized(POOL) {
         POOL.offer(this);
      }
   }

   @Override
   public final int available() {
      return this.stream.available();
   }

   @Override
   public final void close() throws IOException {
      this.stream.close();
   }

   @Override
   public final void mark(int readLimit) {
      this.stream.mark(readLimit);
   }

   /**
    * Always reports mark support; mark and reset then behave as the wrapped stream does.
    */
   @Override
   public final boolean markSupported() {
      return true;
   }

   @Override
   public final int read() throws IOException {
      try {
         if(false) {
            throw (IOException)null;
         }

         int result = this.stream.read();
         return result;
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public final synchronized void reset() {
      this.stream.reset();
   }

   @Override
   public final long skip(long count) throws IOException {
      try {
         if(false) {
            throw (IOException)null;
         }

         count = this.stream.skip(count);
         return count;
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public final int read(byte[] buffer) throws IOException {
      try {
         int result = this.stream.read(buffer);
         return result;
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      try {
         if(false) {
            throw (IOException)null;
         }

         offset = this.stream.read(buffer, offset, length);
         return offset;
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }
}
