/*
 * A single process-wide set shared through a static field. It has no element type, so any object
 * can be added.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry3 {
    public static final HashSet listeners = new HashSet();
}
