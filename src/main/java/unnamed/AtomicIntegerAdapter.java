/*
 * Converts an AtomicInteger to and from JSON as a plain integer. Write emits its current value,
 * and read wraps the next integer token in a new AtomicInteger.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends ValueAdapter {

  @Override
  public final void write(JsonOutput out, Object value) throws IOException {
    out.value(((AtomicInteger) value).get());
  }

  @Override
  public final Object read(JsonInput in) {
    try {
      return new AtomicInteger(in.nextInt());
    } catch (NumberFormatException e) {
      throw new JsonFormatException(e);
    }
  }
}
