/*
 * A Gson adapter that reads each JSON value as a string, parses it through
 * CarPlateValidator.parseBigDecimal, and writes BigDecimal values back as JSON numbers.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class BigDecimalTypeAdapter extends TypeAdapter {

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    // A null token is consumed and read as null.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    }
    String nextString = jsonReader.nextString();
    try {
      return CarPlateValidator.parseBigDecimal(nextString);
    } catch (NumberFormatException e) {
      // The exception names the text that failed and the reader's JSON path, and keeps the
      // NumberFormatException as its cause.
      throw new JsonParseException("Failed parsing '" + nextString + "' as BigDecimal; at path " + jsonReader.getPath(), e);
    }
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
    jsonWriter.value((BigDecimal) obj);
  }
}
