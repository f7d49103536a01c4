package unnamed;

import android.graphics.Bitmap;

/**
 * A pool of bitmaps for decoders and transformations: get (cleared) and getDirty hand out bitmaps
 * of a size and config, put returns one, trimMemory and clearMemory shrink the pool.
 */
public interface ConverterSpec {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();
}
