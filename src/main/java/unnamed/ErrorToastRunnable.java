package unnamed;

import android.content.Context;

import com.ixveza.R;

/** Shows an error toast for an exception caught in background work; {@link #kind} selects the
 * message prefix:
 * <ul>
 *   <li>{@code 1}/{@code 2} — {@code setup_user_recover_fail} followed by the exception</li>
 *   <li>any other value — {@code widget_content_open_error} followed by the exception message</li>
 * </ul> */
public final class ErrorToastRunnable implements Runnable {

    public final byte kind;
    public final android.content.Context context;
    public final Exception error;

    public ErrorToastRunnable(android.content.Context context, Exception error, byte kind) {
        this.kind = kind;
        this.context = context;
        this.error = error;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Throwable error = this.error;
        android.content.Context context = this.context;
        // Any byte other than 1 or 2, including negative values, takes the default branch.
        switch (kind) {
            case 1:
            case 2: {
                String prefix = context.getString(R.string.setup_user_recover_fail);
                // Appends the exception itself (class name and message); the default branch
                // appends only getMessage(), which gives "null" when there is no message.
                ToastUtils.showToast(context, prefix + error, 2);
                break;
            }
            default: {
                String prefix = context.getString(R.string.widget_content_open_error);
                ToastUtils.showToast(context, prefix + error.getMessage(), 2);
                break;
            }
        }
    }
}
