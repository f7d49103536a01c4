package unnamed;

/** Posted when the number of split-home windows changes, so each split layout rebuilds. */
public enum SwapEvent {
    RELOAD_MULTI_COUNT
}
