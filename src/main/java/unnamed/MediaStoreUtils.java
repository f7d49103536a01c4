/*
 * Static media-store helpers. They open a read-only asset descriptor for a URI, check whether the
 * photo picker conditions hold on this device, and test whether a URI is a content URI under the
 * media authority.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public abstract class MediaStoreUtils {

  public static AssetFileDescriptor openMediaAssetFileDescriptor(final Uri mediaUri, ContentResolver resolver)
      throws FileNotFoundException {
    AssetFileDescriptor afd = MediaStore.openAssetFileDescriptor(resolver, mediaUri, "r", null);
    return afd;
  }

  public static boolean isPhotoPickerAvailable() {
    if (Build.VERSION.SDK_INT < 30) {
      return false;
    }
    // Both API level 30 and an extension version of at least 17 for SDK 30 are required.
    if (SdkExtensions.getExtensionVersion(30) < 17) {
      return false;
    }
    return true;
  }

  public static boolean isMediaStoreUri(final Uri uri) {
    if (uri == null) {
      return false;
    }
    return "content".equals(uri.getScheme())
        && "media".equals(uri.getAuthority());
  }
}
