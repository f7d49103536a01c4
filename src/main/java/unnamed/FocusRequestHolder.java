/*
 * Click handler bound to a view that moves input focus to a stored REditText; the mode byte is
 * kept, but every case requests focus in the same way.
 */
package unnamed;

import android.view.View;

import com.ruffian.library.widget.REditText;

public final class FocusRequestHolder extends CounterBase {
    public final REditText editText;
    public final byte mode;

    public FocusRequestHolder(View view, REditText editText, byte type) {
        super(view);
        this.mode = type;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        REditText rEditText = this.editText;
        switch (b) {
            case 0:
                rEditText.requestFocus();
                return;
            default:
                rEditText.requestFocus();
                return;
        }
    }
}
