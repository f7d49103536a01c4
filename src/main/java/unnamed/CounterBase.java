package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;

/** A ready-made view as the custom content of a message dialog; onClick runs when the dialog binds it. */
public abstract class CounterBase extends MessageDialogContent {

    public CounterBase(View view) {
        super(view);
    }

    @Override
    public void onBind(MessageDialog dialog, View view) {
        onClick(view);
    }

    public abstract void onClick(View view);
}
