package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.utils.model.AppInfo;

/**
 * A card that shows a map app floating over its own area (the floating-map cards). The float
 * helpers read where and how to place the map window, and which app to ask for it.
 */
public interface BlurCard {

    Context getContext();

    /** The app whose map floats over this card, or null when none is chosen. */
    AppInfo getAppInfo();

    /** The view inside the card that the map covers. */
    View getChildView();

    /** The card view whose screen bounds the float takes. */
    View getFloatView();

    float getFloatCornerRadius();

    /** A buffer the float helpers fill with the card's screen bounds. */
    int[] getLocationBuffer();

    /** Whether the card is on screen with a size, so a float can be placed over it. */
    default boolean isReady() {
        View view = getFloatView();
        return view.isAttachedToWindow() && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Whether the card is still in a window; a dead card's float state is dropped. */
    default boolean isAlive() {
        return getFloatView().isAttachedToWindow();
    }
}
