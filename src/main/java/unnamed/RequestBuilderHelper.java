/*
 * Adapts DialogX's InputDialog to the shared BaseDialogBuilder calls. createImpl supplies the
 * InputDialog that input() casts dialog to. Each set-button call converts the app's listener into
 * a DialogX input listener.
 */
package unnamed;

import android.content.Context;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.util.InputInfo;

/**
 * Input dialog builder on DialogX's InputDialog: a message, a text field (prefilled by setLabel or
 * setInputText, shaped by setConfig) and buttons. A button's InputButtonListener gets the typed text
 * (matches); returning true keeps the dialog open.
 */
public final class RequestBuilderHelper extends BaseDialogBuilder {
    public final DialogParams params = new DialogParams(this);

    public RequestBuilderHelper(Context context) {
        super(context);
    }

    @Override
    public MessageDialog createImpl() {
        return InputDialog.build();
    }

    private InputDialog input() {
        return (InputDialog) this.dialog;
    }

    /** A decimal-number field (input type 8194: number with decimals). */
    public static InputFilterHolder createDefaultConfig() {
        InputFilterHolder holder = new InputFilterHolder();
        holder.flags = 8194;
        return holder;
    }

    public final void setConfig(InputFilterHolder holder) {
        InputInfo info = new InputInfo();
        // Zero flags, a length of 0 or less and null filters leave InputInfo's defaults in place;
        // a fresh InputInfo replaces any earlier configuration.
        if (holder.flags != 0) {
            info.setInputType(holder.flags);
        }
        if (holder.length > 0) {
            info.setMAX_LENGTH(holder.length);
        }
        if (holder.filters != null) {
            info.setInputFilters(holder.filters);
        }
        input().setInputInfo(info);
    }

    /** The text the field starts with. */
    public final void setLabel(String text) {
        input().setInputText(text);
    }

    public final void setInputText(String text) {
        setLabel(text);
    }

    private OnInputDialogButtonClickListener<InputDialog> wrap(DialogButtonListener listener) {
        return (dialog, view, text) -> {
            // A button without a listener returns false, so the dialog is not kept open.
            if (listener == null) {
                return false;
            }
            // Only an InputButtonListener sees the typed text; any other listener gets onClick
            // with this builder.
            if (listener instanceof InputButtonListener) {
                return ((InputButtonListener) listener).matches(this, text);
            }
            return listener.onClick(this);
        };
    }

    @Override
    public BaseDialogBuilder setOkButton(String text, DialogButtonListener listener) {
        input().setOkButton(text, wrap(listener));
        return this;
    }

    @Override
    public BaseDialogBuilder setOtherButton(String text, DialogButtonListener listener) {
        input().setOtherButton(text, wrap(listener));
        return this;
    }

    @Override
    public BaseDialogBuilder setNegativeButton(String text, DialogButtonListener listener) {
        // The negative button maps to DialogX's cancel button.
        input().setCancelButton(text, wrap(listener));
        return this;
    }

    /** The confirming button. */
    public final BaseDialogBuilder setPositiveButton(int textRes, DialogButtonListener listener) {
        // The string resource is resolved through the builder's context, which must be a Context.
        return setOkButton(((Context) this.context).getString(textRes), listener);
    }
}
