package unnamed;

/** Kind tag identified by a byte code, with a predicate over integer action codes. */
public final class ActionKind {

    public static final ActionKind KIND_ZERO = new ActionKind((byte) 0);

    public static final ActionKind KIND_ONE = new ActionKind((byte) 1);

    public static final ActionKind KIND_TWO = new ActionKind((byte) 2);

    public static final ActionKind KIND_THREE = new ActionKind((byte) 3);

    public static final ActionKind KIND_FOUR = new ActionKind((byte) 4);

    /** Discriminator value. */
    public final byte code;

    public ActionKind(byte code) {
        this.code = code;
    }

    /** Returns whether this kind accepts the given action code. */
    public final boolean accepts(int actionCode) {
        // Kind 2 accepts every code except 3 and 5, so KIND_TWO.accepts(4) is true. Kinds 0, 4 and
        // any unlisted code accept only 2. Kinds 1 and 3 accept nothing.
        switch (this.code) {
            case 2: return actionCode != 3 && actionCode != 5;
            case 0:
            case 4: return actionCode == 2;
            case 1:
            case 3: return false;
            default: return actionCode == 2;
        }
    }
}
