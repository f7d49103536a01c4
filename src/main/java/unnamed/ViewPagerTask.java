/*
 * Performs pager actions on a target whose class depends on the type byte: 0 means a
 * ViewPagerHost, and any other value is treated as an IndexPagerTarget. refresh acts for every
 * type. scrollToStart acts only for type 0, and playCurrent and checkState only for type 1.
 */
package unnamed;

public final class ViewPagerTask extends ViewPagerTaskBase {
    public final byte type;
    public final ViewPagerTarget target;

    @Override
    public final void refresh() {
        byte type = this.type;
        switch (type) {
            case 0: {
                final ViewPagerHost playerHost = (ViewPagerHost)this.target;
                playerHost.reload();
                break;
            }
            // Every non-zero type is cast to IndexPagerTarget here, not only 1.
            default: {
                final IndexPagerTarget pagerHost = (IndexPagerTarget)this.target;
                pagerHost.reload();
                break;
            }
        }
    }

    @Override
    public void scrollToStart() {
        if (this.type == 0) {
            final ViewPagerHost host = (ViewPagerHost)this.target;
            int i = 0;
            // Moves to the first page, passing true as setCurrentItem's second argument.
            host.setCurrentItem(i, true);
        }
    }

    @Override
    public void playCurrent() {
        if (this.type == 1) {
            final IndexPagerTarget indexPagerTarget = (IndexPagerTarget)this.target;
            final int currentItem = indexPagerTarget.pager.getCurrentItem();
            // Skips playback when the current page index lies beyond the item list, for example
            // when the list is empty.
            if (indexPagerTarget.items.size() > currentItem) {
                final MediaItem item = (MediaItem)indexPagerTarget.items.get(currentItem);
                indexPagerTarget.playItem(item, false);
            }
        }
    }

    @Override
    public void checkState() {
        if (this.type == 1) {
            final IndexPagerTarget host = (IndexPagerTarget)this.target;
            // The listener is only read; checkState changes nothing.
            final ViewPagerListener listener = host.listener;
        }
    }

    public ViewPagerTask(final ViewPagerTarget target, final byte b4) {
        super();
        this.type = b4;
        this.target = target;
    }
}
