/*
 * Dialog builder whose createImpl returns a new MessageDialog from MessageDialog.build(), passing
 * the context up to BaseDialogBuilder.
 */
package unnamed;

import android.content.Context;

import com.kongzue.dialogx.dialogs.MessageDialog;

public final class ItemFactory extends BaseDialogBuilder {
    @Override
    public final MessageDialog createImpl() {
        return MessageDialog.build();
    }

    public ItemFactory(Context context) {
        super(context);
    }
}
