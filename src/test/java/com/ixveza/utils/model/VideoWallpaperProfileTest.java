package com.ixveza.utils.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixveza.utils.enums.MemoryLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The encoding limits a picked video wallpaper is compressed to, by device tier and screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperProfileTest {

    @Test
    public void tierFollowsMemoryAndCpuAndFitsTheScreen() {
        // A normal-memory unit with a fast CPU gets the top tier; a 1920x720 car screen is widened
        // to 16:9 (1280 high would exceed the cap, so the cap 1080x1920 wins).
        VideoWallpaperProfile top = VideoWallpaperProfile.forDevice(30, MemoryLevel.NORMAL,
                CpuPerformanceProfile.Level.HIGH, 1920, 720);
        assertEquals(1920, top.targetWidth());
        assertEquals(1080, top.targetHeight());
        assertEquals(30, top.frameRate());
        assertEquals(6_000_000L, top.bitRate());
        assertFalse(top.portraitDisplay());

        // The same unit with a slower CPU stays in the middle tier.
        VideoWallpaperProfile middle = VideoWallpaperProfile.forDevice(30, MemoryLevel.NORMAL,
                CpuPerformanceProfile.Level.NORMAL, 1920, 720);
        assertEquals(1280, middle.targetWidth());
        assertEquals(720, middle.targetHeight());
        assertEquals(24, middle.frameRate());

        // Old Android or low memory always gets the smallest tier, whatever the CPU.
        VideoWallpaperProfile old = VideoWallpaperProfile.forDevice(22, MemoryLevel.HIGH,
                CpuPerformanceProfile.Level.HIGH, 1920, 720);
        assertEquals(854, old.targetWidth());
        assertEquals(480, old.targetHeight());
    }

    @Test
    public void portraitScreensSwapEdgesAndSizesStayEven() {
        // 800x1281 portrait: the box widened to 16:9 (800x1423) is capped by the middle tier.
        VideoWallpaperProfile p = VideoWallpaperProfile.forDevice(30, MemoryLevel.NORMAL,
                CpuPerformanceProfile.Level.LOW, 800, 1281);
        assertTrue(p.portraitDisplay());
        assertEquals(720, p.targetWidth());
        assertEquals(1280, p.targetHeight());

        // 1000x500: the 16:9 edge ceil(1000 / 16 * 9) = 563 is rounded down to an even 562.
        VideoWallpaperProfile odd = VideoWallpaperProfile.forDevice(30, MemoryLevel.NORMAL,
                CpuPerformanceProfile.Level.LOW, 1000, 500);
        assertEquals(1000, odd.targetWidth());
        assertEquals(562, odd.targetHeight());

        // Unknown screen size keeps the tier caps.
        VideoWallpaperProfile unknown = VideoWallpaperProfile.forDevice(30, MemoryLevel.LOW,
                CpuPerformanceProfile.Level.LOW, 0, 0);
        assertEquals(854, unknown.targetWidth());
        assertEquals(480, unknown.targetHeight());
    }
}
