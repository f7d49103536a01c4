/*
 * Converts UUIDs to and from JSON strings. Writing emits null or the standard string form. Reading
 * returns null after e() consumes the token when u() reports 9, and otherwise parses the string
 * with UUID.fromString.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends w03 {
    @Override
    public final void E(j41 jsonWriter, Object o) throws IOException {
        UUID uuid = (UUID) o;
        jsonWriter.N(uuid == null ? null : uuid.toString());
    }

    @Override
    public final Object W(c41 jsonReader) {
        if (jsonReader.u() == 9) {
            jsonReader.e();
            return null;
        }
        String t = jsonReader.t();
        try {
            return UUID.fromString(t);
        } catch (IllegalArgumentException e) {
            // A parse failure is rethrown as e41, naming the bad text and the reader's path.
            throw new e41(StringJoin.concat("Failed parsing '", t, "' as UUID; at path ").append(jsonReader.L()).toString(), e);
        }
    }
}
