package unnamed;

public final class TimedLabel {

    public final String label;
    public final long startTime;
    public final long endTime;

    /**
     * The start time comes before the label and the end time after it.
     */
    public TimedLabel(long startTime, String label, long endTime) {
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
    }

}
