package unnamed;

/**
 * The sun's angle (SunPosition.computeAngle) a number of hours after a start date; kind 0 is used
 * to find solar noon, kind 1 solar midnight. Both compute the same angle.
 */
public final class SunEventFunction {
    public final SunPosition position;
    public final JulianDate start;
    public final byte kind;

    public SunEventFunction(SunPosition position, JulianDate start, byte kind) {
        this.position = position;
        this.start = start;
        this.kind = kind;
    }

    public Double apply(double hours) {
        return position.computeAngle(start.plusHours(hours));
    }
}
