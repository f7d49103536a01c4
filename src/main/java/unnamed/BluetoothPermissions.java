package unnamed;

/** The permission gates the launcher's own features ask for. */
public final class BluetoothPermissions {
    private static final ConfigGate OVERLAY = new ConfigGate(ConfigGate.OVERLAY);
    private static final ConfigGate BLUETOOTH_CONNECT = new ConfigGate("android.permission.BLUETOOTH_CONNECT");

    private BluetoothPermissions() {
    }

    /** Drawing over other apps: the white dots, the developer dot and the traffic-light float need it. */
    public static ConfigGate getInstance() {
        return OVERLAY;
    }

    /** Connecting to Bluetooth devices (Android 12 and later), needed to switch Bluetooth on. */
    public static ConfigGate getConnectPermission() {
        return BLUETOOTH_CONNECT;
    }
}
