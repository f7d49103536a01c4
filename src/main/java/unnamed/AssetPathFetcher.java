/*
 * Opens one asset from an AssetManager for a load pipeline: as an AssetFileDescriptor when mode is
 * 0, and as an InputStream for every other mode. fetch opens the asset synchronously, stores it in
 * data and reports it through the callback. getDataType tells callers which of the two types to
 * expect. release closes whatever fetch stored, so it only has work after a successful fetch.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class AssetPathFetcher implements LoadedTypeface
{
    /**
     * 0 selects openFd; any other value selects open.
     */
    public final byte mode;
    public final AssetManager assetManager;
    public final String path;
    /**
     * The asset opened by the last fetch; null until a fetch succeeds.
     */
    public Object data;

    public AssetPathFetcher(final AssetManager assetManager, final String path, final byte mode) {
        this.mode = mode;
        this.assetManager = assetManager;
        this.path = path;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getDataType() {
        switch (this.mode) {
            default: {
                return InputStream.class;
            }
            case 0: {
                return AssetFileDescriptor.class;
            }
        }
    }

    @Override
    public final void fetch(final TaskPriority taskPriority, final FetchCallback callback) {
        try {
            Object o = null;
            switch (this.mode) {
                case 0: {
                    o = this.assetManager.openFd(this.path);
                    break;
                }
                default: {
                    o = this.assetManager.open(this.path);
                    break;
                }
            }
            this.data = o;
            callback.onReady(o);
        }
        catch (IOException ex) {
            Log.isLoggable("AssetPathFetcher", 3);
            // The IOException goes to the callback and data keeps its previous value.
            callback.onFailed(ex);
        }
    }

    @Override
    public final void release() {
        // Nothing was opened, or the open failed, so there is nothing to close.
        if (this.data == null) {
            return;
        }
        try {
            // The cast follows the same mode switch as fetch, so it matches the type stored there.
            switch (this.mode) {
                default: {
                    final InputStream inputStream = (InputStream)this.data;
                    inputStream.close();
                    return;
                }
                case 0: {
                    final AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor)this.data;
                    assetFileDescriptor.close();
                    return;
                }
            }
        }
        catch (IOException ex) {}
    }

    @Override
    public final int getSourceKind() {
        return 1;
    }
}
