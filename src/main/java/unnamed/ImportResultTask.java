package unnamed;

/**
 * Back on the main thread after the server listed the widget groups each shared layout includes.
 * Kind 0 (every entry read): the import starts (downloads, then the layouts). Kind 1 (the list
 * could not be read): the pending imports are dropped and the import ends, as for a refused request.
 */
public final class ImportResultTask implements Runnable {
    public final LayoutImporter importer;
    public final byte kind;

    public ImportResultTask(LayoutImporter importer, byte kind) {
        this.importer = importer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            importer.startImport();
        } else {
            importer.pendingImports.clear();
            importer.finishImport();
        }
    }
}
