package unnamed;

/** Which of two function values RootFinder keeps: kind 11 the larger (a maximum), kind 12 the smaller. */
public final class SelectorFunction {
    public final byte kind;

    public SelectorFunction(byte kind) {
        this.kind = kind;
    }

    /** True when value a is preferred over b. */
    public boolean prefers(double a, double b) {
        return kind == 11 ? a > b : a < b;
    }
}
