package unnamed;

import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.IndexPage;

/**
 * Tasks posted for the home activity. Kind 3: the music page is shown (after the activity has
 * been brought forward).
 */
public final class MainPageTask implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public MainPageTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isActive() && IndexPage.getCurrentPage() != IndexPage.MUSIC) {
            IndexPage.skipPage(IndexPage.MUSIC);
        }
    }
}
