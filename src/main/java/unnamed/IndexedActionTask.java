/*
 * Task that calls one of three methods on its lc1 target with the stored index: H for kind 0, L
 * for kind 1 and G for any other kind.
 */
package unnamed;

public final class IndexedActionTask implements TaskAction {
    public final lc1 target;
    public final int index;
    public final byte kind;

    public IndexedActionTask(lc1 target, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int index = this.index;
        lc1 target = this.target;
        switch (kind) {
            case 0:
                target.H(index);
                break;
            case 1:
                target.L(index);
                break;
            default:
                target.G(index);
        }
    }
}
