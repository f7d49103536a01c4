/*
 * Runnable for ErrorActivity in two steps chosen by type. Type 0 reads a log path from the intent
 * extras, loads that file's text into activity.errorMessage and posts a type 1 loader through
 * MainThreads.runOnMain. Type 1 puts the message into the error text view, or a fixed notice when
 * the message is empty.
 */
package unnamed;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.ixveza.activity.ErrorActivity;
import com.ruffian.library.widget.RTextView;

public final class ErrorLogLoader implements Runnable {
    public final byte type;
    public final ErrorActivity activity;
    public ErrorLogLoader(ErrorActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ErrorActivity activity = this.activity;
                try {
                    BaseBundle extras = activity.getIntent().getExtras();
                    if (extras != null) {
                        String string = extras.getString("logPath");
                        // An empty or missing path leaves errorMessage unchanged, but the display
                        // step is still posted, so the view shows the notice.
                        if (!TextUtils.isEmpty(string)) {
                            activity.errorMessage = FileNames.readFile(string);
                        }
                        MainThreads.runOnMain(new ErrorLogLoader(activity, (byte) 1));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                ErrorActivity activity2 = this.activity;
                ErrorViewBinding errorViewBinding = activity2.binding;
                // Without a binding, nothing is shown.
                if (errorViewBinding != null) {
                    ((RTextView) errorViewBinding.errorText).setText(TextUtils.isEmpty(activity2.errorMessage) ? "The error content is empty" : activity2.errorMessage);
                    return;
                }
                return;
        }
    }
}
