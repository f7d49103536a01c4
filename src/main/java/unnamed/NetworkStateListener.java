package unnamed;

import com.ixveza.utils.enums.BluetoothState;
import com.ixveza.utils.enums.NetworkType;
import com.ixveza.utils.enums.SignalLevel;

/**
 * Receives Bluetooth, network type and signal changes, on top of everything MonitorListener declares.
 */
public interface NetworkStateListener extends MonitorListener {
    void onBluetoothStateChanged(BluetoothState bluetoothState);

    void onNetworkTypeChanged(NetworkType networkType);

    void onSignalLevelChanged(SignalLevel signalLevel);

    void onSignalStrengthChanged(SignalLevel signalLevel);
}
