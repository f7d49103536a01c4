/*
 * Converts Boolean values to and from JSON. It writes true, false or null, and on reading it also
 * accepts a boolean given as a string.
 */
package unnamed;

import java.io.IOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class BooleanTypeAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter out, Object obj) throws IOException {
        Boolean bool = (Boolean) obj;
        if (bool == null) {
            out.nullValue();
        } else {
            out.prepare();
            out.beforeValue();
            out.out.write(bool ? "true" : "false");
        }
    }

    @Override
    public final Object read(JsonReader in) {
        int peek = in.peek();
        // 9 is the null token
        if (peek == 9) {
            in.skipValue();
            return null;
        }
        // 6 is the string token
        if (peek != 6) {
            // Any other non-null token is returned as nextValue gives it, without conversion to
            // Boolean.
            return in.nextValue();
        }
        // parseBoolean ignores case and yields false for any other text, so "TRUE" reads as true
        // and "yes" as false.
        return Boolean.parseBoolean(in.nextString());
    }
}
