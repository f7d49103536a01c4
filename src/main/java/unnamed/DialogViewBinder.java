/*
 * Binds one of two dialog layouts, chosen by the constructor: a file picker or a photo viewer. The
 * constructor fixes the layout and stores the dialog in data, and onBind later casts data back to
 * that same type, so mode and data must always agree. For the picker, onBind copies the inflated
 * views into the FileSelectDialog, sets its title and default path, attaches an empty adapter and
 * then has the dialog fill the list. For the viewer, it wires the click handlers and starts an
 * image load.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.widget.view.LTitleBar;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.bumptech.glide.Glide;

public final class DialogViewBinder extends OnBindView<CustomDialog> {
    /**
     * 0 selects the file picker branch in onBind; any other value falls into the photo viewer
     * branch.
     */
    public final byte mode;
    public final CustomDialog data;

    public DialogViewBinder(FileSelectDialog fsd) {
        super(R.layout.dialog_file_select);
        mode = 0;
        data = fsd;
    }

    public DialogViewBinder(PhotoViewerDialog source) {
        super(R.layout.dialog_photo_view);
        mode = 1;
        data = source;
    }

    @Override
    public final void onBind(CustomDialog dialog, View v) {
        switch (this.mode) {
            case 0:
                CustomDialog builder = dialog;
                v.setOnClickListener(new ClickListener2(this, (byte) 4));
                DialogStyleUtils.setupCard((FrameLayout) v.findViewById(R.id.dialog_card));
                FileSelectDialog fileDialog = (FileSelectDialog) data;
                fileDialog.titleBar = (LTitleBar) v.findViewById(R.id.title_bar);
                fileDialog.titleView = (TextView) v.findViewById(R.id.txt_path);
                fileDialog.listView = (ListView) v.findViewById(R.id.list_file);
                fileDialog.snapshotView = (ImageView) v.findViewById(R.id.img_file_list_screenshot);
                // A caller-supplied title wins. Otherwise state 1 with mode 1 gets the plain file
                // title, state 1 with any other mode gets a counter, and any other state gets the
                // folder title.
                if (fileDialog.titleText != null && !fileDialog.titleText.isEmpty()) {
                    fileDialog.titleBar.setTitle(fileDialog.titleText);
                } else if (fileDialog.state == 1) {
                    if (fileDialog.mode == 1) {
                        fileDialog.titleBar.setTitle(R.string.dialogx_filedialog_title_file);
                    } else {
                        fileDialog.titleString = BaseDialog.getTopActivity().getResources().getString(R.string.dialogx_filedialog_title_file);
                        // The bare title is kept in titleString, and the counter starts at zero
                        // with mode as the limit, so mode 3 shows the title followed by (0/3).
                        fileDialog.titleBar.setTitle(fileDialog.titleString + "(0/" + (int) fileDialog.mode + ")");
                    }
                } else {
                    fileDialog.titleBar.setTitle(R.string.dialogx_filedialog_title_folder);
                }

                fileDialog.titleBar.setOnBackClickListener(new MultiListener(builder, (byte) 16));
                LoginState.post(new TaggedRunnable2(this, (byte) 2), false);
                // The confirm action is added in every case except state 1 with a mode of at most
                // 1.
                if (fileDialog.state != 1 || fileDialog.mode > 1) {
                    fileDialog.titleBar.setRightAction(R.drawable.baseline_check_circle_outline_50, fileDialog);
                }

                // Blank text and the literal strings null and (null) count as no path, and both
                // currentPath and lastPath are then reset to the external storage root.
                if (fileDialog.currentPath == null || fileDialog.currentPath.trim().isEmpty() || "null".equals(fileDialog.currentPath) || "(null)".equals(fileDialog.currentPath)) {
                    fileDialog.currentPath = Environment.getExternalStorageDirectory().getPath();
                    fileDialog.lastPath = fileDialog.currentPath;
                }

                // The adapter starts with an empty list, and reloadFileList runs last, after the
                // path, the adapter and the item listener are in place.
                fileDialog.adapter = new FileListAdapter(fileDialog, BaseDialog.getTopActivity(), new ArrayList());
                fileDialog.listView.setAdapter(fileDialog.adapter);
                fileDialog.listView.setOnItemClickListener(new FileItemClickListener(fileDialog));
                fileDialog.reloadFileList();
                break;
            default:
                CustomDialog photoDialog = dialog;
                PhotoViewerDialog photoSource = (PhotoViewerDialog) data;
                // Any exception here, such as a failed cast of the image view, is swallowed, which
                // can leave the view partly wired.
                try {
                    PhotoView image = (PhotoView) v.findViewById(R.id.image);
                    View closeView = v.findViewById(R.id.close);
                    image.setOnClickListener(new ClickDispatcher2(photoDialog, (byte) 0));
                    closeView.setOnClickListener(new ClickDispatcher2(photoDialog, (byte) 1));
                    // Loading uses url when it is non-empty, and falls back to path otherwise.
                    if (!AppUtils.isNullOrEmpty(photoSource.url)) {
                        Glide.with(image).asDrawable().load(photoSource.url).into(image);
                    } else if (!AppUtils.isNullOrEmpty(photoSource.path)) {
                        Glide.with(image).asDrawable().load(photoSource.path).into(image);
                    }
                } catch (Exception ignored) {

                }

        }
    }
}
