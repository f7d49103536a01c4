package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * After the permission flow of the traffic-light shortcut: shows the floating light when the
 * overlay may now be drawn.
 */
public final class TrafficLightPermissionCallback implements PermissionResultListener {
    public final Activity activity;
    public final byte kind;

    public TrafficLightPermissionCallback(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPermissionsGranted(ArrayList granted, ArrayList denied) {
        if (TrafficLightManager.canShowFloatWindow(activity)) {
            TrafficLightManager.showTrafficLight(activity, true);
        }
    }
}
