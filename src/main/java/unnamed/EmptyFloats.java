package unnamed;

public abstract class EmptyFloats {
   public static final float[] EMPTY;

   static {
      // Sets all bits of the low byte of the first table entry.
      SeekBarView.table[0] |= 255L;
      // This zero-length array holds no elements, so sharing it exposes no mutable data.
      EMPTY = new float[0];
   }
}
