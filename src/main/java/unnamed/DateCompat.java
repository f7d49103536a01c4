package unnamed;

import j$.time.Instant;
import j$.util.DateRetargetInterface;
import j$.util.DesugarDate;

import java.util.Date;

public final class DateCompat extends Date implements DateRetargetInterface {
    /**
     * Provides toInstant through the desugared time library, for platforms without java.time.
     */
    @Override // j$.util.DateRetargetInterface
    public Instant toInstant_2() {
        return DesugarDate.toInstant(this);
    }
}
