/*
 * Holds a handler tied to the main looper for posting work to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public MainThread() {
    }
}
