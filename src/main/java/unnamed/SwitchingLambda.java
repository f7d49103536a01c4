package unnamed;

/** A shared function object of AppRepository; the kind says which one it stands for. */
public final class SwitchingLambda {
    public final byte kind;

    public SwitchingLambda(byte kind) {
        this.kind = kind;
    }
}
