/*
 * Runnable that acts on a page view according to its type byte: 0 re-shows the current page, and
 * any other value calls refreshPages.
 */
package unnamed;

import com.ixveza.widget.lview.LPageView;

public final class PageViewTask implements Runnable {

    public final byte type;
    public final LPageView pageView;

    public PageViewTask(LPageView lPageView, byte b) {
        type = b;
        this.pageView = lPageView;
    }

    @Override
    public final void run() {
        byte type_ = type;
        LPageView pageView_ = pageView;

        switch (type_) {
            case 0: {
                Boolean bool = LPageView.looping;

                int currentItem = pageView_.getCurrentItem();
                // An out-of-range index, such as -1 or one equal to the item count, does nothing.
                if (currentItem >= 0 && currentItem < pageView_.getItemCount()) {
                    pageView_.showPage(currentItem, 0);
                }

                break;
            }

            default: {
                Boolean bool2 = LPageView.looping;
                pageView_.refreshPages();
            }
        }
    }
}
