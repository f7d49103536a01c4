/*
 * Image-load target that, once a bitmap arrives, starts asynchronous Palette generation on it and
 * hands the result to a listener picked by kind. Kind 0 reads info as a ThemeInfo and uses
 * ClickCallback; any other kind reads it as a WidgetGroupInfo and uses MenuActionListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.palette.graphics.Palette;
import android.widget.ImageView;

import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;

public final class ImageLoadCallback extends ImageTarget {
    public final byte kind;
    /**
     * Target of the palette result listener created in onResourceReady.
     */
    public final ImageView imageView;
    public final ResourceInfo info;

    public ImageLoadCallback(ImageView imageView2, ResourceInfo resourceInfo, byte kind) {
        this.kind = kind;

        this.imageView = imageView2;
        this.info = resourceInfo;
    }

    private final void applyPlaceholder(Drawable drawable) {
    }

    private final void applyErrorDrawable(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        switch (this.kind) {
            case 0 -> {
                ThemeInfo themeInfo = (ThemeInfo) this.info;
                Palette.from((Bitmap) obj).generate(new ClickCallback(this.imageView, themeInfo, (byte) 29));
                return;
            }
            default -> {
                WidgetGroupInfo widgetInfo = (WidgetGroupInfo) this.info;
                Palette.from((Bitmap) obj).generate(new MenuActionListener(this.imageView, widgetInfo, (byte) 5));
                return;
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        byte kind = this.kind;
    }
}
