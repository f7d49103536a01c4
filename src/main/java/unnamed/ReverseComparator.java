/*
 * Comparator that reverses another one by swapping the arguments. Reversing it again returns the
 * wrapped comparator itself. Two reversals of equal comparators are equal and share a hash, which
 * is the source's hash negated.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseComparator extends OrderedComparator implements Serializable {

  public final OrderedComparator source;

  public ReverseComparator(OrderedComparator source) {
    super(0);
    this.source = source;
  }

  @Override
  public OrderedComparator reverse() {
    return source;
  }

  @Override
  public int compare(Object a, Object b) {
    return source.compare(b, a);
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ReverseComparator) {
      ReverseComparator that = (ReverseComparator) object;
      return this.source.equals(that.source);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return -source.hashCode();
  }

  @Override
  public String toString() {
    return source + ".reverse()";
  }
}
