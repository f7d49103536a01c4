package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.ixveza.widget.lview.LottieView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * For an animation too heavy to play: once it is loaded, the still frame the view shows is kept as
 * a PNG in the cache, so the next start shows the picture instead of loading the animation.
 */
public final class CompositionListener implements LottieOnCompositionLoadedListener {
    public final LottieView view;

    public CompositionListener(LottieView view) {
        this.view = view;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        view.removeLottieOnCompositionLoadedListener(this);
        String name = view.animationPath;
        if (name == null) {
            return;
        }
        view.post(() -> {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = CarPlateValidator.resolveCacheFile(view.getContext(), name);
            new Thread(() -> {
                // A failed write leaves no cache file; the animation is loaded again next time.
                try (OutputStream output = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                } catch (Exception ignored) {
                    file.delete();
                }
            }, "lottie-frame").start();
        });
    }
}
