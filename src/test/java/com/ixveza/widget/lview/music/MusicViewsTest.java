package com.ixveza.widget.lview.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AnalyticsEvents;
import unnamed.EventBusManager;

/** The themed music views show the playing position while they are on screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicViewsTest {
    @Test
    public void timeAndBarFollowThePositionWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity.getApplication());
        AnalyticsEvents.initialized = true;
        LinearLayout root = new LinearLayout(activity);
        MusicTime elapsed = new MusicTime(activity);
        MusicTime remaining = new MusicTime(activity);
        remaining.mode = 3;
        MusicProgress bar = new MusicProgress(activity);
        root.addView(elapsed);
        root.addView(remaining);
        root.addView(bar);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        EventBusManager.getInstance().updateProgress(200_000L, 60_000L);
        assertEquals("01:00 / 03:20", elapsed.getText().toString());
        assertEquals("02:20 / 03:20", remaining.getText().toString());
        assertEquals(300, bar.getProgress());

        // Off screen they no longer follow.
        root.removeAllViews();
        shadowOf(Looper.getMainLooper()).idle();
        EventBusManager.getInstance().updateProgress(200_000L, 120_000L);
        assertEquals("01:00 / 03:20", elapsed.getText().toString());
        assertEquals(300, bar.getProgress());
    }
}
