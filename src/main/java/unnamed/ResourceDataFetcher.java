/*
 * Loads one resource by id through a ResourceLoader with the given theme and resources, and
 * reports either the object or a missing-resource failure to a callback. The loaded object is kept
 * so that cleanup can release it later.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;
import com.bumptech.glide.load.model.ResourceLoader;

public final class ResourceDataFetcher implements LoadedTypeface {
    public final Resources.Theme theme;
    public final Resources resources;
    public final ResourceLoader loader;
    public final int resId;
    public Object loadedResource;

    public ResourceDataFetcher(Resources.Theme theme, Resources resources, ResourceLoader decoder, int resId) {
        this.theme = theme;
        this.resources = resources;
        this.loader = decoder;
        this.resId = resId;
    }

    @Override
    public void loadData(TaskPriority priority, DataCallback callback) {
        try {
            // Loading runs on the calling thread and ignores the priority. Only
            // Resources.NotFoundException goes to onLoadFailed; any other exception propagates.
            Object obj = this.loader.load(this.resId, this.theme, this.resources);
            this.loadedResource = obj;
            callback.onDataReady(obj);
        } catch (Resources.NotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public Class getDataClass() {
        return this.loader.getDataClass();
    }

    @Override
    public void cleanup() {
        Object obj = this.loadedResource;
        if (obj != null) {
            try {
                // Nothing is released when no load has succeeded, and an IOException from the
                // release is swallowed.
                this.loader.release(obj);
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
