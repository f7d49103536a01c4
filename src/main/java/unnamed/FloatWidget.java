package unnamed;

import com.ixveza.widget2.view.LeCardView;

/**
 * One window of the split home (the embedded-app and floating-map windows). The split layout
 * moves, resizes and swaps the card that getWidget returns.
 */
public interface FloatWidget {

    LeCardView getWidget();

    /** Readies the window for a new layout pass: running animations stop, and it shows at full size. */
    default void prepare() {
        LeCardView widget = getWidget();
        widget.animate().cancel();
        widget.setAlpha(1f);
        widget.setScaleX(1f);
        widget.setScaleY(1f);
    }

    /** Readies the window before it trades places with another one. */
    default void prepareSwap() {
        prepare();
    }

    /** Stops the window's running layout animations where they are. */
    default void cancel() {
        getWidget().animate().cancel();
    }
}
