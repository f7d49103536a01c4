/*
 * Key made of three classes, compared and hashed on all three.
 */
package unnamed;

public final class MultiClassKey {

  public Class first;
  public Class second;
  public Class third;

  public MultiClassKey(Class first, Class second, Class third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Creates an empty key.
   */
  public MultiClassKey() {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MultiClassKey that = (MultiClassKey) o;

    // equals and hashCode call first and second without a null check, so both must be set before
    // use; only third may be null.
    if (!first.equals(that.first)) return false;
    if (!second.equals(that.second)) return false;
    // Handle possible nulls
    return CertChainCleaner.equal(third, that.third);
  }

  @Override
  public final int hashCode() {
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // third is left out of the text, so keys differing only in third print the same.
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
