package unnamed;

import java.io.File;

/**
 * Background work on a key. Kind 3: the installed theme package whose folder name is the key is
 * removed from ThemeUtils.rootDir (after its entry left the theme list).
 */
public final class KeyedTask implements Runnable {
    public final String key;
    public final byte kind;

    public KeyedTask(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && !key.isEmpty() && !ThemeUtils.rootDir.isEmpty()) {
            AppUtils.deleteRecursively(new File(ThemeUtils.rootDir, key));
        }
    }
}
