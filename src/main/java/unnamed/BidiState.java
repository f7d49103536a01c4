package unnamed;

/** The plain left-to-right text direction heuristic: no scan, always left-to-right. */
public final class BidiState {
    public static final MultiModeHandler instance = new MultiModeHandler((AppCore) null, false);

    private BidiState() {
    }
}
