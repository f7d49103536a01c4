package unnamed;

/**
 * Kept by the split home's layout helper (TransitionTask.failure in its layout role). Kind 0 lays
 * the windows out again at once through the swapper, for when an animated layout can't finish.
 */
public final class SwapCallback implements Runnable {
    public final MultiTypeHolder swapper;
    public final byte kind;

    public SwapCallback(MultiTypeHolder swapper, byte kind) {
        this.swapper = swapper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            swapper.run();
        }
    }
}
