package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/** The cancel button of a DialogView: closes it and keeps nothing. */
public final class NegativeClickListener implements OnDialogButtonClickListener<BottomDialog> {

    @Override
    public boolean onClick(BottomDialog dialog, View button) {
        return false;
    }
}
