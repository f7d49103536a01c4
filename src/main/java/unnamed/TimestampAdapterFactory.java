/*
 * Supplies an adapter only when the requested type is exactly Timestamp, built on what gson.P
 * returns for Date; every other type gets null.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements x03
{
    @Override
    public final w03 Q(final n40 gson, final d23 typeToken) {
        if (typeToken.Q != Timestamp.class) {
            return null;
        }
        return new TimestampAdapter(gson.P(new d23<>(Date.class)));
    }
}
