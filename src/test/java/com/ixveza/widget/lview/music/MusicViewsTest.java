/*
 * The themed music views follow progress posted through EventBusManager.updateProgress(length,
 * position) only while they are attached to a window. Detaching them stops the updates.
 * MusicCard's second time label tracks the current track's length even when the position stays the
 * same.
 */
package com.ixveza.widget.lview.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.widget.view.MusicCard;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AnalyticsEvents;
import unnamed.EventBusManager;

/** The themed music views show the playing position while they are on screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicViewsTest {
    @Test
    public void timeAndBarFollowThePositionWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initializes MMKV storage before building the music views.
        MMKV.initialize(activity.getApplication());
        AnalyticsEvents.initialized = true;
        LinearLayout root = new LinearLayout(activity);
        MusicTime elapsed = new MusicTime(activity);
        MusicTime remaining = new MusicTime(activity);
        // Mode 3 shows the remaining time over the total: 200 000 minus 60 000 gives 02:20, next
        // to 03:20.
        remaining.mode = 3;
        MusicProgress bar = new MusicProgress(activity);
        root.addView(elapsed);
        root.addView(remaining);
        root.addView(bar);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        // A length of 200 000 ms at position 60 000 ms is 0.3 of the track, which the bar shows as
        // 300.
        EventBusManager.getInstance().updateProgress(200_000L, 60_000L);
        assertEquals("01:00 / 03:20", elapsed.getText().toString());
        assertEquals("02:20 / 03:20", remaining.getText().toString());
        assertEquals(300, bar.getProgress());

        // Off screen they no longer follow.
        root.removeAllViews();
        // Once removed and idled, the views are detached. The later 120 000 ms position would read
        // 02:00, so the unchanged text and bar show they stopped listening.
        shadowOf(Looper.getMainLooper()).idle();
        EventBusManager.getInstance().updateProgress(200_000L, 120_000L);
        assertEquals("01:00 / 03:20", elapsed.getText().toString());
        assertEquals(300, bar.getProgress());
    }

    // The music card's second label shows the track's length, also when a new track starts
    // at the position the last one showed.
    @Test
    @Config(qualifiers = "land")
    public void musicCardShowsTheLengthOfTheNewTrack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity.getApplication());
        AnalyticsEvents.initialized = true;
        MusicCard card = new MusicCard(activity);
        activity.setContentView(card);
        shadowOf(Looper.getMainLooper()).idle();
        TextView position = card.findViewById(R.id.music_time);
        TextView length = card.findViewById(R.id.music_time2);

        // The position stays at zero across both updates while the length goes from three to four
        // minutes. The length label has to change even though the position label does not.
        EventBusManager.getInstance().updateProgress(180_000L, 0L);
        assertEquals("00:00", position.getText().toString());
        assertEquals("03:00", length.getText().toString());
        EventBusManager.getInstance().updateProgress(240_000L, 0L);
        assertEquals("00:00", position.getText().toString());
        assertEquals("04:00", length.getText().toString());
    }
}
