package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Kind 1: a tab chosen by the user scrolls the list to the start of that tab's section (the
 * positions in TpmsServiceBinder.appId). While that scroll runs, bound keeps the list from moving
 * the tabs back; TabSyncScrollListener clears it when the list comes to rest.
 */
public final class TabSelectScrollListener implements TabLayout.OnTabSelectedListener {
    public final TpmsServiceBinder owner;
    public final byte kind;

    public TabSelectScrollListener(TpmsServiceBinder owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab selected by the list's own scrolling (dragging or settling) needs no scroll.
        if (owner.state == RecyclerView.SCROLL_STATE_DRAGGING || owner.state == RecyclerView.SCROLL_STATE_SETTLING) {
            return;
        }
        List<Number> positions = (List<Number>) owner.appId;
        int index = tab.getPosition();
        RecyclerView list = (RecyclerView) owner.connection;
        if (index < 0 || index >= positions.size() || list.getLayoutManager() == null) {
            return;
        }
        owner.bound = true;
        TpmsContextHolder scroller = (TpmsContextHolder) owner.context;
        scroller.setTargetPosition(positions.get(index).intValue());
        list.getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
