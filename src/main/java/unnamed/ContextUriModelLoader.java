/*
 * Decides whether a media store Uri can be loaded and builds the load data for it, in one of three
 * modes chosen by the type byte. Mode 0 accepts any media store Uri and fetches it whole. Mode 1
 * accepts non-video Uris and mode 2 accepts video Uris, and both return thumbnail fetches only for
 * small, known sizes. buildLoadData casts the model to Uri and does not repeat the handles filter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ContextUriModelLoader implements ModelLoader {
    public final Context context;
    public final byte type; // 0 = any media store uri, 1 = non-video thumbnails, 2 = video thumbnails

    public ContextUriModelLoader(Context context, byte type) {
        this.type = type;
        // Both thumbnail modes keep the application context instead of the one passed in. Mode 0
        // and any other byte keep the context as given.
        switch (type) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            case 2:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public boolean handles(Object obj) {
        // Any byte other than 0 and 1 takes the video branch, the same as 2.
        switch (this.type) {
            case 0:
                return MediaStoreUtils.isMediaStoreUri((Uri) obj);
            case 1: {
                Uri uri = (Uri) obj;
                return MediaStoreUtils.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            }
            default: {
                Uri uri = (Uri) obj;
                return MediaStoreUtils.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
            }
        }
    }

    @Override
    public LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        switch (this.type) {
            case 0: {
                Uri uri = (Uri) obj;
                return new LoadData(new SourceKey(uri), new UriFetcher(this.context, uri, (byte) 0));
            }
            case 1: {
                Uri uri = (Uri) obj;
                // Both sizes must be known (not Integer.MIN_VALUE) and no larger than 512 by 384.
                // For example 512x384 passes, while 513x100 or 100x385 returns null and no load
                // data is built.
                if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
                    return null;
                }
                return new LoadData(new SourceKey(uri), ThumbnailFetcher.build(this.context, uri, new ArrowHolder(this.context.getContentResolver())));
            }
            default: {
                Uri uri = (Uri) obj;
                if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
                    return null;
                }
                // Video thumbnails also need the target frame option to be exactly -1. An absent
                // option or any other frame returns null.
                Long l = (Long) options.getOption(DecoderOptions.TARGET_FRAME);
                if (l == null || l != -1) {
                    return null;
                }
                return new LoadData(new SourceKey(uri), ThumbnailFetcher.build(this.context, uri, new BufferPool(this.context.getContentResolver(), (byte) 1)));
            }
        }
    }
}
