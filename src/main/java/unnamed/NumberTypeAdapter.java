/*
 * Gson TypeAdapter that reads a JSON token as a number or as null and writes a Number back out.
 * NUMBER_FACTORY wraps one shared adapter built with number type 2.
 */
package unnamed;

import java.io.IOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class NumberTypeAdapter extends TypeAdapter {
  public static final NumberAdapterFactory NUMBER_FACTORY = new NumberAdapterFactory(new NumberTypeAdapter(2), (byte) 0);

  public final int numberType;

  public NumberTypeAdapter(int numberType) {
    this.numberType = numberType;
  }

  @Override
  public Object read(JsonReader jsonReader) throws ApiException {
    int type = jsonReader.u();
    // Cases 5 and 6 parse through CommonUtils.parseNumber. Case 8 consumes the token with e() and
    // returns null. Any other kind throws with the token's name and the reader's path.
    switch (Gravity2.ordinal(type)) {
      case 5:
      case 6:
        return CommonUtils.parseNumber(numberType, jsonReader);
      case 8:
        jsonReader.e();
        return null;
      default:
        throw new JsonParseException(
          "Expecting number, got: " + UiUtils.tokenTypeToString(type) + "; at path " + jsonReader.J());
    }
  }

  @Override
  public void write(JsonWriter jsonWriter, Object value) throws IOException {
    // The cast means a non-Number value throws ClassCastException.
    jsonWriter.value((Number) value);
  }
}
