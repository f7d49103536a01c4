package unnamed;

import com.kongzue.dialogx.dialogs.CustomDialog;

/** A photo viewer dialog: shows the image at url (when path is set); a tap closes it. */
public final class PhotoViewerDialog extends CustomDialog {
    public final String path;
    public final String url;

    public PhotoViewerDialog(String path, String url) {
        this.path = path;
        this.url = url;
        setCustomView(new DialogViewBinder(this));
    }
}
