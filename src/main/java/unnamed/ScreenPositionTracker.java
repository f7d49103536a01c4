/*
 * Extends the base touch handling so that the container's final on-screen position is kept in
 * TrafficLightManager.lastX and lastY and persisted through SettingStore.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

public final class ScreenPositionTracker extends DraggableFloatTouchListener {
    @Override
    public final boolean handleTouchEvent(FloatingWindow floatingWindow, ViewGroup container, MotionEvent event) {
        boolean result = super.handleTouchEvent(floatingWindow, container, event);
        // Store the new position once the drag ends (ACTION_UP) or is cancelled (ACTION_CANCEL)
        if (event.getActionMasked() == 1 || event.getActionMasked() == 3) {
            int[] location = new int[2];
            container.getLocationOnScreen(location);
            // Writes only when the position differs from the stored one. Negative coordinates are
            // clamped, so a container at (-12, 300) is stored as (0, 300).
            if (location[0] != TrafficLightManager.lastX || location[1] != TrafficLightManager.lastY) {
                TrafficLightManager.lastX = Math.max(0, location[0]);
                TrafficLightManager.lastY = Math.max(0, location[1]);
                // The flag is set before the coordinates each time a position is saved.
                SettingStore.setBooleanItem(SettingStore.trafficLightFloatPositionInit, true);
                SettingStore.setIntItem(SettingStore.trafficLightFloatX, TrafficLightManager.lastX);
                SettingStore.setIntItem(SettingStore.trafficLightFloatY, TrafficLightManager.lastY);
            }
        }
        // Returns the base result unchanged, so saving never alters whether the event is consumed.
        return result;
    }
}
