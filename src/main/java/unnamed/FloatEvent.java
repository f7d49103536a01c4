package unnamed;

/**
 * The event of each floating screen, paired with its app setting by MultiScreenFloat.
 */
public enum FloatEvent {
    FLOAT_APP1,
    FLOAT_APP2,
    FLOAT_APP3
}
