package unnamed;

import android.view.View;

import com.ixveza.fragment.IndexHome;

/**
 * Kind 0: after a spare-layout switch, rebuilds the home with the chosen layout, shows it again
 * and closes the loading indicator.
 */
public final class HomeDelayRunnable implements Runnable {
    public final IndexHome home;
    public final byte kind;

    public HomeDelayRunnable(IndexHome home, byte kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void run() {
        home.initViews();
        home.setVisibility(View.VISIBLE);
        DrawableUtils.hideLoading();
    }
}
