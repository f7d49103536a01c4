package unnamed;

/** Event-bus command to TpmsService: REFRESH_INFO re-posts the cached reading of every tyre. */
public enum TireCommand {
    REFRESH_INFO
}
