package unnamed;

import com.ixveza.activity.MainActivity;

/** Handles a dots tap once the start-up task service has been stopped. */
public final class DotsOpenTask implements Runnable {
    public final DotsManager manager;
    public final MainActivity activity;

    public DotsOpenTask(DotsManager manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        DotsManager.onDotsClick(activity);
    }
}
