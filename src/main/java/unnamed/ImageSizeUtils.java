package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Decode sizes for pictures shown full screen. */
public final class ImageSizeUtils {
    private ImageSizeUtils() {
    }

    /**
     * The largest power-of-two sample size (at least 1) that keeps the decoded picture no smaller
     * than the screen on both sides.
     */
    public static int computeSampleSize(int width, int height) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int screenWidth = Math.max(1, metrics.widthPixels);
        int screenHeight = Math.max(1, metrics.heightPixels);
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= screenWidth && height / (sampleSize * 2) >= screenHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
