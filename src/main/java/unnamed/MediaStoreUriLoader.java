/*
 * Supplies load data for MediaStore Uris. handles decides whether a model is accepted.
 * buildLoadData pairs a UriKey for the Uri with a MediaStoreFetcher that receives both delegate
 * loaders, the requested size, the options and dataClass.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoader implements ModelLoader {
   public final Context appContext;
   public final ModelLoader uriLoader;
   public final ModelLoader fileLoader;
   public final Class dataClass;

   public MediaStoreUriLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
      // The application context is kept rather than the caller's context, and it is passed on to
      // every fetcher.
      this.appContext = context.getApplicationContext();
      this.uriLoader = uriLoader;
      this.fileLoader = fileLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final boolean handles(Object o) {
      Uri uri = (Uri)o;
      // Returns false below API 29 and for Uris that are not MediaStore Uris. The cast throws
      // ClassCastException if the model is not a Uri.
      return Build.VERSION.SDK_INT >= 29 && MediaStoreUtils.isMediaStoreUri(uri);
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      Uri uri = (Uri)model;
      UriKey key = new UriKey(uri);
      Object companion = MediaStoreFetcher.Companion;
      return new LoadData(key, new MediaStoreFetcher(this.appContext, this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
   }
}
