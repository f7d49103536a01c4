/*
 * Applies a new update interval to the owner service's shared location request, unregisters the
 * service if it is running, and registers it again on the looper of the service's location thread.
 */
package unnamed;

import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public final class LocationRequestTask implements Runnable {
   public final short intervalMs;
   public final LocationService owner;
   private final long intervalMillis;

   public LocationRequestTask(LocationService owner, long interval) {
      this.owner = owner;
      this.intervalMs = (short)((int)interval);
      this.intervalMillis = interval;
   }

   @Override
   public final void run() {
      long interval = this.intervalMillis;
      LocationService service = this.owner;
      TencentLocationManager manager = service.locationManager;
      TencentLocationRequest request = service.locationRequest;

      try {
         request.setInterval(interval);
         if(service.running) {
            manager.removeUpdates(service);
         }

         manager.requestLocationUpdates(request, service, service.locationThread.getLooper());
         // The service is marked running only after the request succeeds; any Throwable above is
         // swallowed and leaves the flag as it was.
         service.running = true;
      } catch (Throwable e) {
      }
   }
}
