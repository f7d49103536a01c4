/*
 * A Gson TypeAdapter that forwards writes and reads to a delegate assigned later through the
 * public delegate field, so an adapter can be handed out before the adapter it depends on exists.
 * Until delegate is set, each call warns through Preconditions.warn and does no work: write writes
 * nothing, and read and nullSafe return null.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

public class DelegatingTypeAdapter extends AbstractTypeAdapter {
   public TypeAdapter delegate = null;

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      TypeAdapter adapter = this.delegate;
      if (adapter != null) {
         adapter.write(writer, value);
      } else {
         Preconditions.warn("Adapter for type with cyclic dependency has been used before dependency has been resolved");
      }
   }

   @Override
   public final TypeAdapter nullSafe() {
      TypeAdapter adapter = this.delegate;
      if (adapter != null) {
         return adapter;
      } else {
         Preconditions.warn("Adapter for type with cyclic dependency has been used before dependency has been resolved");
         return null;
      }
   }

   @Override
   public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, ApiException {
      TypeAdapter adapter = this.delegate;
      if (adapter != null) {
         return adapter.read(reader);
      } else {
         Preconditions.warn("Adapter for type with cyclic dependency has been used before dependency has been resolved");
         return null;
      }
   }
}
