/*
 * One class serving many callback interfaces, where the type byte fixed at construction picks the
 * behaviour of each method that switches on it. Static helpers append their arguments to a prefix
 * and throw the matching exception. loadPage maps a position to a drawable, evaluate filters ID3
 * frames, apply wraps a Clock or formats a header, and the one-argument invoke reports a release
 * timeout or calls q on a player listener.
 */
package unnamed;

import android.graphics.Insets;

import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.ixveza.R;

import java.io.IOException;

public final class PlayerAdapter implements DrmSessionManager.DrmSessionReference, MenuIconSource, ElementTransformer,
        ListenerSet.Event, ListenerSet.IterationFinishedEvent, ValueProvider2, Id3Decoder.FramePredicate {
    /**
     * Switches use 8, 10, 11 and 25; any other value takes each method's default branch.
     */
    public final byte type;

    public PlayerAdapter(byte type) {
        this.type = type;
    }

    /**
     * The owner is not stored; only the type is set.
     */
    public PlayerAdapter(androidx.media3.exoplayer.I owner) {
        this.type = 12;
    }

    public static int insetsLeft(Insets insets) {
        return insets.left;
    }

    public static int insetsRight(Insets insets) {
        return insets.right;
    }

    public static int insetsBottom(Insets insets) {
        return insets.bottom;
    }

    public static int insetsTop(Insets insets) {
        return insets.top;
    }

    public static void throwIllegalArgument(String prefix, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(obj).toString());
    }

    /**
     * The message is prefix, index, second and size in order: ("Index ", 5, " out of ", 3) gives
     * "Index 5 out of 3".
     */
    public static void throwIndexOutOfBounds(String prefix, int index, Object second, int size) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(second).append(size).toString());
    }

    public static void throwIllegalStateSimple(String prefix, Object obj) {
        throw new IllegalStateException(new StringBuilder(prefix).append(obj).toString());
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalState(String prefix, Object obj) {
        throw new IllegalStateException(new StringBuilder(prefix).append(obj).toString());
    }

    public static void throwIllegalStatePair(String prefix, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalArgumentInt(int value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIo(String prefix, Object obj) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(obj).toString());
    }

    public static void throwIllegalArgumentCause(String message, Object extra, Throwable cause) {
        throw new IllegalArgumentException(new StringBuilder(message).append(extra).toString(), cause);
    }

    public static void throwIllegalStateQuad(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    @Override
    public int loadPage(int position, String label) {
        // Type 8 maps positions 0, 1 and 2 to the looks-one, two and three icons and any other to
        // 0. Otherwise 0 is visibility-off, 1 the light icon and any other, such as 7, volume-up.
        int typeCheck = this.type;
        switch (typeCheck) {
            case 8:
                return position != 0 ? position != 1 ? position != 2 ? 0 : R.drawable.baseline_looks_3_50
                        : R.drawable.baseline_looks_two_50
                        : R.drawable.baseline_looks_one_50;
            default:
                return position != 0 ? position != 1 ? R.drawable.baseline_volume_up_50 : R.drawable.icon_light
                        : R.drawable.baseline_visibility_off_50;
        }
    }

    /**
     * Wraps the flags in PlayerEvents and hands them to the listener's D.
     */
    @Override
    public void invoke(Object eventKey, EventFlags eventData) {
        ((Player.Listener) eventKey).D(new PlayerEvents(eventData));
    }

    // Decodes every frame except attached pictures (PIC in ID3v2.2, APIC otherwise)
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Type 25 rejects every frame.
        int typeCheck = this.type;
        switch (typeCheck) {
            case 25: {
                return false;
            }
            default:
                // ID3v2.2 ids have three characters, so id3 is not compared there; in other
                // versions all four bytes must match to reject the frame.
                return majorVersion == 2 ? id0 != 80 || id1 != 73 || id2 != 67
                        : id0 != 65 || id1 != 80 || id2 != 73 || id3 != 67;
        }
    }

    @Override
    public boolean isReady() {
        // Returns true for every type.
        int typeCheck = this.type;
        switch (typeCheck) {
            case 8: {
                return true;
            }
        }
        return true;
    }

    @Override
    public Object apply(Object input) {
        int typeCheck = this.type;
        switch (typeCheck) {
            case 10: {
                return new PlayerAnalyticsCollector((Clock) input);
            }
        }
        HeaderEntry info = (HeaderEntry) input;
        return info.name + ": " + info.value;
    }

    /**
     * Nothing to release; the adapter holds only its type.
     */
    @Override
    public void release() {
    }

    @Override
    public Object get() {
        // Ignores the type and always returns a new DefaultComponents result.
        return DefaultComponents.create();
    }

    @Override
    public void invoke(Object listener) {
        int typeCheck = this.type;
        Player.Listener l = (Player.Listener) listener;
        switch (typeCheck) {
            // Type 11 passes P a PlaybackError with code 1003 wrapping a PlayerTimeoutException;
            // every other type calls q.
            case 11: {
                PlaybackError error = new PlaybackError(2, new PlayerTimeoutException("Player release timed out."), 1003);
                l.P(error);
                return;
            }
            default:
                l.q();
        }
    }
}
