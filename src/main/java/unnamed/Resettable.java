/*
 * Exposes a value through get and a reset operation on it.
 */
package unnamed;

public interface Resettable {
  Object get();

  void reset();
}
