/*
 * Wraps a Play services Status in the StatusException type without adding behaviour.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends StatusException {
    public StatusResult(Status status) {
        super(status);
    }
}
