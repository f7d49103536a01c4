package unnamed;

import java.util.ArrayList;

/**
 * The item list an adapter starts from: empty, with room for the given number of items (the
 * columns of a grid page).
 */
public final class AdapterConfig extends ArrayList<Object> {
    public AdapterConfig(byte initialCapacity) {
        super(initialCapacity);
    }
}
