package unnamed;

/**
 * Which embed slot an app opens in: AUTO follows EmbedOpenMode, FIRST..THIRD name a slot.
 * EmbedView.openWithMode dispatches on the ordinal, so keep the order.
 */
public enum OpenMode {
    AUTO,
    FIRST,
    SECOND,
    THIRD
}
