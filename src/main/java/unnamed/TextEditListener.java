package unnamed;

import com.ixveza.widget.lview.LTextView;

/**
 * "OK" of the themed text's input dialogs: kind 0 saves the typed text, kind 1 the typed size.
 * Returning true (input refused with a toast) keeps the dialog open.
 */
public final class TextEditListener implements InputButtonListener {
    public final LTextView view;
    public final byte kind;

    public TextEditListener(LTextView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        return matches((RequestBuilderHelper) dialog, "");
    }

    @Override
    public boolean matches(RequestBuilderHelper helper, String text) {
        return kind == 0 ? view.saveTextContent(text) : view.saveTextSize(text);
    }
}
