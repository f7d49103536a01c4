package unnamed;

import android.view.View;
import android.widget.ImageView;

/** A row that shows one image (the account page's avatar). */
public class ImageHolder extends ViewHolder {
    public final ImageView imageView;

    public ImageHolder(View itemView, ImageView imageView) {
        super(itemView);
        this.imageView = imageView;
    }
}
