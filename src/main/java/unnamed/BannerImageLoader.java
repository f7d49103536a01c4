package unnamed;

import android.view.View;

/**
 * Fills one page view of an image banner with its item (a BannerItem).
 */
public interface BannerImageLoader {
    void loadBannerImage(View view, Object item);
}
