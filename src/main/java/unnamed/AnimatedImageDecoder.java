/*
 * Decodes an image source into an animated drawable, sizing it through a resizing listener built
 * from the target size and options, and wraps the result in a resource. The instance fields only
 * hold the list and blur processor given to the constructor.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;

public final class AnimatedImageDecoder
{
    public final ArrayList items;
    public final BlurProcessor decoder;

    public AnimatedImageDecoder(ArrayList arraylist, BlurProcessor nd)
    {
        items = arraylist;
        decoder = nd;
    }

    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int i, int j, DecodeOptions options)
        throws IOException
    {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new ResizingListener(i, j, options));
        // A source that decodes to a static drawable fails here with IOException rather than being
        // returned as an animated resource.
        if (!(drawable instanceof AnimatedImageDrawable))
        {
            throw new IOException((new StringBuilder()).append("Received unexpected drawable type for animated image, failing: ").append(drawable).toString());
        } else
        {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
    }
}
