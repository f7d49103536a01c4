/*
 * A monitor listener that also receives location updates as Location objects.
 */
package unnamed;

import com.ixveza.utils.model.Location;

public interface LocationListener extends MonitorListener {
    void onLocation(Location location);
}
