/*
 * Exposes a Play services Status through a single getter.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface GmsStatusProvider {
    Status getStatus();
}
