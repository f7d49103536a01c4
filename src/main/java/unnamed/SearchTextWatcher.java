package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.ruffian.library.widget.RFrameLayout;

/**
 * One watcher class serves several targets. `kind` decides which type `target` is cast to in each
 * callback, so the two must be passed as a matching pair or a ClassCastException follows.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final byte kind;
    public final Object target;

    public SearchTextWatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    private final void ignoreAfterChange(Editable editable) {
    }

    private final void ignoreAfterInput(Editable editable) {
    }

    private final void ignoreBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreBeforeInput(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreTextChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreAfterSearch(Editable editable) {
    }

    private final void ignoreSearchChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only kind 1 reacts after a change. Every other kind returns without touching `target`.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ((EndIconLayout) this.target).getEndIconHandler().onAfterTextChanged();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ((EndIconLayout) this.target).getEndIconHandler().onBeforeTextChanged();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 8 is View.GONE and 0 is View.VISIBLE. The value stays GONE unless the kind 2 branch
        // switches it.
        int i4 = 8;
        switch (this.kind) {
            case 0:
                FocusHost focusHost = (FocusHost) this.target;
                if (focusHost.inputBar != null) {
                    // Text made only of whitespace counts as empty, so the clear button fades out
                    // and submit is disabled.
                    if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                        ((RFrameLayout) focusHost.inputBar.clearButton).animate().cancel();
                        ((RFrameLayout) focusHost.inputBar.clearButton).setVisibility(0);
                        ((RFrameLayout) focusHost.inputBar.clearButton).animate().alpha(1.0f).setDuration(200).start();
                        ((RFrameLayout) focusHost.inputBar.submitButton).setEnabled(true);
                        return;
                    }
                    ((RFrameLayout) focusHost.inputBar.clearButton).animate().cancel();
                    ((RFrameLayout) focusHost.inputBar.clearButton).animate().alpha(0.0f).setDuration(200).withEndAction(new TaggedRunnable2(this, (byte) 1)).start();
                    ((RFrameLayout) focusHost.inputBar.submitButton).setEnabled(false);
                    return;
                }
                return;
            case 1:
                return;
            case 2:
                SearchView searchView = (SearchView) this.target;
                searchView.i0 = searchView.e.getText();
                boolean isEmpty = TextUtils.isEmpty(searchView.i0);
                searchView.C(!isEmpty);
                // `p` becomes visible only when h0 is set, a0 is not, and the text is empty. In
                // that case `i` is hidden.
                if (searchView.h0 && !searchView.a0 && isEmpty) {
                    searchView.i.setVisibility(8);
                    i4 = 0;
                }
                searchView.p.setVisibility(i4);
                searchView.K();
                searchView.X();
                charSequence.toString();
                return;
            default:
                com.google.android.material.search.SearchView searchView2 = (com.google.android.material.search.SearchView) this.target;
                // Any kind other than 0, 1 or 2 is treated as a Material SearchView. N shows only
                // while the text is non-empty.
                searchView2.N.setVisibility(charSequence.length() > 0 ? 0 : 8);
                return;
        }
    }
}
