/*
 * Gson adapter that reads and writes java.sql.Time as text in the "hh:mm:ss a" pattern, a 12-hour
 * clock with an AM/PM marker. FACTORY offers it only for the exact Time raw type. Each adapter
 * shares one SimpleDateFormat, and every use of it is synchronized on the adapter because
 * SimpleDateFormat keeps mutable state.
 */
package unnamed;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override // unnamed.TypeAdapterFactory
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            // Any other type returns null, so Gson moves on to the next factory.
            if (typeToken.rawType == Time.class) {
                return new SqlTimeAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat format;

    private SqlTimeAdapter() {
        // The formatter uses the default locale and time zone, so the AM/PM text and the parsed
        // instant follow the device settings.
        this.format = new SimpleDateFormat("hh:mm:ss a");
    }

    public SqlTimeAdapter(int i) {
        this();
    }

    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader jsonReader) {
        // 9 is the null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String text = jsonReader.nextString();
        Time time;
        synchronized (this) {
            // parse can change the formatter's time zone while parsing, so the zone is saved here
            // and restored in finally, even when parsing fails.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                Date date = this.format.parse(text);
                time = new Time(date.getTime());
            } catch (ParseException e) {
                // A ParseException becomes a JsonParseException that names the text and the
                // reader's path.
                throw new JsonParseException("Failed parsing '" + text + "' as SQL Time; at path " + jsonReader.getPath(), e);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return time;
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        String format;
        Time time = (Time) value;
        // A null Time is written as JSON null, matching the null handling in read.
        if (time == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format(time);
        }
        jsonWriter.value(format);
    }
}
