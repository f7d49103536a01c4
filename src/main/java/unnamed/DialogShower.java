/*
 * Shows a dialog from a context, title, message and translations holder.
 */
package unnamed;

import android.content.Context;

public interface DialogShower {
    void showDialog(
            Context context,
            String title,
            String message,
            ObjectHolder translations
    );
}
