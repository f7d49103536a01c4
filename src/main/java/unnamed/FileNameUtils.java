package unnamed;

/** Download files named from free text. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /**
     * Where a download named by free text goes: the app's cache folder, each character that a file
     * name may not hold replaced with '_'. (A bare name would be written relative to the
     * process's working folder, "/" on a device.)
     */
    public static String toSafeName(String name) {
        return new java.io.File(com.ixveza.App.instance.getCacheDir(), name.replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_")).getPath();
    }
}
