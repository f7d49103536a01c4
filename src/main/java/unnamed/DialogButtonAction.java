package unnamed;

import android.widget.EditText;

/**
 * Message dialog buttons. Kind 8: the share-code dialog's confirm imports the typed code through
 * the LayoutImporter (first); a rejected code keeps the dialog open.
 */
public final class DialogButtonAction implements DialogButtonListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DialogButtonAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        switch (kind) {
            case 8:
                return ((LayoutImporter) first).importByCode(((EditText) second).getText());
            default:
                return false;
        }
    }
}
