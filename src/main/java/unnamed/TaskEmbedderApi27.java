package unnamed;

/** The task embedder BaseTaskView uses on API 27 and 28. */
public final class TaskEmbedderApi27 extends TaskEmbedder {
    public TaskEmbedderApi27(EmbedHost host) {
        super(host);
    }
}
