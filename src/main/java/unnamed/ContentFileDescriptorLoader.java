/*
 * Opens a content URI for reading and returns either an AssetFileDescriptor (kind 0) or the
 * ParcelFileDescriptor inside one (any other kind). The same kind byte also picks the data class
 * and the close call. Both branches open the descriptor the same way. They go through the media
 * store helper when photo picker use was requested, the URI is a media store URI and the picker is
 * available. Otherwise they go through the content resolver in read mode. A null descriptor is
 * logged and returned as null rather than thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ContentFileDescriptorLoader extends ContentLoader {
    /**
     * 0 selects AssetFileDescriptor; every other value selects ParcelFileDescriptor, in
     * getDataClass, closeResource and loadData alike.
     */
    public final byte kind;

    public ContentFileDescriptorLoader(ContentResolver resolver, Uri uri, boolean usePhotoPicker, byte kind) {
        super(resolver, uri, usePhotoPicker);
        this.kind = kind;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void closeResource(Object resource) throws IOException {
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) resource).close();
                return;
            default:
                ((ParcelFileDescriptor) resource).close();
        }
    }

    @Override
    public final Object loadData(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        // The resolver argument is not used; opening goes through the contentResolver field
        // instead, together with the uri argument.
        byte kind = this.kind;
        Object obj = null;
        boolean usePhotoPicker = this.usePhotoPicker;
        ContentResolver contentResolver = this.contentResolver;
        switch (kind) {
            case 0: {
                AssetFileDescriptor descriptor;
                if (usePhotoPicker && MediaStoreUtils.isMediaStoreUri(uri) && MediaStoreUtils.isPhotoPickerAvailable()) {
                    descriptor = MediaStoreUtils.openMediaAssetFileDescriptor(uri, contentResolver);
                } else {
                    descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor != null) {
                    obj = descriptor;
                } else {
                    // Nothing is thrown here, so a null result reaches the caller.
                    DismissListener.warnNull("FileDescriptor is null for: ", uri);
                }
                return obj;
            }
            default: {
                AssetFileDescriptor descriptor;
                if (usePhotoPicker && MediaStoreUtils.isMediaStoreUri(uri) && MediaStoreUtils.isPhotoPickerAvailable()) {
                    descriptor = MediaStoreUtils.openMediaAssetFileDescriptor(uri, contentResolver);
                } else {
                    descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor != null) {
                    // For non-zero kinds only the inner parcel descriptor is returned, so that is
                    // the object closeResource later closes.
                    obj = descriptor.getParcelFileDescriptor();
                } else {
                    DismissListener.warnNull("FileDescriptor is null for: ", uri);
                }
                return obj;
            }
        }
    }
}
