/*
 * Date subclass that exposes the inherited toInstant() under the name toInstant_2.
 */
package unnamed;

import java.time.Instant;
import java.util.Date;

public final class DateCompat extends Date {
    public Instant toInstant_2() {
        return super.toInstant();
    }
}
