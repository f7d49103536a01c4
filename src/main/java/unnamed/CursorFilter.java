/*
 * Runs search suggestion queries for an Android Filter and hands the resulting cursor back to the
 * client adapter. performFiltering runs on the Filter's worker thread and casts adapter to
 * SearchSuggestionsAdapter, so adapter must be set to such an adapter before filtering starts.
 * publishResults then swaps the new cursor in through changeCursor.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public CursorFilterClient adapter;

    @Override
    public final CharSequence convertResultToString(Object object) {
        return this.adapter.convertToString((Cursor)object);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        SearchSuggestionsAdapter searchSuggestionsAdapter = (SearchSuggestionsAdapter)this.adapter;
        View searchView = searchSuggestionsAdapter.searchView;
        // A null constraint is queried as an empty string.
        String query = charSequence == null ? "" : charSequence.toString();
        Cursor cursor;
        // 0 is View.VISIBLE. The query runs only while the search view and its window are both
        // visible. When either is hidden, or the query throws, the result is null with a count of
        // 0.
        if (searchView.getVisibility() == 0 && searchView.getWindowVisibility() == 0) {
            try {
                cursor = searchSuggestionsAdapter.querySuggestions(searchSuggestionsAdapter.searchable, query);
                if (cursor != null) {
                    // getCount() makes the cursor run its query here
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CursorFilterClient client = this.adapter;
        Cursor cursor = client.cursor;
        Object object = filterResults.values;
        if (object != null) {
            // Publishing the cursor already held skips changeCursor, and a null result leaves the
            // current cursor in place.
            if (object == cursor) return;
            client.changeCursor((Cursor) object);
        }
    }
}
