/*
 * Tests the volume controls. An EventView click opens a VolumePopup whose slider sets the music
 * stream volume. An MCU volume broadcast shows the GT6 volume bar only when overlays are allowed
 * and ignores values above 40. A long press on the WhiteDots view toggles mute. tearDown resets
 * the overlay permission, because ShadowSettings keeps it statically across tests.
 */
package com.ixveza.media;

import com.ixveza.settings.SetupScreen;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.dialog.DialogVolume;
import com.ixveza.widget.lview.EventView;
import com.ixveza.widget.view.GT6VolumeBar;
import com.ixveza.widget.view.WhiteDots;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import unnamed.SettingStore;
import unnamed.VolumePopup;

import static com.ixveza.media.MediaSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The volume popup, the GT6 volume bar and the mute toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class VolumeTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    @After
    public void tearDown() {
        freshProcess();
        ShadowSettings.setCanDrawOverlays(false);
    }

    /**
     * Builds the MCU volume broadcast with the show-window flag set and the given volume value.
     */
    static Intent mcuVolume(int value) {
        return new Intent("com.choiceway.eventcenter.EventUtils.MCU_MSG_MAIL_VOL")
                .putExtra("com.choiceway.eventcenter.EventUtils.MCU_MSG_SHOW_VOL_WND", true)
                .putExtra("com.choiceway.eventcenter.EventUtils.MCU_MSG_MAIL_VOL_VAL", value);
    }

    @Test
    public void volumeButtonOpensThePopupThatSetsTheMusicVolume() throws Exception {
        MainActivity activity = startHome();
        // The view's first styleable attribute is set to "13", and the test expects a click to
        // open the volume popup.
        EventView button = new EventView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.styleable.EventView[0], "13").build());
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(button, 100, 100);
        idle(1);
        button.performClick();
        idle(1);
        VolumePopup popup = null;
        // If several VolumePopup dialogs are running, the last one is used.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof VolumePopup) popup = (VolumePopup) dialog;
        }
        assertNotNull(popup);
        DialogVolume.VolumeView view = SetupScreen.findView(popup.getDialogView(), DialogVolume.VolumeView.class);
        // The change listener is called directly with fromUser true. A progress of 3 then shows up
        // as a music stream volume of 3.
        view.onProgressChanged(view.volumeBar, 3, true);
        assertEquals(3, ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void mcuVolumeShowsTheGt6BarOnlyWithOverlayPermission() {
        startHome();
        app().sendBroadcast(mcuVolume(20));
        idle(1);
        // Without overlay permission the broadcast creates no popup, and the static field stays
        // null as freshProcess left it.
        assertNull("refused without the overlay permission", GT6VolumeBar.sVolumePopup);

        ShadowSettings.setCanDrawOverlays(true);
        app().sendBroadcast(mcuVolume(20));
        idle(1);
        assertTrue(GT6VolumeBar.sVolumePopup.showing);
        GT6VolumeBar bar = SetupScreen.findView(GT6VolumeBar.sVolumePopup.decorView, GT6VolumeBar.class);
        // The bar's progress and its text both show the value from the broadcast.
        assertEquals(20, bar.volumeBar.getProgress());
        assertEquals("20", bar.volumeValue.getText().toString());

        app().sendBroadcast(mcuVolume(41)); // above the unit's 40 steps: ignored
        idle(1);
        // The bar keeps its earlier value of 20.
        assertEquals(20, bar.volumeBar.getProgress());
    }

    @Test
    public void longPressOnTheDotTogglesMute() {
        MainActivity activity = startHome();
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Both streams start above zero, so muting can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
        WhiteDots dots = new WhiteDots(activity);
        // The first long press saves SILENT_MODE as true and mutes the music and system streams.
        dots.performLongClick();
        assertTrue(SettingStore.getBooleanItem(SettingStore.SILENT_MODE));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));

        // The second long press clears SILENT_MODE and unmutes. Only the music stream is checked
        // afterwards.
        dots.performLongClick();
        assertFalse(SettingStore.getBooleanItem(SettingStore.SILENT_MODE));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
