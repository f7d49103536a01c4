package unnamed;

/** File names made from free text. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** Replaces each character that a file name may not hold with '_'. */
    public static String toSafeName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_");
    }
}
