/*
 * A bidirectional, index-based iterator over a FixedList, where the cursor sits between elements.
 * add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
  public final FixedList list;
  public int cursor;
  public final int size;

  public ReadOnlyListIterator(FixedList list, int index) {
    // The size is read once here, so hasNext checks against this snapshot.
    // Checks.checkPositionIndex validates the start index against the same size.
    int size = list.size();
    Checks.checkPositionIndex(index, size);
    this.size = size;
    this.cursor = index;
    this.list = list;
  }

  public final Object elementAt(int p) {
    return this.list.get(p);
  }

  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean hasNext() {
    return this.cursor < this.size;
  }

  @Override
  public final boolean hasPrevious() {
    return this.cursor > 0;
  }

  @Override
  public final Object next() {
    if (this.hasNext()) {
      return this.elementAt(this.cursor++);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final int nextIndex() {
    return this.cursor;
  }

  @Override
  public final Object previous() {
    if (this.hasPrevious()) {
      // previous steps back before reading, while next reads and then advances, so next followed
      // by previous returns the same element.
      return this.elementAt(--this.cursor);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final int previousIndex() {
    return this.cursor - 1;
  }

  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
