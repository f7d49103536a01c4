package unnamed;

/**
 * A card or themed view that holds listeners, animations or cached drawing state. The layout
 * that drops it calls {@link #release()}; a theme change calls {@link #clearCache()}.
 */
public interface CardView2 {

    /** Frees what the view holds before its layout drops it; by default the card's own onRelease. */
    default void release() {
        onRelease();
    }

    /** What the card frees on release. */
    default void onRelease() {
    }

    /** Drops cached colours or drawables so the view is drawn again from the current theme. */
    default void clearCache() {
    }
}
