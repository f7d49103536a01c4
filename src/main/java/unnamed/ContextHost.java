package unnamed;

import android.content.Context;

/** An owner that keeps the context its messages are shown on. */
public class ContextHost {
    public Context context;

    public ContextHost(Context context) {
        this.context = context;
    }
}
