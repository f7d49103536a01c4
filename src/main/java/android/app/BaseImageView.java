package android.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ThemeUtils;

/**
 * The image view that theme layouts get for every ImageView tag (ThemeInflaterFactory): its
 * android:src comes from the active theme package when the theme has that image.
 */
public class BaseImageView extends ImageView {
    public final Context mContext;

    public BaseImageView(Context context) {
        this(context, null);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src != 0) {
            ThemeUtils.from(context).withAttrs(attrs).loadImage(this, src);
        }
    }
}
