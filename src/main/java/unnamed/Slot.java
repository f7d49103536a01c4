/*
 * Immutable value with position data (group, index, offset) and flags, where -1 marks an absent
 * part. matchesIgnoringFlags compares value and position, and equals adds the flags. The shorter
 * constructors default every missing part to -1.
 */
package unnamed;

public final class Slot {
   public final Object value;
   public final int group;
   public final int index;
   public final long offset;
   public final int flags;

   public Slot(Object value, int group, int index, long offset, int flags) {
      this.value = value;
      this.group = group;
      this.index = index;
      this.offset = offset;
      this.flags = flags;
   }

   /**
    * Group -1 means no index was given; only the full constructor can set another.
    */
   public final boolean hasIndex() {
      return this.group != -1;
   }

   /**
    * Returns this when the new value equals the current one, so no copy is made; the current value
    * must be non-null.
    */
   public final Slot withValue(Object newValue) {
      return this.value.equals(newValue) ? this : new Slot(newValue, this.group, this.index, this.offset, this.flags);
   }

   public final boolean matchesIgnoringFlags(Slot other) {
      if(other == null) {
         return false;
      } else if(this == other) {
         return true;
      } else {
         return this.value.equals(other.value) && this.group == other.group && this.index == other.index && this.offset == other.offset;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Slot)) {
         return false;
      } else {
         Slot slot = (Slot)other;
         return this.matchesIgnoringFlags(slot) && this.flags == slot.flags;
      }
   }

   /**
    * Offset is cut to its low 32 bits, so slots differing only in high offset bits may share a
    * hash, while equals still tells them apart.
    */
   @Override
   public final int hashCode() {
      return ((((this.value.hashCode() + 527) * 31 + this.group) * 31 + this.index) * 31 + (int)this.offset) * 31 + this.flags;
   }

   public Slot(long offset, Object value) {
      this(value, -1, -1, offset, -1);
   }

   public Slot(int flags, long offset, Object value) {
      this(value, -1, -1, offset, flags);
   }

   /**
    * Offset -1 as well, so value is the only part present.
    */
   public Slot(Object value) {
      this((long)-1, value);
   }
}
