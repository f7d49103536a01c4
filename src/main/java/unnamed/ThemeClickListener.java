package unnamed;

/**
 * The theme detail popup's title-bar back (closes the popup) and its "open VIP" button (opens
 * the VIP dialog).
 */
public final class ThemeClickListener implements Reloadable, DialogButtonListener {
    public final ThemeDetailDialog dialog;

    public ThemeClickListener(ThemeDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void reload() {
        dialog.popup.dismiss();
    }

    @Override
    public boolean onClick(BaseDialogBuilder builder) {
        new VipDialog(dialog.context).show();
        return false;
    }
}
