package unnamed;

/** What a view's property animation tells its listener: it started, ended or was cancelled. */
public interface AnimationAction {
    void onStart();

    void onEnd();

    void onCancel();
}
