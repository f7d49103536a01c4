/*
 * Listener told when a bitmap load starts and when a bitmap arrives with its ConverterSpec.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onLoadStarted();

    void onBitmapLoaded(ConverterSpec spec, Bitmap bitmap);
}
