package unnamed;

/**
 * What restoring a saved split-home layout gave: whether a saved layout applied, whether the
 * split home was on in it, and the task views it may show (a mask of bits 1, 2, 4).
 */
public final class SwapLayoutResult {
    public final byte kind;
    public boolean restored;
    public boolean enabled;
    public int allowedMask;

    public SwapLayoutResult(byte kind) {
        this.kind = kind;
    }
}
