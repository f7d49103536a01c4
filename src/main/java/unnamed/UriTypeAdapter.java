/*
 * Gson adapter that writes a java.net.URI as its ASCII string and reads it back, treating a JSON
 * null or the string "null" as null.
 */
package unnamed;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class UriTypeAdapter extends TypeAdapter {
   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      URI uri = (URI)value;
      // A null URI is written as JSON null.
      out.value(uri == null ? null : uri.toASCIIString());
   }

   @Override
   public final Object read(JsonReader in) throws IOException {
      // JsonToken.NULL is the null token
      if (in.peek() == JsonToken.NULL) {
         in.nextNull();
         return null;
      } else {
         try {
            String nextString = in.nextString();
            return "null".equals(nextString) ? null : new URI(nextString);
         } catch (URISyntaxException e) {
            // A string that does not parse as a URI is rethrown wrapped in InvalidUriException.
            throw new InvalidUriException(e);
         }
      }
   }
}
