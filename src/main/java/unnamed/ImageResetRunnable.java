package unnamed;

import android.widget.ImageView;

import com.ixveza.R;

/**
 * Shows the app's own drawable again when no theme file replaces it (kind 0: the theme has no
 * icon source; kind 1: it has no file for this icon). A view recycled for another icon meanwhile
 * is left alone.
 */
public final class ImageResetRunnable implements Runnable {
    public final byte kind;
    public final ImageView imageView;
    public final int drawableRes;

    public ImageResetRunnable(ImageView imageView, int drawableRes, byte kind) {
        this.kind = kind;
        this.imageView = imageView;
        this.drawableRes = drawableRes;
    }

    @Override
    public void run() {
        Object tag = imageView.getTag(R.id.leco_image_id);
        if (tag instanceof Integer && (Integer) tag == drawableRes) {
            imageView.setImageResource(drawableRes);
        }
    }
}
