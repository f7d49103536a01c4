/*
 * Runnable that acts on a SearchView chosen by type. Type 0 calls L. Any other type clears the
 * suggestions cursor by passing null to changeCursor when the b0 listener is a
 * SearchSuggestionsAdapter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTask implements Runnable {
    public final byte type;
    public final SearchView searchView;
    public SearchViewTask(SearchView searchView, byte type) {
        this.type = type;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.searchView.L();
                return;
            default:
                SearchView searchView = this.searchView;
                SearchListener listener = searchView.b0;
                // Any other listener, or null, leaves the view as it is.
                if (listener instanceof SearchSuggestionsAdapter) {
                    listener.changeCursor(null);
                    return;
                }
                return;
        }
    }
}
