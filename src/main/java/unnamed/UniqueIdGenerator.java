/*
 * Hands out random integers that do not repeat, recording each one in a static list guarded by the
 * class lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public abstract class UniqueIdGenerator {
    public static final ArrayList<Integer> usedIds;
    public static final Random random;

    public static synchronized int nextUniqueId(final int maxId) {
        int max;
        // IDs are drawn from [max, maxId): maxId 30000 gives [20000, 30000), and maxId 100 gives
        // [50, 100).
        if (maxId > 20000) {
            max = maxId - 10000;
        }
        else {
            max = maxId / 2;
        }
        int newId;
        do {
            newId = UniqueIdGenerator.random.nextInt(maxId - max) + max;
        } while (newId == 1025 || UniqueIdGenerator.usedIds.contains(newId));
        UniqueIdGenerator.usedIds.add(newId);
        return newId;
    }

    static {
        usedIds = new ArrayList<Integer>();
        random = new Random();
    }
}
