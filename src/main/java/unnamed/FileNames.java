package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File-path checks and reads used by the theme import, crash screen and pickers.
 */
public abstract class FileNames {

    /**
     * True when the path is non-empty and something exists there.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * A stored path is usable when it still names an existing file or folder.
     */
    public static boolean isValid(String path) {
        return exists(path);
    }

    public static boolean isValidPath(String path) {
        return exists(path);
    }

    /**
     * True only for an existing regular file that can be read.
     */
    public static boolean isValidFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /** The path when it names an existing file or folder, else null. */
    public static String resolvePath(String path) {
        return exists(path) ? path : null;
    }

    /** The path without the extension of its file name: "/a/b.c/icon.png" gives "/a/b.c/icon". */
    public static String stripExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }

    /** A pushed wallpaper entry as a URI string: one with a scheme stays, a plain path becomes a file:// URI. */
    public static String toUri(String entry) {
        return Uri.parse(entry).getScheme() != null ? entry : Uri.fromFile(new File(entry)).toString();
    }

    /**
     * A picked file as a plain path: surrounding blanks and a file:// scheme are dropped, a null
     * path gives "".
     */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        path = path.trim();
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }
}
