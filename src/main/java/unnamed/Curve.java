/*
 * Maps sorted float keys to int values and resamples that mapping at new positions. Values between
 * neighbouring keys are blended with Checks.lerp, and positions outside the key range are clamped.
 */
package unnamed;

import java.util.Arrays;

public final class Curve {
   /**
    * Must be sorted ascending, because interpolate finds positions with Arrays.binarySearch;
    * keys[i] pairs with values[i].
    */
   public final float[] keys;
   public final int[] values;

   public Curve(float[] keys, int[] values) {
      this.keys = keys;
      this.values = values;
   }

   /**
    * Copies over the other curve's length, so both arrays here must be at least that long.
    */
   public final void copyFrom(Curve other) {
      for(int i = 0; i < other.values.length; ++i) {
         this.keys[i] = other.keys[i];
         this.values[i] = other.values[i];
      }

   }

   /**
    * An exact key returns its own value. A position before the first key takes the first value. An
    * insertion point after the last index takes the last value.
    */
   public final Curve interpolate(float[] positions) {
      int[] result = new int[positions.length];

      for(int i = 0; i < positions.length; ++i) {
         float position = positions[i];
         float[] sortedKeys = this.keys;
         int index = Arrays.binarySearch(sortedKeys, position);
         int value;
         if (index >= 0) {
            value = this.values[index];
         } else {
            // binarySearch returns -(insertion point) - 1 when the key is absent
            index = -(index + 1);
            if (index == 0) {
               value = this.values[0];
            } else if (index >= this.values.length) {
               value = this.values[this.values.length - 1];
            } else {
               int startValue = this.values[index - 1];
               int endValue = this.values[index];
               float startKey = sortedKeys[index - 1];
               // This is the fraction of the way from the lower key to the upper one. With keys
               // {0, 1}, values {10, 20} and position 0.5, binarySearch gives -2, index becomes 1,
               // and lerp gets 10, 0.5 and 20.
               value = Checks.lerp(startValue, (position - startKey) / (sortedKeys[index] - startKey), endValue);
            }
         }

         result[i] = value;
      }

      // Keeps the positions array itself as keys, so later edits to it change the result.
      return new Curve(positions, result);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && Curve.class == other.getClass()) {
         Curve curve = (Curve)other;
         return Arrays.equals(this.keys, curve.keys) && Arrays.equals(this.values, curve.values);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return 31 * Arrays.hashCode(this.keys) + Arrays.hashCode(this.values);
   }
}
