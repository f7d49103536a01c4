/*
 * Contract for objects whose dpi value can be set and read back.
 */
package unnamed;

public interface DpiAware {
  void setDpi(int dpi);

  int getDpi();
}
