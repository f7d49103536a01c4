package unnamed;

/** Narrows a bracket around the extreme of a smooth single-peaked function. */
public final class RootFinder {
    private RootFinder() {
    }

    /**
     * Halves [lower, upper] the given number of times, each time keeping the half on the side whose
     * end value the selector prefers; returns the middle of what is left.
     */
    public static double solve(double lower, double upper, double valueLower, double valueUpper,
                               int iterations, SunEventFunction function, SelectorFunction selector) {
        for (int i = 0; i < iterations; i++) {
            double middle = (lower + upper) / 2;
            double valueMiddle = function.apply(middle);
            if (selector.prefers(valueLower, valueUpper)) {
                upper = middle;
                valueUpper = valueMiddle;
            } else {
                lower = middle;
                valueLower = valueMiddle;
            }
        }
        return (lower + upper) / 2;
    }
}
