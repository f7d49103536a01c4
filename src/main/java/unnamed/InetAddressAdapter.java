/*
 * Gson type adapter that writes an InetAddress as its host address string, or as JSON null, and
 * reads it back by parsing that string. Reading a host name rather than a literal address can
 * trigger a name lookup.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class InetAddressAdapter extends TypeAdapter {

    @Override
    public final void write(final JsonWriter jsonWriter, Object o) throws IOException {
        final InetAddress value = (InetAddress) o;
        jsonWriter.value((value == null) ? null : value.getHostAddress());
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        // a NULL token is a JSON null
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // An unresolvable name raises UnknownHostException, which passes out as the declared
        // IOException.
        return InetAddress.getByName(jsonReader.nextString());
    }
}
