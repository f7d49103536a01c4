/*
 * Mutable holder grouping a ViewHolder with four int position fields.
 */
package unnamed;

public final class SlotInfo {
   public int end;
   public ViewHolder holder;
   public int index;
   public int count;
   public int position;
}
