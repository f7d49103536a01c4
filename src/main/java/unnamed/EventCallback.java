/*
 * Single-method callback that hands a ConnectionResult to its implementer.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface EventCallback {
    void onEvent(ConnectionResult connectionResult);
}
