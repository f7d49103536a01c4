/*
 * Relays audio device add and remove events to an AudioRouteMonitor so it can recompute its device
 * state. On removal, it clears the monitor's preferred device when that device is among the
 * removed ones, and only then refreshes.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceChangeCallback extends AudioDeviceCallback {

    public final AudioRouteMonitor owner;

    public AudioDeviceChangeCallback(AudioRouteMonitor monitor) {
        super();
        this.owner = monitor;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        this.owner.refreshDevices();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioRouteMonitor manager = this.owner;
        AudioDeviceInfo audioDeviceInfo = manager.preferredDevice;
        String tag = BitConstants.TAG;
        // Forget the preferred device once it has been removed.
        for (AudioDeviceInfo audioDeviceInfo2 : audioDeviceInfoArr) {
            // Objects.equals also copes with a null preferred device, which matches none of the
            // removed devices and so leaves the field unchanged.
            if (Objects.equals(audioDeviceInfo2, audioDeviceInfo)) {
                manager.preferredDevice = null;
                break;
            }
        }
        // Refreshing after the clear means the monitor never re-selects a device that is already
        // gone.
        manager.refreshDevices();
    }
}
