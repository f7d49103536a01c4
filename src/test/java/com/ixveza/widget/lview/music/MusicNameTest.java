/*
 * Checks the MusicName title view on a fixed 200 by 60 pixel card. It starts with the empty-track
 * text. After a track change and one second of looper time, it shows the new title at full
 * opacity. Its horizontal fading edge is on only when the title is too wide for the card.
 */
package com.ixveza.widget.lview.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ixveza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Music card title: a new track fades the title over; a title wider than the card fades its end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicNameTest {

    @Test
    public void trackChangeFadesToTheNewTitleAndLongTitlesFadeTheirEdge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicName name = new MusicName(activity, Robolectric.buildAttributeSet().build());
        // Before any track is known, the placeholder string is shown.
        assertEquals(activity.getString(R.string.index_music_name_empty), name.getText().toString());
        FrameLayout root = new FrameLayout(activity);
        // A fixed 200 pixel width decides whether a title fits.
        root.addView(name, new FrameLayout.LayoutParams(200, 60));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        name.onTrackChanged("Song", "Artist");
        // One second covers the fade, so alpha is back to exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Song", name.getText().toString());
        assertEquals(1f, name.getAlpha(), 0f);
        // "Song" fits in 200 pixels, so no edge fade is turned on.
        assertFalse(name.isHorizontalFadingEdgeEnabled());

        name.onTrackChanged("A title far too long to fit on a two hundred pixel wide card", "Artist");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The long title overflows the card, which turns the fading edge on.
        assertTrue(name.isHorizontalFadingEdgeEnabled());
    }
}
