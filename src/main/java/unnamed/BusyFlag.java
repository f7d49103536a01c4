package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

// Global shared boolean flag.
// The abstract class prevents instantiation.
public abstract class BusyFlag {

  /** Global flag, initially false. */
  public static final AtomicBoolean busy = new AtomicBoolean(false);
}
