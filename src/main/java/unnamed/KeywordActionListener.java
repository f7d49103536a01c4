/*
 * Runs the store dialog's search when the keyboard reports a search or done action, or when an
 * enter key is released.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The store's search box: the keyboard's search (or enter) key runs the search.
 */
public final class KeywordActionListener implements TextView.OnEditorActionListener {
    public final DownloadDialog dialog;

    public KeywordActionListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // IME actions can come with a null event, so the enter check tests it first; only the key
        // release matches, not the press.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
            dialog.search();
            return true;
        }
        // Returning false leaves every other action to the view's default handling.
        return false;
    }
}
