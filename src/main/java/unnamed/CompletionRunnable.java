package unnamed;

/**
 * The end of a TransitionTask layout change that did not animate: kind 0 (a snap to the target
 * rects) and kind 1 (a movement too small to animate) run the caller's action once the new rects
 * are laid out (the visibility was set before the post).
 */
public final class CompletionRunnable implements Runnable {
    public final TransitionTask task;
    public final Runnable action;
    public final byte kind;

    public CompletionRunnable(TransitionTask task, Runnable action, byte kind) {
        this.task = task;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (action != null) {
            action.run();
        }
    }
}
