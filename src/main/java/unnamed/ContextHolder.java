package unnamed;

import android.content.Context;

/**
 * A context handed on to work that runs later or elsewhere (a permission request, a theme apply).
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
