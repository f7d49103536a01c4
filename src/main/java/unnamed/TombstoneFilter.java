/*
 * Accepts file names beginning with "tombstone_" and ending with the given suffix; the directory
 * is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class TombstoneFilter implements FilenameFilter {
  public final String suffix;

  public TombstoneFilter(String suffix) {
    this.suffix = suffix;
  }

  @Override
  public final boolean accept(File dir, String filename) {
    return filename.startsWith("tombstone_") && filename.endsWith(suffix);
  }
}
