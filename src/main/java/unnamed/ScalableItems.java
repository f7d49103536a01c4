/*
 * Produces CanvasHolder values: all, identity, scaled and offset, plus validity.
 */
package unnamed;

public interface ScalableItems {
   CanvasHolder[] getAll();

   CanvasHolder identity();

   boolean isValid();

   CanvasHolder scaled(float scale);

   CanvasHolder withOffsets(int[] offsets);
}
