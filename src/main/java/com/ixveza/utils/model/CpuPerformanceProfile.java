/*
 * Rates the device CPU as LOW, NORMAL or HIGH. detect reads each core's maximum frequency from
 * sysfs, checks for a 64-bit ABI and a hardware AVC encoder, and passes the results to evaluate.
 * evaluate clamps the inputs, adds banded points for core count, peak frequency and summed
 * frequency plus bonus points, and picks a level. The resulting profile is an immutable value that
 * keeps the inputs and the score used to choose its level.
 */
package com.ixveza.utils.model;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.ixveza.utils.enums.MemoryLevel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Objects;

import unnamed.UiUtils;

public final class CpuPerformanceProfile extends UiUtils {
    public enum Level {
        LOW,
        NORMAL,
        HIGH
    }

    private final Level level;
    private final int logicalCoreCount;
    private final long maxFrequencyKHz;
    private final long aggregateFrequencyKHz;
    private final boolean is64Bit;
    private final boolean hasHardwareAvcEncoder;
    private final int score;

    public CpuPerformanceProfile(
            Level level,
            int logicalCoreCount,
            long maxFrequencyKHz,
            long aggregateFrequencyKHz,
            boolean is64Bit,
            boolean hasHardwareAvcEncoder,
            int score) {
        this.level = level;
        this.logicalCoreCount = logicalCoreCount;
        this.maxFrequencyKHz = maxFrequencyKHz;
        this.aggregateFrequencyKHz = aggregateFrequencyKHz;
        this.is64Bit = is64Bit;
        this.hasHardwareAvcEncoder = hasHardwareAvcEncoder;
        this.score = score;
    }

    public static CpuPerformanceProfile evaluate(
            int logicalCoreCount,
            long maxFrequencyKHz,
            long aggregateFrequencyKHz,
            boolean is64Bit,
            boolean hasHardwareAvcEncoder) {
        // At least one core is counted, and negative frequencies are treated as unknown (0).
        int cores = Math.max(1, logicalCoreCount);
        long maxFreq = Math.max(0L, maxFrequencyKHz);
        long aggregateFreq = Math.max(0L, aggregateFrequencyKHz);

        // The three bands give 0 to 12 points; 64-bit adds 1 and the encoder adds 2, for a maximum
        // of 15.
        int score = coreScore(cores)
                + frequencyScore(maxFreq)
                + aggregateScore(aggregateFreq);
        if (is64Bit) score += 1;
        if (hasHardwareAvcEncoder) score += 2;

        // The frequency readings count as measured only when both totals are positive; otherwise
        // HIGH falls back to needing at least 8 cores and 64-bit.
        boolean measuredTopology = maxFreq > 0L && aggregateFreq > 0L;
        Level level;
        // HIGH always needs the encoder. For example, 8 cores (4) + 2.4 GHz peak (4) + 16 GHz sum
        // (4) + 64-bit (1) + encoder (2) = 15 gives HIGH, while 4 cores (2) + 1.4 GHz (1) + 5.6
        // GHz sum (1) = 4 gives LOW.
        if (hasHardwareAvcEncoder && ((measuredTopology && score >= 10) || (!measuredTopology && cores >= 8 && is64Bit))) {
            level = Level.HIGH;
        } else if (score <= 4) {
            level = Level.LOW;
        } else {
            level = Level.NORMAL;
        }

        return new CpuPerformanceProfile(level, cores, maxFreq, aggregateFreq, is64Bit, hasHardwareAvcEncoder, score);
    }

    /**
     * Points by logical core count: 8 or more gives 4, 6 gives 3, 4 gives 2, 2 gives 1, and 1
     * gives 0.
     */
    private static int coreScore(int logicalCoreCount) {
        if (logicalCoreCount >= 8) return 4;
        if (logicalCoreCount >= 6) return 3;
        if (logicalCoreCount >= 4) return 2;
        if (logicalCoreCount >= 2) return 1;
        return 0;
    }

    /**
     * Frequencies are in kHz, so 2_400_000 is 2.4 GHz; each band is inclusive at its lower bound.
     */
    private static int frequencyScore(long maxFrequencyKHz) {
        if (maxFrequencyKHz >= 2_400_000L) return 4;
        if (maxFrequencyKHz >= 2_000_000L) return 3;
        if (maxFrequencyKHz >= 1_600_000L) return 2;
        if (maxFrequencyKHz >= 1_200_000L) return 1;
        return 0;
    }

