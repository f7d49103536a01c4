package unnamed;

/**
 * Abstract holder whose only member is NONE, with value 0.
 */
public abstract class ModeConstants extends ActivityHolder2 {
    public static final int NONE = 0;
}
