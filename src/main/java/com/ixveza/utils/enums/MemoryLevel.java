/*
 * Classifies the device as HIGH, NORMAL or LOW from total RAM, CPU core count and a combined
 * hardware string. getDeviceLevel reads all three once, from /proc, sysfs, system properties and
 * Build, keeps them in static fields and caches the level. The public getters call it when their
 * field is still empty. evaluateLevel applies the thresholds and keyword lists in a fixed order.
 */
package com.ixveza.utils.enums;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.CpuCoreFilter;

/**
 * 设备内存等级枚举
 */
public enum MemoryLevel {
    HIGH,
    NORMAL,
    LOW;

    /**
     * Once sCachedLevel is set, nothing is read again; a 0 RAM from a failed read stays 0.
     */
    private static MemoryLevel sCachedLevel = null;
    private static int sTotalRamMb = 0;
    private static int sCpuCores = 0;
    private static String sSocModel = "";

    public static boolean isCpuCoreDirectory(File cpuDirectory) {
        return isCpuCoreName(cpuDirectory);
    }
    private static MemoryLevel evaluateLevel(int totalRamMb, int cpuCores, String hardwareInfo) {
        String hardwareLc = hardwareInfo.toLowerCase(Locale.ROOT);
        // A value of 0 means unknown and skips the matching LOW check.
        if (totalRamMb > 0 && totalRamMb < 2500) {
            return LOW;
        }
        if (cpuCores > 0 && cpuCores <= 4) {
            return LOW;
        }
        // This runs before the HIGH check, so a string holding both a LOW and a HIGH keyword gives
        // LOW. Matching is by substring, so "t3" hits any text containing it.
        if (matchesAny(hardwareLc,
                "ac8227", "8227l", "rk3368", "rk3188",
                "px3", "px5", "px6", "t3", "t5", "t7",
                "allwinner", "sun8i", "msm8909", "msm8916", "mt8662")) {
            return LOW;
        }
        // HIGH needs at least 8 cores plus a HIGH keyword or 5500 MB. For example, 8 cores and
        // 6000 MB give HIGH, and 6 cores and 8000 MB give NORMAL.
        if ((matchesAny(hardwareLc,
                "8155", "8295", "8195", "sa8155", "sa8295",
                "mt8675", "mt8676", "exynos auto", "g9x", "se1000") ||
                totalRamMb >= 5500) && cpuCores >= 8) {
            return HIGH;
        }
        return NORMAL;
    }

    /**
     * 获取 CPU 核心数
     */
    public static int getCpuCores() {
        if (sCpuCores == 0) {
            getDeviceLevel();
        }
        return sCpuCores;
    }

    /**
     * 获取设备等级（带缓存机制）
     */
    public static MemoryLevel getDeviceLevel() {
        if (sCachedLevel != null) {
            return sCachedLevel;
        }
        // Order is free here, because evaluateLevel gets all three values only after they are
        // read.
        sTotalRamMb = parseTotalRamMb();
        sCpuCores = parseCpuCores();
        sSocModel = parseSocModel();
        sCachedLevel = evaluateLevel(sTotalRamMb, sCpuCores, sSocModel);
        return sCachedLevel;
    }

    /**
     * 获取 SOC 硬件型号
     */
    public static String getSocModel() {
        if (TextUtils.isEmpty(sSocModel)) {
            getDeviceLevel();
        }
        return sSocModel;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> spClass = Class.forName("android.os.SystemProperties");
            Method getMethod = spClass.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. Any
            // reflection failure gives an empty string.
            return (String) getMethod.invoke(spClass, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备总内存 (MB)
     */
    public static int getTotalRamMb() {
        if (sTotalRamMb == 0) {
            getDeviceLevel();
        }
        return sTotalRamMb;
    }

    /**
     * 判断是否为低内存设备
     */
    public static boolean isLowMemory() {
        return getDeviceLevel() == LOW;
    }

    /**
     * 判断是否为有效的 CPU 核心目录（如 cpu0, cpu1）
     * 排除 cpufreq、cpuidle 等系统目录，提升机型识别准确度
     */
    private static boolean isCpuCoreName(File file) {
        // The whole name must match: "cpu0" and "cpu12" pass, while "cpu" alone does not.
        return Pattern.matches("cpu[0-9]+", file.getName());
    }

    /**
     * 判断小写字符串是否包含任意一个关键词（null安全）
     */
    private static boolean matchesAny(String lowerStr, String... keywords) {
        if (TextUtils.isEmpty(lowerStr)) {
            return false;
        }
        // Keywords are compared with a lowercased string, so each keyword must itself be lowercase
        // to match.
        for (String kw : keywords) {
            if (lowerStr.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析 CPU 核心数（精确过滤，提升机型识别准确度）
     */
    private static int parseCpuCores() {
        try {
            File cpuDir = new File("/sys/devices/system/cpu/");
            File[] coreFiles = cpuDir.listFiles(new CpuCoreFilter());
            // A null listing, which means the directory could not be read, or an empty one falls
            // through to the runtime count.
            if (coreFiles != null && coreFiles.length > 0) {
                return coreFiles.length;
            }
        } catch (Exception ignored) {
            // 静默异常：CPU文件读取失败时，降级到运行时核心数
        }
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 解析 SOC 硬件信息（SystemProperties + Build + Android12 SOC_MODEL）
     */
    private static String parseSocModel() {
        StringBuilder sb = new StringBuilder();

        String platform = getSystemProperty("ro.board.platform");
        String hardware = getSystemProperty("ro.hardware");
        String socModel = getSystemProperty("ro.soc.model");

        // Missing properties add empty strings, which leaves runs of spaces; trim only removes
        // them at the ends.
        sb.append(platform).append(" ").append(hardware).append(" ").append(socModel).append(" ");

        sb.append(Build.HARDWARE).append(" ").append(Build.BOARD).append(" ");
        // Build.SOC_MODEL exists only from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            sb.append(Build.SOC_MODEL).append(" ");
        }

        // 保留 cpuinfo 读取作为兜底
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 2048)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first line starting with "Hardware" or "Processor" is appended.
                if (line.startsWith("Hardware") || line.startsWith("Hardware\t:") || line.startsWith("Processor")) {
                    sb.append(line).append(" ");
                    break;
                }
            }
        } catch (Exception ignored) {
            // SOC信息非核心功能，静默失败不影响主流程
        }

        return sb.toString().trim();
    }

    /**
     * 解析总内存 (MB)
     */
    private static int parseTotalRamMb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 2048)) {
            // Only the first line is read, which /proc/meminfo gives as MemTotal.
            String line = reader.readLine();
            if (line == null) {
                return 0;
            }
            String[] parts = line.split("\\s+");
            if (parts.length < 2) {
                return 0;
            }
            // For "MemTotal:  3891236 kB", parts[1] is "3891236", which gives 3800 MB. A number
            // that will not parse gives 0.
            long sizeKb = Long.parseLong(parts[1]);
            return (int) (sizeKb / 1024);
        } catch (Exception ignored) {
            return 0;
        }
    }

}
