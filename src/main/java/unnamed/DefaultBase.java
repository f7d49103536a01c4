/*
 * Final FlagHolder that always passes false to its superclass constructor.
 */
package unnamed;

public final class DefaultBase extends FlagHolder {
  protected DefaultBase() {
    super(false);
  }
}
