package unnamed;

import java.util.HashMap;

/** Per-widget view state kept while a container lives; each new container starts empty. */
public final class WidgetStateCache {
    public static final HashMap<Integer, Object> entries = new HashMap<>();

    private WidgetStateCache() {
    }
}
