/*
 * Immutable set holding exactly one non-null element. It answers size, membership, hashing,
 * copying and iteration directly from that element, with no backing collection.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

/**
 * Implementation of {@link ImmutableSet} with exactly one element.
 */
public final class SingletonImmutableSet extends ImmutableSet {

  public final transient Object element;

  public SingletonImmutableSet(Object element) {
    Objects.requireNonNull(element);
    this.element = element;
  }

  @Override public Iterator iterator() {
    return singletonIterator();
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public boolean contains(Object target) {
    // Delegates to element.equals, so a null target returns false under the equals contract.
    return element.equals(target);
  }

  @Override
  public boolean isPartialView() {
    return false;
  }

  @Override
  public ImmutableList asImmutableList() {
    return ImmutableList.of(element);
  }

  @Override
  public int copyIntoArray(int start, Object[] dst) {
    // Fills one slot and returns the next free index; start 3 writes dst[3] and returns 4. dst
    // must have room at start.
    dst[start] = element;
    return start + 1;
  }

  @Override
  public String toString() {
    return "[" + element.toString() + "]";
  }

  @Override
  public UnmodifiableIterator singletonIterator() {
    return new SingletonIterator(element);
  }

  @Override public int hashCode() {
    // None of these are null (checked in constructor)
    return element.hashCode();
  }
}
