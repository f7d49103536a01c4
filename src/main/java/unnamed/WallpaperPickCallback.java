/*
 * Receives picked images from two sources, a file selector and a gallery picker result. It
 * normalizes their paths with FileNames and passes the list to WallpaperHelper.apply with the
 * stored mode, item list and request code. The two constructors differ only in parameter order. A
 * failure on the gallery path is reported by posting a TaskRunnable2 after 250 ms, and the
 * single-file and cancel callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.helper.WallpaperHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class WallpaperPickCallback implements FileSelectListener, OnResultCallbackListener<LocalMedia> {
    public final WallpaperMode mode;
    public final Context context;
    public final ItemList itemList;
    public final int requestCode;

    public WallpaperPickCallback(WallpaperMode mode, Context context, ItemList itemList, int requestCode) {
        this.mode = mode;
        this.context = context;
        this.itemList = itemList;
        this.requestCode = requestCode;
    }

    public WallpaperPickCallback(Context context, WallpaperMode mode, ItemList itemList, int requestCode) {
        this.context = context;
        this.mode = mode;
        this.itemList = itemList;
        this.requestCode = requestCode;
    }

    @Override
    public void onFilesSelected(File[] files, String[] keys) {
        // Remembers the folder of the last selected file under a key made from a fixed prefix plus
        // the mode name, so each mode keeps its own last folder.
        if (files.length > 0) {
            File last = files[files.length - 1];
            String parent = last.getParent();
            if (!TextUtils.isEmpty(parent)) {
                String keyStr = "last_custom_wallpaper_path" + mode.name();
                SettingStore.writeString("ixveza_setting", keyStr, parent);
            }
        }
        ArrayList paths = new ArrayList();
        // The applied paths come from keys, not files; files only supplies the remembered folder.
        for (String key : keys) {
            String uniqueName = FileNames.normalizePath(key);
            paths.add(uniqueName);
        }
        WallpaperHelper.apply(context, mode, paths, itemList, requestCode);
    }

    @Override
    public void onFileChosen(File file, String cropPath) {
    }

    @Override
    public void onResult(ArrayList<LocalMedia> recent) {
        try {
            ArrayList localKeys = new ArrayList();
            Iterator it = recent.iterator();
            while (it.hasNext()) {
                LocalMedia item = (LocalMedia) it.next();
                String localPath = item.getSandboxPath();
                // Falls back to the real path when the sandbox path is null or empty.
                boolean isEmpty = localPath == null ? true : localPath.isEmpty();
                String path = isEmpty ? item.getRealPath() : localPath;
                // A null or empty path skips normalizePath and goes straight to the existence
                // check.
                String uniqueName = (path == null || path.isEmpty()) ? path : FileNames.normalizePath(path);

                // One missing file aborts the whole batch: the exception is caught below and
                // nothing is applied.
                if (!FileNames.exists(uniqueName)) {
                    throw new IllegalStateException("Gallery media was not copied to the app sandbox: " + uniqueName);
                }
                localKeys.add(uniqueName);
            }
            WallpaperHelper.apply(context, mode, localKeys, itemList, requestCode);
        } catch (Exception e) {
            MainThreads.postDelayed(new TaskRunnable2(context, e, (byte) 6), 250L);
        }
    }

    @Override
    public void onCancel() {
    }
}
