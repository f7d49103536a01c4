package unnamed;

import java.util.ArrayList;

/** Holds a list of items together with two timestamps. */
public final class TimestampBuffer {
    public final ArrayList items = new ArrayList<>();
    /**
     * Both timestamps stay 0 until a caller sets them.
     */
    public long firstTime = 0L;
    public long lastTime = 0L;
}
