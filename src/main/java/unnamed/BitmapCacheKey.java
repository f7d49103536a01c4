/*
 * A pooled cache key made of a size and a bitmap config: two keys are equal exactly when both
 * match. Calling refresh hands the key back to the pool that created it.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapCacheKey implements Refreshable {
  public final BitmapKeyPool bitmapPool;

  /**
   * These fields are mutable so a pooled key can be refilled before reuse. Changing them while the
   * key sits in a hashed collection would strand it under its old hash.
   */
  public int size;
  public Bitmap.Config bitmapConfig;

  public BitmapCacheKey(BitmapKeyPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public void refresh() {
    bitmapPool.release(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapCacheKey) {
      BitmapCacheKey other = (BitmapCacheKey) o;
      return size == other.size && ParcelUtils.equal(bitmapConfig, other.bitmapConfig);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = size;
    hash = 31 * hash + (bitmapConfig != null ? bitmapConfig.hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    return BitmapKeys.describe(size, bitmapConfig);
  }
}
