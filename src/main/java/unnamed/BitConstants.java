package unnamed;

import android.media.AudioFormat;

import java.util.Arrays;

/**
 * Shared constants and number helpers of the player code: time units, rounding, clamping, search
 * in sorted time tables, four-character codes, bundle keys and audio channel masks.
 */
public final class BitConstants {
    public static final String TAG = "Player";
    public static final String NAME = "Player";
    public static final String DESCRIPTION = "Player";
    public static final String SHARED_STRING = "Player";

    /** Marks a time that is not set; it passes through unit conversion unchanged. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private BitConstants() {
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Integer division rounded up. */
    public static int divRound(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static long usToMs(long timeUs) {
        return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : timeUs / 1000;
    }

    /**
     * Index of the first entry of the sorted table that is later than value (or equal to it when
     * inclusive, then the last equal one); the table length when there is none.
     */
    public static int readLine(long[] sorted, long value, boolean inclusive) {
        int index = Arrays.binarySearch(sorted, value);
        if (index < 0) {
            return ~index;
        }
        while (index + 1 < sorted.length && sorted[index + 1] == value) {
            index++;
        }
        return inclusive ? index : index + 1;
    }

    /** The four characters packed big-endian into code, e.g. "ftyp". */
    public static String toFourCc(int code) {
        StringBuilder sb = new StringBuilder(4);
        for (int shift = 24; shift >= 0; shift -= 8) {
            sb.append((char) ((code >> shift) & 0xFF));
        }
        return sb.toString();
    }

    /** The bundle key of field number n: n in base 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /** The output channel mask for a channel count; AudioFormat.CHANNEL_INVALID when none fits. */
    public static int forChannelCount(int channelCount) {
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            case 12:
                return AudioFormat.CHANNEL_OUT_7POINT1POINT4;
            default:
                return AudioFormat.CHANNEL_INVALID;
        }
    }
}
