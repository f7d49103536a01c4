package unnamed;

/**
 * Posted step of a task embedder. Kind 0 (display sync) puts the app's display back on the
 * window's surface.
 */
public final class EmbedRestoreTask implements Runnable {
    public final TaskEmbedder embedder;
    public final byte kind;

    public EmbedRestoreTask(TaskEmbedder embedder, byte kind) {
        this.embedder = embedder;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                embedder.refresh();
        }
    }
}
