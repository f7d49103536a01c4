package unnamed;

import java.io.File;

/**
 * Told what the file dialog picked: one file with its path, or several files with their sources.
 */
public interface FileSelectListener {
    void onFileChosen(File file, String path);

    void onFilesSelected(File[] files, String[] sources);
}
