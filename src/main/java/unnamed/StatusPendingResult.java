/*
 * Pending result that holds a fixed Status; W ignores its argument and returns that stored Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
	public final Status status;

	public StatusPendingResult(Status status2) {
		super(null);
		this.status = status2;
	}

	@Override
	public final Status W(Status status) {
		return this.status;
	}
}
