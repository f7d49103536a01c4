package unnamed;

/** The task embedder BaseTaskView uses on API 29. */
public final class TaskEmbedderApi29 extends TaskEmbedder {
    public TaskEmbedderApi29(EmbedHost host) {
        super(host);
    }
}
