/*
 * Scales a bitmap uniformly so it covers outWidth by outHeight, centers it, and draws it into a
 * bitmap taken from the pool. The ID string feeds both the cache digest and hashCode, and any two
 * instances are equal, so caching treats every instance as the same transform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.security.MessageDigest;

/**
 * A {@link BitmapTransform} that scales a bitmap to fill the target size and crops the overflow
 * around the center.
 */
public final class CenterCropTransform extends BitmapTransform {
  /**
   * These bytes go into the cache digest. They must stay in step with the string hashed in
   * hashCode.
   */
  public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.utf8);

  @Override
  public final Bitmap transform(
      BitmapStore pool, Bitmap toTransform, int outWidth, int outHeight) {
    // An exact size match returns the input itself, and no pooled bitmap is taken.
    if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
      return toTransform;
    }
    Matrix matrix = new Matrix();
    // Aspect ratios are compared by cross-multiplying: if w*outH is greater than h*outW, the
    // source is relatively wider, so its height is matched and its width overflows. For example,
    // 200x100 into 100x100 gives 20000 > 10000, scale 1.0 and dx = (100-200)*0.5 = -50.
    int scaledWidth = toTransform.getWidth() * outHeight;
    int scaledHeight = toTransform.getHeight() * outWidth;
    float dx = 0.0F;
    float scale;
    float dy;
    if (scaledWidth > scaledHeight) {
      scale = (float) outHeight / toTransform.getHeight();
      dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
      dy = 0.0F;
    } else {
      scale = (float) outWidth / toTransform.getWidth();
      dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
    }
    matrix.setScale(scale, scale);
    // Offsets become whole pixels by adding 0.5 and truncating to int.
    matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
    Bitmap result = pool.acquire(
        outWidth,
        outHeight,
        toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
    // The pooled target copies the source's alpha flag before drawing.
    result.setHasAlpha(toTransform.hasAlpha());
    BitmapTransforms.drawWithMatrix(toTransform, result, matrix);
    // Logging happens only for a new bitmap of a different size, and only when the tag is loggable
    // at level 3, which is Log.DEBUG.
    if (!result.equals(toTransform)
        && (result.getWidth() != toTransform.getWidth() || result.getHeight() != toTransform.getHeight())
        && Log.isLoggable("GlideMemoryTracking", 3)) {
      ParcelUtils.logResize(null, result, toTransform.getWidth(), toTransform.getHeight());
    }
    return result;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CenterCropTransform;
  }

  @Override
  public int hashCode() {
    return "com.bumptech.glide.load.resource.bitmap.CenterCrop".hashCode();
  }
}
