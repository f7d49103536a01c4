/*
 * Walks the keys in order, finds each one's cached file and tries the loaders registered for it
 * until one yields data with a load path, then starts that fetch with itself as the callback.
 * Results and failures are forwarded to the generator callback along with the current key.
 */
package unnamed;

import java.io.File;
import java.util.List;

/**
 * 生成数据提取的类
 */
public final class ResourceFetcher2 implements FetcherGenerator, FetchCallback {
    public final LoadOptions options;
    public final GeneratorCallback callback;
    /**
     * Starts at -1 so the first pre-increment in startNext selects key 0.
     */
    public int sourceIndex = -1;

    public final List<CacheKey2> keys;
    public int modelIndex;

    public List modelFiles;
    public volatile mk1 loadData;
    public CacheKey2 currentKey;
    public File cacheFile;

    public ResourceFetcher2(List<CacheKey2> keys, LoadOptions options, GeneratorCallback callback) {
        this.keys = keys;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        while (true) {
            boolean started = false;
            // A cache miss leaves the loader list exhausted or null, so the loop moves on to the
            // next key.
            if (modelFiles == null || modelIndex >= modelFiles.size()) {
                if (++sourceIndex >= keys.size()) {
                    return false;
                }

                CacheKey2 sourceId = keys.get(sourceIndex);
                SourceCacheKey originalKey = new SourceCacheKey(sourceId, options.signature);
                cacheFile = options.cacheSource.cache().find(originalKey);
                if (cacheFile != null) {
                    this.currentKey = sourceId;
                    modelFiles = options.appContext.registry().loadersFor(cacheFile);
                    modelIndex = 0;
                }
            } else {
                loadData = null;
                // Returns as soon as this key's loaders have been tried; if none started, a later
                // call continues with the next key.
                while (!started && modelIndex < modelFiles.size()) {
                    nk1 modelLoader = (nk1) modelFiles.get(modelIndex++);
                    loadData =
                            modelLoader.W(
                                    cacheFile, options.width, options.height, options.extras);
                    if (loadData != null && options.loadPathFor(loadData.E.Q()) != null) {
                        started = true;
                        loadData.E.E(options.priority, this);
                    }
                }
                return started;
            }
        }
    }

    @Override
    public final void cancel() {
        // Read once into a local because startNext can clear the volatile field.
        mk1 local = loadData;
        if (local != null) {
            local.E.cancel();
        }
    }

    @Override
    public final void onDataReady(Object data) {
        callback.onDataFetched(currentKey, data, loadData.E, 3, currentKey);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        callback.onFetchFailed(currentKey, e, loadData.E, 3);
    }
}
