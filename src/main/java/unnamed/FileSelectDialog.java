/*
 * Lets the user browse storage and pick either one file or up to a set number of files. open
 * stores the listener and starts the permission check, which shows the dialog when access is
 * already held. currentPath is the shared state: enterDirectory, navigateUp and navigateIntoFolder
 * change it, then reloadFileList empties the adapter and refills it on the I/O pool. Each
 * navigation slides a bitmap snapshot of the old list out while the reloaded list slides in. A
 * choice reaches the listener from onFileClicked in single mode, or from reload with the collected
 * paths in multi mode.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.widget.view.LTitleBar;

import java.io.File;
import java.util.ArrayList;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

// File selection dialog supporting both single-file and multi-file selection modes,
// with permission-aware file system navigation
public final class FileSelectDialog extends CustomDialog implements Reloadable {
  public final boolean enabled;

  public final Context context;
  /**
   * Value 1 means single file; any other value is the maximum number of files that can be
   * selected, checked in onFileClicked.
   */
  public byte mode = 1; // single file by default
  public int state = 1;
  /**
   * Folder whose contents the list shows; navigateUp rebuilds it from its "/"-separated parts.
   */
  public String currentPath;
  /**
   * Set only when navigateIntoFolder is used.
   */
  public String lastPath;
  public String titleText;
  public String titleString;
  /**
   * Created lazily on the first multi-mode pick; it holds path strings and never repeats a path,
   * because a second click on the same path removes it.
   */
  public ArrayList selectedPaths;
  public FileSelectListener listener;
  public FileListAdapter adapter;
  public ListView listView;
  /**
   * Shows a picture of the previous list so the old and new contents can animate side by side.
   */
  public ImageView snapshotView;
  public String[] allowedSuffixes;
  public LTitleBar titleBar;
  public TextView titleView;

  public FileSelectDialog(Context context) {
    enabled = true;
    this.context = context;
    MarginSize margins = BaseActivity.getPageMargins();
    setRootPadding(margins.left(), margins.top(), margins.right(), margins.bottom());
    maskColor = Color.parseColor("#90101010");
    // refreshUI runs after each property change, so the dialog's view picks up every setting as it
    // is applied.
    refreshUI();
    // R8 stored the alignment enum as ordinal + 1: 6 is BOTTOM.
    align = ALIGN.BOTTOM;
    refreshUI();
    width = -1;
    refreshUI();
    height = -1;
    refreshUI();
    me = this;
    refreshUI();
    // The custom view binder is given the dialog itself, so the bound view can read the fields set
    // above.
    setCustomView(new DialogViewBinder(this));
  }

  /**
   * Renders a view into a new ARGB bitmap of its current size, or returns null for a null view, a
   * zero size or any exception.
   */
  public static Bitmap captureViewBitmap(View view) {
    if (view == null) return null;
    try {
      int width = view.getWidth();
      int height = view.getHeight();
      // A view that is not laid out yet has zero size, so it is measured with no size limits and
      // laid out at its own measured size.
      if (width <= 0 || height <= 0) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
      }
      // A view that still measures to zero width or height (an empty one, for example) cannot back
      // a bitmap.
      if (width <= 0 || height <= 0) return null;
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bitmap));
      return bitmap;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * The dialog is not shown here directly; requestStoragePermission calls show only when access is
   * already held.
   */
  public final void open(FileSelectListener listener) {
    // Takes the listener, resets the state to 1 and starts the storage permission flow, which
    // shows the dialog once access is granted.
    state = 1;
    this.listener = listener;
    requestStoragePermission();
  }

  // Hands the current file (single mode) or the selected files (multi mode) to the listener
  @Override
  public final void reload() {
    // In single mode the current folder path is passed as both the File and the path string.
    if (mode == 1) {
      listener.onFileChosen(new File(currentPath), currentPath);
      dismiss();
    } else {
      // In multi mode, with nothing selected, a toast is shown and the dialog stays open.
      if (selectedPaths == null || selectedPaths.isEmpty()) {
        ToastUtils.showToastResource(context, R.string.error_dialogx_filedialog_no_file_selected_tip, 1);
        return;
      }
      File[] files = new File[selectedPaths.size()];
      String[] paths = new String[selectedPaths.size()];
      for (int i = 0; i < selectedPaths.size(); i++) {
        paths[i] = (String) selectedPaths.get(i);
        files[i] = new File((String) selectedPaths.get(i));
      }
      listener.onFilesSelected(files, paths);
      dismiss();
    }
  }

  /**
   * A row at full opacity counts as a supported file; a dimmed row only produces the
   * unsupported-type toast.
   */
  public final void onFileClicked(View view, String path) {
    if (mode != 1) {
      if (view.getAlpha() == 1.0F) {
        if (selectedPaths == null) selectedPaths = new ArrayList();
        if (selectedPaths.contains(path)) {
          selectedPaths.remove(path);
        } else {
          // The limit is the mode value: with mode 3, three paths are accepted and a fourth click
          // on a new path shows the maximum-selection toast and is ignored.
          if (selectedPaths.size() >= mode) {
            Context ctx = context;
            Resources res = BaseDialog.getTopActivity().getResources();
            String msg = String.format(
                res.getString(R.string.error_dialogx_filedialog_max_selection_tip),
                Gravity2.buildIntSuffix(new StringBuilder(), mode, ""));
            ToastUtils.showToast(ctx, msg, 1);
            return;
          }
          selectedPaths.add(path);
        }
        // The adapter is refreshed so rows reflect the changed selection.
        adapter.notifyDataSetChanged();
        Resources res2 = BaseDialog.getTopActivity().getResources();
        titleString = res2.getString(R.string.dialogx_filedialog_title_file);
      } else {
        ToastUtils.showToastResource(context, R.string.error_dialogx_filedialog_no_support_file_type_tip, 1);
      }
    } else {
      if (view.getAlpha() == 1.0F) {
        // In single mode the dialog closes before the listener gets the file.
        dismiss();
        listener.onFileChosen(new File(path), path);
      } else {
        ToastUtils.showToastResource(context, R.string.error_dialogx_filedialog_no_support_file_type_tip, 1);
      }
    }
  }

  /**
   * Moves into a child folder: the snapshot must be taken before reloadFileList, which empties the
   * list.
   */
  public final void enterDirectory(String path) {
    Bitmap bitmap = captureViewBitmap(listView);
    if (bitmap != null) snapshotView.setImageBitmap(bitmap);
    snapshotView.setVisibility(View.VISIBLE);
    snapshotView.setX(0.0F);
    currentPath = path;
    reloadFileList();
    // The new list starts one width to the right and slides to 0 while the snapshot slides out to
    // the left.
    listView.setX(listView.getWidth());
    snapshotView.animate()
        .setInterpolator(new DecelerateInterpolator(2.0F))
        .x(-listView.getWidth());
    listView.animate()
        .setInterpolator(new DecelerateInterpolator(2.0F))
        .x(0.0F);
  }

  public final void navigateUp() {
    // A path with no "/" or with two or fewer parts is left unchanged: "/storage" splits into ""
    // and "storage", so going up stops there.
    if (!currentPath.contains("/")) return;
    String[] parts = currentPath.split("/");
    // For "/storage/emulated/0" the parts are "", "storage", "emulated" and "0"; joining all but
    // the last gives "/storage/emulated".
    if (parts.length <= 2) return;
    currentPath = "";
    for (int i = 0; i < parts.length - 1; i++) {
      currentPath = currentPath + (i == 0 ? "" : "/") + parts[i];
    }
    Bitmap bitmap = captureViewBitmap(listView);
    if (bitmap != null) snapshotView.setImageBitmap(bitmap);
    snapshotView.setVisibility(View.VISIBLE);
    snapshotView.setX(0.0F);
    reloadFileList();
    // The reverse of enterDirectory: the new list enters from the left and the snapshot leaves to
    // the right.
    listView.setX(-listView.getWidth());
    snapshotView.animate()
        .setInterpolator(new DecelerateInterpolator(2.0F))
        .x(listView.getWidth());
    listView.animate()
        .setInterpolator(new DecelerateInterpolator(2.0F))
        .x(0.0F);
  }

  /**
   * Jumps to a given folder, recording it in lastPath too, with the same slide direction as
   * navigateUp.
   */
  public final void navigateIntoFolder(String path) {
    Bitmap bitmap = captureViewBitmap(listView);
    if (bitmap != null) snapshotView.setImageBitmap(bitmap);
    snapshotView.setVisibility(View.VISIBLE);
    snapshotView.setX(0.0F);
    currentPath = path;
    lastPath = path;
    reloadFileList();
    listView.setX(-listView.getWidth());
    snapshotView.animate()
        .setInterpolator(new DecelerateInterpolator(2.0F))
        .x(listView.getWidth());
    listView.animate()
        .setInterpolator(new DecelerateInterpolator(2.0F))
        .x(0.0F);
  }

  /** With storage access granted the dialog opens. */
  public final void onPermissionGranted() {
    show();
  }

  public final void requestStoragePermission() {
    Activity activity = BaseDialog.getTopActivity();
    if (activity == null) return;
    // From API 30 on, the all-files access setting decides; below that, the read and write storage
    // permissions do.
    if (Build.VERSION.SDK_INT >= 30) {
      if (Environment.isExternalStorageManager()) {
        onPermissionGranted();
        return;
      }
      // Falls back from the app-specific all-files settings screen to the general one, then to the
      // main settings screen, with a toast for the last step and for failure.
      try {
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Every path here uses request code 9103; this method itself never shows the dialog when
        // access is missing.
        activity.startActivityForResult(intent, 9103);
      } catch (ActivityNotFoundException e) {
        try {
          Intent intent =
              new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
          activity.startActivityForResult(intent, 9103);
        } catch (Exception e2) {
          try {
            activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 9103);
            AppUtils.showToastResource(R.string.dialog_file_open_setting);
          } catch (Exception e3) {
            AppUtils.showToastResource(R.string.dialog_file_open_setting_fail);
          }
        }
      }
    } else {
      // A result of 0 is PERMISSION_GRANTED, and both permissions must be granted.
      if (ToastUtils.checkPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0
          && ToastUtils.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
        onPermissionGranted();
      } else {
        ToastUtils.requestPermissions(
            activity,
            new String[] {
              "android.permission.READ_EXTERNAL_STORAGE",
              "android.permission.WRITE_EXTERNAL_STORAGE"
            },
            9103);
      }
    }
  }

  public final void reloadFileList() {
    // The adapter gets a fresh empty list at once, so the list is blank until the background load
    // finishes.
    adapter.files = new ArrayList();
    adapter.notifyDataSetChanged();
    // The file listing runs on the I/O pool instead of the calling thread.
    ThreadPools.executeIo(new FileLoadTask(this, (byte) 0));
  }
}
