/*
 * Pairs two ProcessorChain references with an index; same records whether both are one object, by
 * reference identity rather than equals.
 */
package unnamed;

public final class ObjectPair {
    public final int index;
    public final ProcessorChain first;
    public final ProcessorChain second;
    public final boolean same;

    public ObjectPair(ProcessorChain first, ProcessorChain second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
        this.same = first == second;
    }
}
