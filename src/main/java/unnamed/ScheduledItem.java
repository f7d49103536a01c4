/*
 * Sorts by timestamp in ascending order using Long.compare. An item whose timestamp was never set
 * keeps its near-minimum initial value and so sorts first.
 */
package unnamed;

import java.util.ArrayList;

public final class ScheduledItem implements Comparable {
    public long timestamp = -9223372036854775807L;
    public final ArrayList items = new ArrayList();

    @Override
    public final int compareTo(Object obj) {
        ScheduledItem other = (ScheduledItem) obj;
        return Long.compare(this.timestamp, other.timestamp);
    }
}
