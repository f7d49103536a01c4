/*
 * Reads the tapped row's string from the dialog's adapter and calls the matching FileSelectDialog
 * method, building the target path from the dialog's currentPath.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Taps in the file list: "..." goes up, a folder ("/name") opens, a file is picked. */
public final class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final FileSelectDialog dialog;

    public FileItemClickListener(FileSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = (String) dialog.adapter.getItem(position);
        if ("...".equals(name)) {
            dialog.navigateUp();
        } else if (name.startsWith("/")) {
            // Folder rows already carry their leading slash, so "/music" under "/sdcard" gives
            // "/sdcard/music" with no separator added here.
            dialog.enterDirectory(dialog.currentPath + name);
        } else {
            dialog.onFileClicked(view, dialog.currentPath + "/" + name);
        }
    }
}
