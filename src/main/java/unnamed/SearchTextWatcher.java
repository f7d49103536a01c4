/*
 * A TextWatcher whose kind picks its behaviour. Only kind 0 acts, in onTextChanged: the search
 * field of a FocusHost shows or hides its clear button, and enables its search button, depending
 * on whether the text has content. The private ignore methods and the other callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.ruffian.library.widget.RFrameLayout;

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
        // The library text fields' kinds (1: end icon, 2 and others: search views) are left to the libraries.
        switch (this.kind) {
            case 0:
                return;
            case 1:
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
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects the target to be a FocusHost.
                FocusHost focusHost = (FocusHost) this.target;
                // Text changes are ignored while the binding is null.
                if (focusHost.binding != null) {
                    // Text made only of spaces counts as empty.
                    if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                        // Any running fade is cancelled first so that a fade-in and a fade-out
                        // never run at once. The view is made visible before it fades in to full
                        // alpha over 200 ms.
                        focusHost.binding.themeClear.animate().cancel();
                        focusHost.binding.themeClear.setVisibility(View.VISIBLE);
                        focusHost.binding.themeClear.animate().alpha(1.0f).setDuration(200).start();
                        focusHost.binding.themeSearch.setEnabled(true);
                        return;
                    }
                    focusHost.binding.themeClear.animate().cancel();
                    // The fade-out takes 200 ms, after which TaggedRunnable2 kind 1 runs; search
                    // is disabled at once, not after the fade.
                    focusHost.binding.themeClear.animate().alpha(0.0f).setDuration(200).withEndAction(new TaggedRunnable2(this, (byte) 1)).start();
                    focusHost.binding.themeSearch.setEnabled(false);
                    return;
                }
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
