package unnamed;

import android.os.IInterface;

/** The Levin TPMS app's "com.levin.tpms.aidl.ITirePressureInterface"; calls go through TirePressureProxy. */
public interface TirePressureInterface extends IInterface {
}
