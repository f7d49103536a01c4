/*
 * MusicTime reads its display mode from the musicTimeMode layout attribute. onProgressUpdate takes
 * the track length first and the position second.
 */
package com.ixveza.widget.lview.music;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixveza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

/** Themed music time: the layout's time-mode attribute picks what the text shows. */
@RunWith(RobolectricTestRunner.class)
public class MusicTimeTest {

    /**
     * Passes the mode as the attribute's text value, as a theme layout would.
     */
    private static MusicTime withMode(Activity activity, String mode) throws Exception {
        return new MusicTime(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.musicTimeMode, mode).build());
    }

    @Test
    public void timeModeFromTheLayoutPicksElapsedTotalOrRemaining() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode "4" shows the remaining time: 200 000 minus 60 000 gives 140 000 ms.
        MusicTime remaining = withMode(activity, "4");
        remaining.onProgressUpdate(200_000L, 60_000L);
        assertEquals(AppUtils.formatDuration(140_000L), remaining.getText().toString());

        // Mode "0" shows elapsed time over total: 60 000 and 200 000 joined by " / ".
        MusicTime both = withMode(activity, "0");
        both.onProgressUpdate(200_000L, 60_000L);
        assertEquals(AppUtils.formatDuration(60_000L) + " / " + AppUtils.formatDuration(200_000L),
                both.getText().toString());
    }
}
