/*
 * Adapts one DataSetObserver to four kinds of target, picked by the kind byte fixed at
 * construction: 0 a SearchSuggestionsAdapter, 1 a PopupDialog, 2 a TabLayout, any other value a
 * ViewPager. Each callback casts target to the type its kind implies, so a mismatched pair throws
 * ClassCastException at the first notification.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ObserverAdapter2 extends DataSetObserver {
    public final byte kind;
    public final Object target;

    public ObserverAdapter2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                ((SearchSuggestionsAdapter) target).dataValid = true;
                ((SearchSuggestionsAdapter) target).notifyDataSetChanged();
                break;
            case 1:
                // A change re-shows the popup only while it is already showing; a hidden popup
                // stays hidden.
                if (((PopupDialog) target).popup.isShowing()) {
                    ((PopupDialog) target).show();
                }
                break;
            case 2:
                ((TabLayout) target).populateFromPagerAdapter();
                break;
            // Any kind other than 0, 1 or 2, negative bytes included, ends up here.
            default:
                ((ViewPager) target).dataSetChanged();
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            // The validity flag is cleared before list observers are told, so they already see the
            // data as invalid.
            case 0:
                ((SearchSuggestionsAdapter) target).dataValid = false;
                ((SearchSuggestionsAdapter) target).notifyDataSetInvalidated();
                break;
            case 1:
                ((PopupDialog) target).dismiss();
                break;
            case 2:
                ((TabLayout) target).populateFromPagerAdapter();
                break;
            default:
                ((ViewPager) target).dataSetChanged();
        }
    }
}
