package unnamed;

import java.util.HashSet;

/**
 * Holds shared static state.
 */
public abstract class SharedState {
    public static long[] timestamps;
    /**
     * This state is static and shared process-wide. The raw HashSet accepts any element type.
     */
    public static final HashSet activeKeys = new HashSet<>();
}
