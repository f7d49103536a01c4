package unnamed;

/**
 * Events to the classic card rows: INIT_CARD rebuilds every row from its stored list,
 * CARD_SETTINGS rebuilds only rows whose stored list changed.
 */
public enum CardEvent {
    INIT_CARD,
    CARD_SETTINGS
}
