/*
 * Works out video encoding limits for a wallpaper from device tier and screen size, and checks
 * whether a given video stream fits them. forDevice picks a size, frame rate and bit rate tier
 * from SDK level, memory level and CPU level. It then narrows the size with fitDisplay and records
 * orientation from the screen shape. Sides are stored as minor and major, without orientation:
 * targetWidth and targetHeight map them back onto the display, and accepts compares a stream's
 * sides the same way.
 */
package com.ixveza.utils.model;

import com.ixveza.utils.enums.MemoryLevel;

import unnamed.UiUtils;

public final class VideoWallpaperProfile extends UiUtils {
    /**
     * Used both ways: dividing a major side by it gives the 16:9 minor side, and multiplying a
     * minor side gives the 16:9 major side.
     */
    private static final double LANDSCAPE_ASPECT_RATIO = 16d / 9d;

    private final int maxMinorDimension;

    private final int maxMajorDimension;

    private final int frameRate;

    private final long bitRate;

    private final boolean portraitDisplay;

    public VideoWallpaperProfile(int maxMinorDimension, int maxMajorDimension, int frameRate, long bitRate,
                                 boolean portraitDisplay) {
        this.maxMinorDimension = maxMinorDimension;
        this.maxMajorDimension = maxMajorDimension;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.portraitDisplay = portraitDisplay;
    }

    // Caps the given limits to a 16:9 area that still covers the display.
    private static int[] fitDisplay(int width, int height, int maxMinorDimension, int maxMajorDimension) {
        int[] dimensions = new int[2];
        // A zero or negative screen size returns the tier caps unchanged, with no even-rounding.
        if (width <= 0 || height <= 0) {
            dimensions[0] = maxMinorDimension;
            dimensions[1] = maxMajorDimension;
            return dimensions;
        }
        int displayMinor = Math.min(width, height);
        int displayMajor = Math.max(width, height);
        // Each side grows to what 16:9 needs to cover the other side, then the tier caps it. For
        // example, an 800x1280 screen gives minor max(800, about 720) = 800 and major max(1280,
        // ceil(1422.2) = 1423) = 1423. Under the 1080/1920 caps that stays 800 by 1423, which
        // toEven turns into 800 by 1422.
        int fittedMinor = Math.max(displayMinor, (int) java.lang.Math.ceil(displayMajor / LANDSCAPE_ASPECT_RATIO));
        int fittedMajor = Math.max(displayMajor, (int) java.lang.Math.ceil(displayMinor * LANDSCAPE_ASPECT_RATIO));
        dimensions[0] = toEven(Math.min(maxMinorDimension, fittedMinor));
        dimensions[1] = toEven(Math.min(maxMajorDimension, fittedMajor));
        return dimensions;
    }

    /**
     * Rounds down to even with a floor of 2, so 1423 becomes 1422 and 0 or 1 becomes 2.
     */
    private static int toEven(int value) {
        return Math.max(2, value - (value % 2));
    }

    public static VideoWallpaperProfile forDevice(int sdkInt, MemoryLevel memoryLevel,
                                                  CpuPerformanceProfile.Level cpuLevel,
                                                  int screenWidth, int screenHeight) {
        int maxMinorDimension;
        int maxMajorDimension;
        int maxFrameRate;
        long maxBitRate;
        // The first matching tier wins: SDK 22 or lower, or low memory, forces the smallest limits
        // whatever the CPU level. High memory, or normal memory with a high CPU level, gets 1080
        // by 1920, and everything else gets 720 by 1280.
        if (sdkInt <= 22 || memoryLevel == MemoryLevel.LOW) {
            maxMinorDimension = 480;
            maxMajorDimension = 854;
            maxFrameRate = 20;
            maxBitRate = 1_000_000L;
        } else if (memoryLevel == MemoryLevel.HIGH
                || (memoryLevel == MemoryLevel.NORMAL && cpuLevel == CpuPerformanceProfile.Level.HIGH)) {
            maxMinorDimension = 1080;
            maxMajorDimension = 1920;
            maxFrameRate = 30;
            maxBitRate = 6_000_000L;
        } else {
            maxMinorDimension = 720;
            maxMajorDimension = 1280;
            maxFrameRate = 24;
            maxBitRate = 2_500_000L;
        }
        int[] fittedDimensions = fitDisplay(screenWidth, screenHeight, maxMinorDimension, maxMajorDimension);
        // A square screen counts as landscape, because only a strictly greater height sets
        // portraitDisplay.
        return new VideoWallpaperProfile(fittedDimensions[0], fittedDimensions[1], maxFrameRate,
                maxBitRate, screenHeight > screenWidth);
    }

    /**
     * The short side goes on the display's short axis, so a portrait 1080 by 1920 profile gives
     * width 1080 and height 1920.
     */
    public int targetWidth() {
        return portraitDisplay ? maxMinorDimension : maxMajorDimension;
    }

    public int targetHeight() {
        return portraitDisplay ? maxMajorDimension : maxMinorDimension;
    }

    public int maxMajorDimension() {
        return maxMajorDimension;
    }

    public int maxMinorDimension() {
        return maxMinorDimension;
    }

    public int frameRate() {
        return frameRate;
    }

    public long bitRate() {
        return bitRate;
    }

    public boolean portraitDisplay() {
        return portraitDisplay;
    }

    /**
     * The codec must be video/avc in any letter case. Frame rate and bit rate must be positive,
     * and bit rate may exceed the profile by up to a fifth, rounded down: 7,200,000 for 6,000,000.
     */
    public boolean accepts(int width, int height, int frameRate, long bitRate, String mimeType) {
        int minorDimension = Math.min(width, height);
        int majorDimension = Math.max(width, height);
        return "video/avc".equalsIgnoreCase(mimeType)
                && minorDimension > 0
                && minorDimension <= maxMinorDimension
                && majorDimension <= maxMajorDimension
                && frameRate > 0
                && frameRate <= this.frameRate
                && bitRate > 0
                && bitRate <= (this.bitRate * 6L) / 5L;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof VideoWallpaperProfile) {
            VideoWallpaperProfile other = (VideoWallpaperProfile) object;
            if (portraitDisplay == other.portraitDisplay && maxMinorDimension == other.maxMinorDimension
                    && maxMajorDimension == other.maxMajorDimension
                    && frameRate == other.frameRate && bitRate == other.bitRate) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares.
        return (((((((31 * (portraitDisplay ? 1231 : 1237)) + maxMinorDimension) * 31) + maxMajorDimension) * 31)
                + frameRate) * 31) + ((int) (bitRate ^ (bitRate >>> 32)));
    }

    @Override
    public final String toString() {
        // values and the split names must stay in the same order, because the loop pairs them by
        // index.
        Object[] values = {maxMinorDimension, maxMajorDimension, frameRate, bitRate, portraitDisplay};
        String[] names = "maxMinorDimension;maxMajorDimension;frameRate;bitRate;portraitDisplay".split(";");
        StringBuilder builder = new StringBuilder("VideoWallpaperProfile[");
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
}
