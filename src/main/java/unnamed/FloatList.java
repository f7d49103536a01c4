/*
 * A growable list of primitive floats. add appends and grows the backing array when full, and get
 * checks the index against size. equals, hashCode and toString look only at the first size slots.
 */
package unnamed;

import java.util.Arrays;

public final class FloatList {

  /**
   * Count of used slots. Slots past size are spare capacity and are ignored everywhere.
   */
  public int size;

  public float[] elements;

  public FloatList(int initialCapacity) {
    // Capacity 0 shares EmptyFloats.EMPTY instead of allocating an array.
    elements =
        initialCapacity == 0 ? EmptyFloats.EMPTY : new float[initialCapacity];
  }

  /** Joins the elements; flag 2 drops the "[" prefix and flag 4 drops the "]" postfix. */
  public static String describe(FloatList list, int flags) {
    // toString passes 25, which is 16+8+1. Bits 2 and 4 are clear, so both brackets appear, as in
    // "[1.0, 2.0]".
    String postfix = (flags & 4) == 0
        ? "]"
        : "";
    String prefix = (flags & 2) != 0
        ? ""
        : "[";
    StringBuilder sb = new StringBuilder();
    sb.append(prefix);
    float[] elements = list.elements;
    int end = list.size;
    for (int index = 0; index < end; index++) {
      float element = elements[index];
      // A limit of -1 means the output is never truncated
      if (index == -1) {
        sb.append("...");
        return sb.toString();
      }
      if (index != 0) {
        sb.append(", ");
      }
      sb.append(element);
    }
    sb.append(postfix);
    return sb.toString();
  }

  public final void add(float element) {
    int index = size;
    int newSize = index + 1;
    float[] elements = this.elements;
    float[] newElements = elements;
    if (elements.length < newSize) {
      int initialSize = elements.length;
      // Capacity grows by 1.5x but never below newSize. From 0 or 1, 3/2 truncates to 0 or 1, so
      // the minimum lifts it to 1 or 2. From 4 it grows to 6.
      int newCapacity = (initialSize * 3) / 2;
      if (newCapacity < newSize) {
        newCapacity = newSize;
      }
      newElements = Arrays.copyOf(elements, newCapacity);
      this.elements = newElements;
    }
    newElements[index] = element;
    size = index + 1;
  }

  public final float get(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(
          UiUtils.buildMessage(index, "Index ", " must be in 0..").append(size - 1).toString());
    }
    return elements[index];
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof FloatList) {
      FloatList other = (FloatList) obj;
      if (other.size == size) {
        float[] otherElements = other.elements;
        float[] thisElements = elements;
        // Compares positions 0..size-1. If the range is empty (first > last), two zero-length
        // lists are equal.
        IntInterval range = RangeUtils.rangeUntil(0, size);
        int end = range.last;
        int i = range.first;
        if (i <= end) {
          int index = i;
          while (true) {
            // The != comparison on floats means NaN never matches itself, while 0.0 and -0.0
            // match.
            if (thisElements[index]
                != otherElements[index]) {
              return false;
            }
            if (index == end) {
              return true;
            }
            index++;
          }
        } else {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    float[] elements = this.elements;
    int size = this.size;
    int hashCode = 0;
    int i = 0;
    while (i < size) {
      // -0.0 is folded to 0.0 so it hashes like the 0.0 that equals accepts. Every element adds
      // bits*31 with no positional weight, so reordered lists hash alike.
      hashCode += Float.floatToIntBits(elements[i] == 0f ? 0f : elements[i]) * 31;
      i++;
    }
    return hashCode;
  }

  @Override
  public final String toString() {
    return describe(this, 25);
  }
}
