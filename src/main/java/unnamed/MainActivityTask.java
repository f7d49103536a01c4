package unnamed;

import com.ixveza.activity.MainActivity;

/**
 * Kind 0: after a theme reload has dropped every theme listener, builds the home screen anew so
 * its views take the new theme and register again.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public MainActivityTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isActive()) {
            activity.recreate();
        }
    }
}
