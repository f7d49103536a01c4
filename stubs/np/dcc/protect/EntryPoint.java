package np.dcc.protect;

/**
 * Stand-in for the dcc protector's runtime entry point (not served by any registry). The real one registers
 * the natively compiled methods of a class by index; here those methods are Java, so it loads nothing.
 */
public final class EntryPoint {

    private EntryPoint() {
    }

    /** Called from a static initialiser with the class's index; nothing to load. */
    public static void stub(int index) {
    }
}
