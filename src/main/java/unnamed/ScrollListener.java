package unnamed;

/**
 * Listener of the themed page view (LPageView): the selected page and the scroll state (0 idle,
 * 1 dragging, 2 settling).
 */
public interface ScrollListener {

    default void onPageChanged(int position) {
        onPageSelected(position);
    }

    default void onPageSelected(int position) {
    }

    default void onScrollStateChanged(int state) {
        onPageScrollStateChanged(state);
    }

    default void onPageScrollStateChanged(int state) {
    }
}
