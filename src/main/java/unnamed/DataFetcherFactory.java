/*
 * Chooses a Rewinder implementation by its mode byte and reports the data class that mode expects.
 * Mode 0 handles ByteBuffer, mode 1 passes the object through unchanged, and every other value
 * handles a ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements RewinderFactory {
   public final byte mode;

   public DataFetcherFactory(byte b) {
      this.mode = b;
   }

   @Override
   public final Rewinder createFetcher(Object obj) {
      switch (this.mode) {
         case 0:
            obj = new BufferRewinder((ByteBuffer)obj, (byte)7);
            return (Rewinder)obj;
         case 1:
            obj = new PassThroughRewinder(obj);
            return (Rewinder)obj;
          // Any mode besides 0 and 1 lands here, and the cast fails if the object is not a
          // ParcelFileDescriptor.
          default:
            obj = new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder((ParcelFileDescriptor)obj);
            return (Rewinder)obj;
      }
   }

   @Override
   public final Class getDataClass() {
      switch (this.mode) {
         case 0:
            return ByteBuffer.class;
         case 1:
            // Mode 1 has no fixed data class, so asking for one fails.
            throw new UnsupportedOperationException("Not implemented");
         default:
            return ParcelFileDescriptor.class;
      }
   }
}
