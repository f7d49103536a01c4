/*
 * Writes a java.util.Currency as its currency code string and reads one back through
 * Currency.getInstance; an unknown code becomes a JsonFormatException naming the code and the
 * reader's path.
 */
package unnamed;

import java.io.IOException;
import java.util.Currency;

public class CurrencyTypeAdapter extends ValueAdapter {
    @Override
    public final void write(JsonOutput writer, Object obj) throws IOException {
        writer.value(((Currency) obj).getCurrencyCode());
    }

    @Override
    public final Object read(JsonInput reader) {
        String code = reader.nextString();
        try {
            return Currency.getInstance(code);
        } catch (IllegalArgumentException e10) {
            throw new JsonFormatException(CommonUtils.concat("Failed parsing '", code, "' as Currency; at path ").append(reader.getPath()).toString(), e10);
        }
    }
}
