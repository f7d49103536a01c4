/*
 * Tests the audio visualizer and the music page's progress style. One card per VisualizeType is
 * built, all driven by the shared AudioVisualizer singleton; one FFT frame must make every style
 * redraw, and hiding the visualizer must release the capture. Further tests cover the
 * missing-permission case, the progress bar tint, the long press that opens a themed visualizer's
 * style editor, and the fallback for a colour that cannot be parsed. setUp and tearDown clear the
 * singleton next to freshProcess, so each test builds its own capture.
 */
package com.ixveza.media;

import android.Manifest;
import android.content.res.ColorStateList;
import android.media.audiofx.Visualizer;
import android.widget.FrameLayout;

import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.MusicEvent;
import com.ixveza.widget.visualizer.BaseVisualizer;
import com.ixveza.widget3.enums.VisualizeType;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.VisualizeInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.VisualizeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.AudioVisualizer;
import unnamed.EventBusManager;
import unnamed.SettingStore;

import static com.ixveza.media.MediaSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio visualizer in its 11 styles, and the progress style of the music page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class VisualizerTest {

    @Before
    public void setUp() {
        freshProcess();
        // The singleton holds a Visualizer tied to an earlier test, so it is cleared here as well
        // as by freshProcess.
        AudioVisualizer.instance = null;
    }

    @After
    public void tearDown() {
        AudioVisualizer.instance = null;
        freshProcess();
    }

    @Test
    public void eachOfTheElevenStylesTakesTheCapturedSpectrumAndHidingStopsTheCapture() {
        // The record permission must be granted before the home starts, because capture only
        // starts with it.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = startHome();
        FrameLayout content = activity.findViewById(android.R.id.content);
        Map<VisualizeType, BaseVisualizer> views = new LinkedHashMap<>();
        for (VisualizeType type : VisualizeType.values()) {
            // Each card gets its own id, 100 plus the style's ordinal, and a visualize info of
            // that style.
            WidgetInfo info = new WidgetInfo(WidgetType.VISUALIZE_VIEW, new CardInfo(), 100 + type.ordinal())
                    .setVisualizeInfo(new VisualizeInfo("style_" + type).setVisualizeType(type));
            VisualizeView card = new VisualizeView(activity, info);
            content.addView(card, 400, 200);
            views.put(type, card.visualizer);
        }
        // The map is keyed by style, so 11 entries means 11 distinct styles each got a card.
        assertEquals(11, views.size());
        idle(1);
        // The capture object exists only after the cards are attached and the main looper has run.
        Visualizer capture = AudioVisualizer.getInstance().visualizer;
        assertNotNull("capture of the output mix starts", capture);
        // The host has no audio output to sample (Visualizer's native capture range is missing), so
        // the frame the platform would capture is handed to the capture listener directly.
        byte[] fft = new byte[1024];
        // Each byte is i times 7, wrapped to a signed byte, so the frame is not flat. For example
        // i = 37 gives 259, which is stored as 3.
        for (int i = 0; i < fft.length; i++) fft[i] = (byte) (i * 7);
        // Flags are cleared first, so only a redraw caused by this frame counts.
        for (BaseVisualizer view : views.values()) shadowOf(view).clearWasInvalidated();
        // The frame is passed in with a sampling rate of 44100.
        AudioVisualizer.getInstance().onFftDataCapture(capture, fft, 44100);
        idle(1);
        for (Map.Entry<VisualizeType, BaseVisualizer> entry : views.entrySet()) {
            assertTrue(entry.getKey() + " redraws", shadowOf(entry.getValue()).wasInvalidated());
        }

        AudioVisualizer.setVisualizerHidden(true); // the rhythm button hides it
        // Hiding is saved as a setting and releases the capture, leaving visualizer null.
        assertTrue(SettingStore.getBooleanItem(SettingStore.hideMusicRhythm));
        assertNull(AudioVisualizer.getInstance().visualizer);
    }

    @Test
    public void noCaptureWithoutTheRecordPermission() {
        // No record permission is granted, so the home never creates a capture.
        startHome();
        assertNull(AudioVisualizer.getInstance().visualizer);
    }

    @Test
    public void progressStyleTintsTheMusicPageBar() {
        MainActivity activity = startHome();
        IndexPage.skipPage(IndexPage.MUSIC);
        idle(1);
        IndexMusic page = musicPage(activity);
        // The style index is stored before the event is posted. The page then reads it and tints
        // the bar with progressColors at that index.
        SettingStore.setIntItem(SettingStore.progressStyle, 2);
        AppUtils.postEvent(MusicEvent.PROGRESS_STYLE);
        idle(1);
        ColorStateList tint = page.progressBar.getProgressTintList();
        assertEquals(EventBusManager.progressColors[2], tint.getDefaultColor());
    }

    @Test
    public void longPressOnAThemedVisualizerOpensItsStyleEditor() throws Exception {
        MainActivity activity = startHome();
        // A visualizer of a theme layout (built from XML) carries the long press.
        BaseVisualizer view = new com.ixveza.widget.visualizer.WaveformView(activity, null);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, 400, 200);
        idle(1);
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(view.performLongClick());
        idle(1);
        // counts_bar appears in the window once the style editor is open.
        assertNotNull(activity.getWindow().getDecorView().findViewById(com.ixveza.R.id.counts_bar));
    }

    @Test
    public void aThemedVisualizerWithAColourTheParserDoesNotKnowTakesTheDefaultColours() throws Exception {
        MainActivity activity = startHome();
        // "orange" is no colour name that Color.parseColor knows.
        android.util.AttributeSet attrs = org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(com.ixveza.R.attr.visLightColor, "orange").build();
        BaseVisualizer view = new com.ixveza.widget.visualizer.WaveformView(activity, attrs);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, 400, 200);
        idle(1);
        assertTrue(view.isShown());
        // The unparsable value leaves the default light colours in place, and the view is still
        // shown.
        assertArrayEquals(view.getDefaultLightColors(), view.getVisualizeInfo().getLightColors());
    }
}
