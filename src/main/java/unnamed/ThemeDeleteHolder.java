package unnamed;

import android.content.Context;

/**
 * The theme list page a delete reports to: its adapter loses the deleted entry; a page that has
 * lost its adapter or context is not told.
 */
public class ThemeDeleteHolder {
    public BaseListAdapter adapter;
    public Context context;

    public ThemeDeleteHolder(Context context, BaseListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }
}
