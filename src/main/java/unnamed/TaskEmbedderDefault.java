package unnamed;

/** The task embedder BaseTaskView uses on API 31 and above. */
public final class TaskEmbedderDefault extends TaskEmbedder {
    public TaskEmbedderDefault(EmbedHost host) {
        super(host);
    }
}
