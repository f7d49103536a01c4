/*
 * Routes the keyboard's done action from an edit field to a layout import or to a share-code
 * check, chosen by kind.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ruffian.library.widget.REditText;

public final class EditTextActionListener implements TextView.OnEditorActionListener {
    public final byte kind;
    public final SetupActionListener listener;
    public final REditText editText;

    public EditTextActionListener(SetupActionListener listener, REditText editText, byte kind) {
        this.kind = kind;
        this.listener = listener;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent key) {
        // actionId 6 is EditorInfo.IME_ACTION_DONE, and other actions return false so the editor's
        // default handling goes on. Kind 0 needs a LayoutImporter as listener, and any other kind
        // needs a RecoveryHelper.
        switch (this.kind) {
            case 0: return actionId == 6 ? ((LayoutImporter)this.listener).importByCode(this.editText.getText()) : false;
            default: return actionId == 6 ? ((RecoveryHelper)this.listener).validateShareCode(this.editText.getText()) : false;
        }
    }
}
