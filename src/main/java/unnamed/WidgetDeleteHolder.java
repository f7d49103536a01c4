package unnamed;

import android.content.Context;

/**
 * The widget list page a delete reports to: its adapter loses the deleted entry; a page that has
 * lost its adapter or context is not told.
 */
public class WidgetDeleteHolder extends ThemeDeleteHolder {

    public WidgetDeleteHolder(Context context, BaseListAdapter adapter) {
        super(context, adapter);
    }
}
