package unnamed;

import com.kongzue.dialogx.interfaces.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Kind 0 lists the file dialog's current folder off the main thread: "..." when there is a level
 * above (as navigateUp allows), then the folders as "/name", then the files, each group sorted by
 * name; TaskRunnable4 kind 7 then shows the rows with their date labels.
 */
public final class FileLoadTask implements Runnable {
    public final FileSelectDialog dialog;
    public final byte kind;

    public FileLoadTask(FileSelectDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String path = dialog.currentPath;
        File[] files = new File(path).listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        ArrayList<String> items = new ArrayList<>();
        if (path.split("/").length > 2) {
            items.add("...");
        }
        for (File file : files) {
            if (file.isDirectory()) {
                items.add("/" + file.getName());
            }
        }
        for (File file : files) {
            if (!file.isDirectory()) {
                items.add(file.getName());
            }
        }
        MainThreads.runOnMain(new TaskRunnable4(dialog,
                FileListAdapter.buildDateLabels(BaseDialog.getTopActivity(), files), items, (byte) 7));
    }
}
