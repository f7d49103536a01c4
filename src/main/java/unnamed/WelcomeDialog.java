package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.MessageDialog;

/** The welcome message shown to a new user, with one button that closes it. */
public final class WelcomeDialog {
    public final Context context;

    public WelcomeDialog(Context context) {
        this.context = context;
    }

    public void show() {
        MessageDialog.show(context.getString(R.string.welcome_title), context.getString(R.string.welcome_msg),
                context.getString(R.string.msg_sure));
    }
}
