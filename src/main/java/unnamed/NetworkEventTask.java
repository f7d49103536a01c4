/*
 * Runnable that delivers a boolean state to a listener, picked by its mode byte. Mode 0 goes
 * through a NetworkStateCallback to its StateHolder, stores the new value and notifies only when
 * it differs. Any other mode forwards the value to a StateRelay's listener every time it runs.
 */
package unnamed;

public final class NetworkEventTask implements Runnable {
   public final byte mode;
   public final Object target;
   public final boolean enabled;

   public NetworkEventTask(Object target, boolean enabled, byte mode) {
      this.mode = mode;
      this.target = target;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      boolean enabled = this.enabled;
      Object target = this.target;
      switch (mode) {
         case 0:
            NetworkStateCallback callback = (NetworkStateCallback)target;
            CurveFit.checkThread();
            StateHolder holder = (StateHolder)callback.target;
            // The previous value is read before the overwrite, so the comparison below detects an
            // actual change.
            boolean previous = holder.enabled;
            holder.enabled = enabled;
            if (previous != enabled) {
               holder.listener.onStateChanged(enabled);
            }
            break;
         default:
            StateRelay relay = (StateRelay)target;
            // This branch keeps no state, so duplicate values are delivered again.
            relay.listener.onStateChanged(enabled);
      }
   }
}
