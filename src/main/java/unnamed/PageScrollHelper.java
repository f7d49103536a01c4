/*
 * Turns a scroll position on an LPageView into a page index, a fraction towards the neighbouring
 * page and a pixel distance, then passes them to dispatchScrolled; both methods stop early when
 * there are no page listeners.
 */
package unnamed;

import com.ixveza.widget.lview.LPageView;

import java.util.HashSet;
import java.util.Iterator;

public final class PageScrollHelper {
    public final HashSet pageListeners;
    public final LPageView pageView;
    public final HashSet stateListeners;

    public PageScrollHelper(LPageView lPageView) {
        this.pageView = lPageView;
        this.pageListeners = new HashSet();
        this.stateListeners = new HashSet();
    }

    public final void dispatchScrolled(int i, float f, int i2) {
        HashSet hashSet = this.pageListeners;
        if (hashSet.isEmpty()) {
            return;
        }
        // Listeners are only walked; no callback is made on them.
        Iterator it = hashSet.iterator();
        while (it.hasNext() && (ScrollListener) it.next() != null) {
        }
    }

    /**
     * i is the scroll position and i3 the current page; i2 is passed with the page index to
     * getPageOffset. Past the page's offset the target is the next page unless i3 is the last;
     * before it, the target is the previous page unless i3 is 0. Example: with offsets 0 and 100,
     * i 30 on page 0 gives (0, 0.3f, 30), and i 70 on page 1 gives (0, 0.7f, 70).
     */
    public final void onScrolled(int i, int i2, int i3) {
        if (this.pageListeners.isEmpty()) {
            return;
        }
        LPageView lPageView = this.pageView;
        int iL = lPageView.getPageOffset(i3, i2);
        int i4 = (i <= iL || i3 >= i2 + (-1)) ? i3 : i3 + 1;
        if (i < iL && i4 > 0) {
            i4--;
        }
        // Offset of the page the scroll starts from; iL ends up as the offset it moves towards.
        int start;
        if (i4 > i3) {
            start = iL;
            iL = lPageView.getPageOffset(i4, i2);
        } else {
            start = i4 == i3 ? iL : lPageView.getPageOffset(i4, i2);
            i3 = i4;
        }
        int i5 = iL - start;
        // A zero gap, as when i sits exactly on the page offset, reports offset 0.
        if (i5 > 0) {
            int i6 = i - start;
            dispatchScrolled(i3, (float) i6 / i5, i6);
        } else {
            dispatchScrolled(i3, 0.0f, 0);
        }
    }
}
