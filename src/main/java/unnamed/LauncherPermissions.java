package unnamed;

/** The permission gates the launcher's own features ask for. */
public final class LauncherPermissions {
    private static final PermissionGate OVERLAY = new PermissionGate(PermissionGate.OVERLAY);
    private static final PermissionGate BLUETOOTH_CONNECT = new PermissionGate("android.permission.BLUETOOTH_CONNECT");

    private LauncherPermissions() {
    }

    /** Drawing over other apps: the white dots, the developer dot and the traffic-light float need it. */
    public static PermissionGate getOverlayPermission() {
        return OVERLAY;
    }

    /** Connecting to Bluetooth devices (Android 12 and later), needed to switch Bluetooth on. */
    public static PermissionGate getConnectPermission() {
        return BLUETOOTH_CONNECT;
    }
}
