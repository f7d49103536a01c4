/*
 * Contract a swipe handler implements: a boolean onSwipe for a target Y, an offset query and a
 * reset.
 */
package unnamed;

public interface SwipeListener {
    boolean onSwipe(float scrollToY);
    float getSwipeOffset();
    void reset();
}
