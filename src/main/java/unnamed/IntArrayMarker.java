package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation that carries an int array.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IntArrayMarker {
  /**
   * Retained at runtime so the values can be read by reflection.
   */
  int[] value();
}
