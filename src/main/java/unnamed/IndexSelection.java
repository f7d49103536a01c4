/*
 * Pairs a my2 source with a list of indices checked against source.Q, with value equality over
 * both.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * 一个{@link my2}内被选中的一组索引。
 */
public final class IndexSelection {

  public final h11 indices;
  public final my2 source;

  static {
    BundleKeys.fromIndex(0);
    BundleKeys.fromIndex(1);
  }

  public IndexSelection(my2 source, List<Integer> trackIndices) {
    // Every index must lie in [0, source.Q): with Q = 3, [0, 2] passes and [3] throws, and an
    // empty list skips the check.
    if (!trackIndices.isEmpty()
        && (Collections.min(trackIndices) < 0 || Collections.max(trackIndices) >= source.Q)) {
      throw new IndexOutOfBoundsException();
    }
    this.source = source;
    this.indices = h11.F(trackIndices);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IndexSelection other = (IndexSelection) o;
    return source.equals(other.source) && indices.equals(other.indices);
  }

  @Override
  public int hashCode() {
    // Combines both fields used by equals, so equal selections get equal hashes.
    int result = source.hashCode();
    result = 31 * indices.hashCode() + result;
    return result;
  }
}
