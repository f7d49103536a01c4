/*
 * Supplies pages for a list of TabType values, creating the list on the first addTab. An item id
 * is the hash of the tab's enum name, so q answers membership by rehashing every tab, and w builds
 * one of four fragment classes from the tab's ordinal.
 */
package unnamed;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.viewpager2.adapter.Q {
    public ArrayList tabs;
    public ActivityHost activity;

    @Override
    public final int R() {
        ArrayList arrayList = this.tabs;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final long T(int position) {
        ArrayList arrayList = this.tabs;
        if (arrayList == null || position < 0 || position >= arrayList.size()) {
            return -1L;
        }
        return ((TabType) this.tabs.get(position)).name().hashCode();
    }

    public final void addTab(TabType newTab) {
        ArrayList arrayList = this.tabs;
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.tabs = arrayList;
        }
        // The size before the add is the new tab's position, which is passed to P.
        int size = arrayList.size();
        this.tabs.add(newTab);
        P(size);
    }

    @Override
    public final boolean q(long itemId) {
        ArrayList arrayList = this.tabs;
        boolean found = false;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((TabType) arrayList.get(i)).name().hashCode() == itemId) {
                    found = true;
                }
            }
        }
        return found;
    }

    @Override
    public final WidgetFragmentBase w(int position) {
        // Expects a non-null list and a position in range. Ordinals 0 to 3 map to the four
        // fragments; any other ordinal calls MatchErrors.noMatch and returns null.
        int ordinal = ((TabType) this.tabs.get(position)).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return new FourthTabFragment();
                    }
                    MatchErrors.noMatch();
                    return null;
                }
                return new ThirdTabFragment();
            }
            return new SecondTabFragment();
        }
        return new FirstTabFragment();
    }

    public TabPagerAdapter(ActivityHost activityHost) {
        super(activityHost);
    }
}
