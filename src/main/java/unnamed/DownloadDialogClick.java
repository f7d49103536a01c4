/*
 * Routes each store-dialog button tap to the DownloadDialog method that its kind selects.
 */
package unnamed;

import android.view.View;

/**
 * The store dialog's buttons: 0 back (closes it), 1 clears the search, 2 searches, 3 opens the
 * sort choices.
 */
public final class DownloadDialogClick implements View.OnClickListener {
    public final DownloadDialog dialog;
    public final byte kind;

    public DownloadDialogClick(DownloadDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.clearKeyword();
                break;
            case 2:
                dialog.search();
                break;
            default:
                // Any kind other than 0, 1 or 2 lands here, so 3 and any unknown kind open the
                // sort menu.
                dialog.showSortMenu();
                break;
        }
    }
}
