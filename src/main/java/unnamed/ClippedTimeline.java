/*
 * Presents a single-window media timeline cut down to a [startUs, endUs] range. The constructor
 * validates and clamps the bounds once. getWindow and getPeriod then rewrite the wrapped
 * timeline's window and period so that positions and durations are measured from the clip start.
 * Times equal to -9223372036854775807L (Long.MIN_VALUE + 1) are treated as unset and skip every
 * adjustment.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class ClippedTimeline extends TimelineWrapper {
    public final long startUs;
    public final long endUs;
    public final long durationUs;
    public final boolean windowDynamic;

    /**
     * Creates a clipped timeline wrapping the specified timeline.
     *
     * @param timeline The wrapped timeline, which must have exactly one window.
     * @param startUs  The start position of the clipped timeline in microseconds.
     * @param endUs    The end position of the clipped timeline in microseconds, or {@link Long#MIN_VALUE}
     *                 to include content up to the end of the wrapped timeline.
     * @throws ClippingException If the timeline could not be clipped.
     */
    public ClippedTimeline(Timeline timeline, long startUs, long endUs) throws ClippingException {
        super(timeline);
        if (endUs != Long.MIN_VALUE && endUs < startUs) {
            throw new ClippingException(2, startUs, endUs);
        }
        int childWindowCount = timeline.getWindowCount();
        if (childWindowCount != 1) {
            throw new ClippingException(0);
        }
        TimelineWindow window = timeline.getWindow(0, new TimelineWindow(), 0L);
        // A negative start becomes 0. A window that is neither seekable nor a placeholder may only
        // be clipped from 0.
        startUs = Math.max(0L, startUs);
        if (!window.isSeekable && startUs != 0L && !window.isPlaceholder) {
            throw new ClippingException(1);
        } else {
            if (endUs == Long.MIN_VALUE) {
                // An open end takes the window duration, which may itself be unset; the capping
                // below is then skipped and durationUs stays unset.
                endUs = window.durationUs;
            } else {
                endUs = Math.max(0L, endUs);
            }

            // With a known window duration, the end is capped to it and the start to the end. For
            // example, start 2_000_000, end 15_000_000 and duration 10_000_000 give end 10_000_000
            // and durationUs 8_000_000.
            if (window.durationUs != -9223372036854775807L) {
                if (endUs > window.durationUs) {
                    endUs = window.durationUs;
                }

                if (startUs > endUs) {
                    startUs = endUs;
                }
            }

            this.startUs = startUs;
            this.endUs = endUs;
            this.durationUs = endUs == -9223372036854775807L ? -9223372036854775807L : endUs - startUs;
            // The clip is dynamic only if the wrapped window is dynamic and the clip end is unset
            // or equals the wrapped window's known duration.
            this.windowDynamic = window.isDynamic && (endUs == -9223372036854775807L || window.durationUs != -9223372036854775807L && endUs == window.durationUs);
        }
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // windowIndex is ignored because the constructor guarantees that window 0 is the only
        // window.
        timeline.getWindow(0, window, 0L);
        window.positionInFirstPeriodUs += startUs;
        window.durationUs = durationUs;
        window.isDynamic = windowDynamic;
        // Clamps the default position into the clip and makes it clip-relative. For example,
        // default 1_000_000, start 2_000_000 and end 8_000_000 give max 2_000_000, min 2_000_000,
        // and 0 after subtracting the start.
        if (window.defaultPositionUs != -9223372036854775807L) {
            long maxPeriodPositionUs = Math.max(window.defaultPositionUs, startUs);
            window.defaultPositionUs = maxPeriodPositionUs;
            window.defaultPositionUs = endUs != -9223372036854775807L ? Math.min(maxPeriodPositionUs, endUs) : maxPeriodPositionUs;
            window.defaultPositionUs -= startUs;
        }
        // This local shadows the field. The clip start passes through BitConstants.usToMs before
        // it is added to the millisecond wall-clock fields, and only to those that are set.
        long startUs = BitConstants.usToMs(this.startUs);
        if (window.presentationStartTimeMs != -9223372036854775807L) {
            window.presentationStartTimeMs += startUs;
        }
        if (window.windowStartTimeMs != -9223372036854775807L) {
            window.windowStartTimeMs += startUs;
        }
        return window;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getPeriod(0, period, setIds);
        // Re-anchors the period to the clip start, so its duration runs from the period start to
        // the clip end. For example, position 0 and start 2_000_000 give -2_000_000, and the
        // duration becomes 8_000_000 - (-2_000_000) = 10_000_000.
        long positionInClippedWindowUs = period.positionInWindowUs - startUs;
        long duration = durationUs != -9223372036854775807L ? durationUs - positionInClippedWindowUs : -9223372036854775807L;
        Object o = period.id;
        Object o1 = period.uid;
        PeriodIdentity periodIdentity = PeriodIdentity.NONE;
        period.set(o, o1, 0, duration, positionInClippedWindowUs, period.isPlaceholder);
        return period;
    }
}
