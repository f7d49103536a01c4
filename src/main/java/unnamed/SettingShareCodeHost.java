package unnamed;

import android.content.Context;

/**
 * Owner of the settings share-code dialog (ShareCodeDialog kind 2): a copied code is reported by a
 * toast on its context.
 */
public class SettingShareCodeHost extends ContextHost {

    public SettingShareCodeHost(Context context) {
        super(context);
    }
}
