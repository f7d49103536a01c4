package unnamed;

import android.view.View;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/** The mode dialog's body: its two mode buttons report to the dialog's click listener. */
public final class ModeDialogContent extends OnBindView<MessageDialog> {
    public final View.OnClickListener listener;

    public ModeDialogContent(View.OnClickListener listener) {
        super(R.layout.dialog_mode);
        this.listener = listener;
    }

    @Override
    public void onBind(MessageDialog dialog, View view) {
        view.findViewById(R.id.normal_mode).setOnClickListener(listener);
        view.findViewById(R.id.create_mode).setOnClickListener(listener);
    }
}
