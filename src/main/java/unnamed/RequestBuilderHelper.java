package unnamed;

import android.content.Context;

/**
 * Each setter casts `dialog` to DialogXBuilderImpl, which is what createImpl returns. Each then
 * calls refreshView, so the change shows at once.
 */
public final class RequestBuilderHelper extends BaseDialogBuilder {
    @Override
    public final BaseDialogBuilder setOtherButton(String str, DialogButtonListener filter2) {
        NodeFilter nodeFilter = (NodeFilter) filter2;
        DialogXBuilderImpl dialogXBuilder = (DialogXBuilderImpl) this.dialog;
        // The byte tag differs per button: 1 here, 0 for negative and 2 for cancel. This method
        // writes the positive text and okButton fields.
        ButtonClickListener buttonClickListener = new ButtonClickListener(this, nodeFilter, (byte) 1);
        dialogXBuilder.positiveText = str;
        dialogXBuilder.okButton = buttonClickListener;
        dialogXBuilder.refreshView();
        return this;
    }

    @Override
    public final DialogXBuilder createImpl() {
        return new DialogXBuilderImpl();
    }

    @Override
    public final BaseDialogBuilder setNegativeButton(String str, DialogButtonListener filter2) {
        NodeFilter nodeFilter = (NodeFilter) filter2;
        DialogXBuilderImpl dialogXBuilder = (DialogXBuilderImpl) this.dialog;
        ButtonClickListener buttonClickListener = new ButtonClickListener(this, nodeFilter, (byte) 0);
        dialogXBuilder.negativeText = str;
        dialogXBuilder.buttonStyle = buttonClickListener;
        dialogXBuilder.refreshView();
        return this;
    }

    public RequestBuilderHelper(Context context) {
        super(context);
    }

    public static DialogOptions createDefaultConfig() {
        DialogOptions dialogOptions = new DialogOptions();
        // The returned options have only `flags` set. All other fields keep their defaults.
        dialogOptions.flags = 8194;
        return dialogOptions;
    }

    public final void setConfig(DialogOptions dialogOptions) {
        DialogXBuilderImpl dialogXBuilder = (DialogXBuilderImpl) this.dialog;
        // Every setter calls refreshView after writing, so one call per change redraws the dialog.
        dialogXBuilder.positiveButton = dialogOptions;
        dialogXBuilder.refreshView();
    }

    public final void setLabel(String str) {
        DialogXBuilderImpl dialogXBuilder = (DialogXBuilderImpl) this.dialog;
        dialogXBuilder.customTag = str;
        dialogXBuilder.refreshView();
    }

    @Override
    public final BaseDialogBuilder setCancelButton(String str, DialogButtonListener filter2) {
        NodeFilter nodeFilter = (NodeFilter) filter2;
        DialogXBuilderImpl dialogXBuilder = (DialogXBuilderImpl) this.dialog;
        ButtonClickListener buttonClickListener = new ButtonClickListener(this, nodeFilter, (byte) 2);
        dialogXBuilder.neutralText = str;
        dialogXBuilder.cancelButton = buttonClickListener;
        dialogXBuilder.refreshView();
        return this;
    }
}
