package unnamed;

/**
 * Marks views through two tag ids: one gets the time (System.nanoTime()) a batch of views was
 * handled, the other is cleared. -1 leaves a tag alone.
 */
public final class ViewTagUpdater {
    public final int timeTagId;
    public final int clearTagId;

    public ViewTagUpdater(int timeTagId, int clearTagId) {
        this.timeTagId = timeTagId;
        this.clearTagId = clearTagId;
    }
}
