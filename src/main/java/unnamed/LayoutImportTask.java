/*
 * Runs one layout import. It builds a LayoutImportInfo from the name, forced flag, mode and group
 * infos, and passes it to LayoutImporter.checkNotEmpty. It then replaces the importer's pending
 * list with that single entry and posts an ImportResultTask to the main thread. Any exception
 * along the way shows the empty-layout toast instead.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.model.LayoutImportInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LayoutImportTask implements Runnable {
    public final boolean forced;
    public final int mode;
    public final String groupInfos;
    public final LayoutImporter importer;
    public final String name;

    public LayoutImportTask(LayoutImporter importer, String name, boolean forced, int mode, String groupInfos) {
        this.importer = importer;
        this.name = name;
        this.forced = forced;
        this.mode = mode;
        this.groupInfos = groupInfos;
    }

    @Override
    public final void run() {
        LayoutImporter importer = this.importer;
        CopyOnWriteArrayList list = importer.pendingImports;
        try {
            LayoutImportInfo info = new LayoutImportInfo(name, forced, mode);
            info.setWidgetGroupInfos(groupInfos);
            // The check runs before clear, so a failing check leaves the previous pending entry
            // untouched and posts no result task.
            LayoutImporter.checkNotEmpty(info);
            // Clearing first keeps at most this one entry pending.
            list.clear();
            list.add(info);
            MainThreads.runOnMain(new ImportResultTask(importer, (byte) 0));
        } catch (Exception e) {
            importer.showToastMessage(R.string.dialog_import_layout_empty);
        }
    }
}
