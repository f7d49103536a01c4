package unnamed;

/**
 * System and device events on the event bus: a Bluetooth device connected, disconnected or had
 * its services discovered, and the screen came on.
 */
public enum MessageEvent {
    DEVICE_CONNECT,
    DEVICE_DICONNECT,
    DEVICE_SERVICES_DISCOVERED,
    SYSTEM_SCREEN_ON
}
