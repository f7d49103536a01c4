package unnamed;

import java.io.IOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for anonymous or non-static local classes: writes null and skips the value when reading.
 */
public final class AnonymousClassAdapter extends TypeAdapter<Object> {
  /**
   * Every value is written as JSON null, so the value is lost on a round trip.
   */
  @Override public final void write(JsonWriter out, Object value) throws IOException {
    out.nullValue();
  }

  @Override public final Object read(JsonReader in) throws IOException {
    // Consumes the whole value, including nested arrays or objects, so the reader stays positioned
    // on the next token.
    in.skipValue();
    return null;
  }

  @Override
  public final String toString() {
    return "AnonymousOrNonStaticLocalClassAdapter";
  }
}
