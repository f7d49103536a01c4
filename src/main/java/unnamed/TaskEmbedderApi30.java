package unnamed;

/** The task embedder BaseTaskView uses on API 30. */
public final class TaskEmbedderApi30 extends TaskEmbedder {
    public TaskEmbedderApi30(EmbedHost host) {
        super(host);
    }
}
