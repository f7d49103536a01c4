/*
 * Dismiss listener that does nothing when a popup window closes.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    public PopupDismissListener()
    {
    }

    @Override
    public final void onDismiss()
    {
    }
}
