/*
 * Callback that turns an asset path into a LoadedTypeface using the given AssetManager.
 */
package unnamed;

import android.content.res.AssetManager;

public interface AssetTypefaceLoader {
    LoadedTypeface loadTypeface(AssetManager assets, String path);
}
