package unnamed;

import com.ixveza.utils.enums.MemoryLevel;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the per-core folders (cpu0, cpu1, ...) under /sys/devices/system/cpu.
 */
public final class CpuCoreFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return MemoryLevel.isCpuCoreDirectory(file);
    }
}