    /**
     * The sum covers every core, for example 8 cores at 2.0 GHz give 16_000_000 kHz and 4 points.
     */
    private static int aggregateScore(long aggregateFrequencyKHz) {
        if (aggregateFrequencyKHz >= 16_000_000L) return 4;
        if (aggregateFrequencyKHz >= 12_000_000L) return 3;
        if (aggregateFrequencyKHz >= 8_000_000L) return 2;
        if (aggregateFrequencyKHz >= 4_000_000L) return 1;
        return 0;
    }

    public Level level() {
        return level;
    }

    public int logicalCoreCount() {
        return logicalCoreCount;
    }

    public long maxFrequencyKHz() {
        return maxFrequencyKHz;
    }

    public long aggregateFrequencyKHz() {
        return aggregateFrequencyKHz;
    }

    public boolean is64Bit() {
        return is64Bit;
    }

    public boolean hasHardwareAvcEncoder() {
        return hasHardwareAvcEncoder;
    }

    public int score() {
        return score;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CpuPerformanceProfile) {
            CpuPerformanceProfile other = (CpuPerformanceProfile) o;
            return is64Bit == other.is64Bit && hasHardwareAvcEncoder == other.hasHardwareAvcEncoder
                    && logicalCoreCount == other.logicalCoreCount && score == other.score
                    && maxFrequencyKHz == other.maxFrequencyKHz
                    && aggregateFrequencyKHz == other.aggregateFrequencyKHz && Objects.equals(level, other.level);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR-ing its high and low halves, as Long.hashCode does.
        int hash = ((((((is64Bit ? 1231 : 1237) * 31 + (hasHardwareAvcEncoder ? 1231 : 1237)) * 31 + logicalCoreCount) * 31
                + score) * 31 + (int) (maxFrequencyKHz >>> 32 ^ maxFrequencyKHz)) * 31
                + (int) (aggregateFrequencyKHz >>> 32 ^ aggregateFrequencyKHz)) * 31;
        return Objects.hashCode(level) + hash;
    }

    @Override
    public final String toString() {
        Object[] values = {level, logicalCoreCount, maxFrequencyKHz, aggregateFrequencyKHz, is64Bit,
                hasHardwareAvcEncoder, score};
        String[] names = "level;logicalCoreCount;maxFrequencyKHz;aggregateFrequencyKHz;is64Bit;hasHardwareAvcEncoder;score"
                .split(";");
        StringBuilder builder = new StringBuilder("CpuPerformanceProfile[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    /**
     * Measures this device: its cores, the highest and the summed maximum core frequencies (0 where
     * the kernel does not say), a 64-bit ABI and a hardware AVC encoder.
     */
    public static CpuPerformanceProfile detect() {
        int cores = MemoryLevel.getCpuCores();
        long maxFreq = 0L;
        long aggregateFreq = 0L;
        for (int i = 0; i < cores; i++) {
            long freq = 0L;
            // Each core has its own sysfs file, whose value is in kHz.
            try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"))) {
                freq = Long.parseLong(reader.readLine().trim());
            } catch (Exception e) {
                // Not readable: this core counts as unmeasured.
            }
            // An unreadable core adds 0 to the sum but does not lower the peak taken from the
            // other cores.
            maxFreq = Math.max(maxFreq, freq);
            aggregateFreq += freq;
        }
        boolean hardwareAvc = false;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            // From API 29 software encoders are skipped with isHardwareAccelerated; on older
            // releases any encoder that supports AVC counts.
            if (!info.isEncoder() || (Build.VERSION.SDK_INT >= 29 && !info.isHardwareAccelerated())) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // The OR keeps the flag true once any encoder reports video/avc.
                hardwareAvc |= "video/avc".equalsIgnoreCase(type);
            }
        }
        // The device counts as 64-bit if it lists at least one 64-bit ABI.
        return evaluate(cores, maxFreq, aggregateFreq, Build.SUPPORTED_64_BIT_ABIS.length > 0, hardwareAvc);
    }
}
