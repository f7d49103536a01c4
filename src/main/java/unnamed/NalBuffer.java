/*
 * Appends byte ranges to a growable buffer, but only while capturing is set.
 */
package unnamed;

import java.util.Arrays;

public final class NalBuffer {
   public static final byte[] START_CODE = new byte[]{0, 0, 1};
   public byte[] buffer;
   public int size;
   public byte header;
   public int type;
   public boolean capturing;

   public final void append(byte[] data, int offset, int limit) {
      if (this.capturing) {
         int length = limit - offset;
         byte[] target = this.buffer;
         int capacity = target.length;
         int currentSize = this.size;
         int required = length + currentSize;
         // limit is an exclusive end index, so length is limit minus offset. Growth allocates
         // twice the required size: size 10 plus 6 bytes into 12 slots gives 32.
         if (capacity < required) {
            target = Arrays.copyOf(target, required * 2);
            this.buffer = target;
         }

         System.arraycopy(data, offset, target, currentSize, length);
         this.size += length;
      }

   }
}
