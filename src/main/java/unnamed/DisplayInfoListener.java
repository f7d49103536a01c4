/*
 * Telephony listener that copies the network type and override network type from each display-info
 * update into the monitor, then asks the monitor to schedule a signal update.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

public final class DisplayInfoListener extends PhoneStateListener {
   public final NetworkStateMonitor owner;

   public DisplayInfoListener(NetworkStateMonitor refresher, TelephonyManager manager) {
      super();
      this.owner = refresher;
   }

   public final int getEventMask() {
      return 1048896;
   }

   @Override
   public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
      this.owner.dataRadioTech = info.getNetworkType();
      this.owner.overrideNetworkType = info.getOverrideNetworkType();
      this.owner.scheduleSignalUpdate();
   }
}
