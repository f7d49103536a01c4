package unnamed;

/** A scrolling list whose touches can be locked, and that reports how far it has scrolled. */
public interface ScrollController {

    void setTouchLocked(boolean locked);

    boolean isScrollable();

    /** Pixels scrolled from the top. */
    int getScrollDistance();
}
