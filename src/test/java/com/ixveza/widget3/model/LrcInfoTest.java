/*
 * Exercises the lyric-view and visualizer style models: a lyric style saved under a tag reads back
 * equal, differs from a default style, is absent for other tags and is gone after rest(), and a
 * visualizer style takes colour arrays.
 */
package com.ixveza.widget3.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.ixveza.widget3.enums.LrcViewType;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AnalyticsEvents;

/** A lyric or visualizer view's style is kept per tag in the settings store. */
@RunWith(RobolectricTestRunner.class)
public class LrcInfoTest {
    @Before
    public void setUp() {
        // MMKV is initialized with the application here, before any save or read in the tests.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AnalyticsEvents.initialized = true;
    }

    @Test
    public void lyricStyleIsSavedPerTagAndReset() {
        LrcInfo info = new LrcInfo("card7", LrcViewType.SINGLE_LRC_VIEW)
                .setCurTextLightColor("#FF112233").setCurTextSize(30).setGravity(2).setBold(true);
        info.save();
        LrcInfo read = LrcInfo.getLrcInfo("card7");
        assertEquals(info, read);
        assertNotEquals(new LrcInfo("card7", LrcViewType.SINGLE_LRC_VIEW), read);
        assertNull(LrcInfo.getLrcInfo("card8"));
        info.rest();
        assertNull(LrcInfo.getLrcInfo("card7"));
    }

    @Test
    public void visualizerTakesThreeColours() {
        VisualizeInfo info = new VisualizeInfo("bars");
        info.setLightColors(new String[]{"#FF000001", "#FF000002", "#FF000003"});
        // The second colour, #FF000002, has a blue byte of 2, so masking the parsed int with 0xFF
        // gives 2.
        assertEquals(2, info.getLightColor(1) & 0xFF);
        // A one-colour array is refused with IllegalStateException, while the three-colour array
        // above is accepted.
        assertThrows(IllegalStateException.class, () -> info.setDarkColors(new String[]{"#FF000001"}));
    }
}
