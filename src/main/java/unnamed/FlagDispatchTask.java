/*
 * Runnable that, when run, passes its two stored flags to the target's output. The output is cast
 * to ExtractorOutput2, so it must be of that type.
 */
package unnamed;

public final class FlagDispatchTask implements Runnable {
    public final DispatchTarget target;
    public final boolean flagA;
    public final boolean flagB;

    public FlagDispatchTask(DispatchTarget target, boolean flagA, boolean flagB) {
        this.target = target;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final void run() {
        ((ExtractorOutput2) this.target.output).setFlags(this.flagA, this.flagB);
    }
}
