/*
 * Shows a PhotoViewerDialog, built with two empty strings, over a started home activity. It then
 * checks that tapping the view with id close hides the dialog; that view is found through the
 * activity's decor view. tearDown clears all DialogX dialogs before it destroys the activity.
 */
package com.ixveza.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.PhotoViewerDialog;

/** The photo viewer (PhotoViewerDialog, which no screen opens yet) over the home: its close button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PhotoViewTest {
    private ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        BaseDialog.cleanAll();
        home.pause().stop().destroy();
    }

    @Test
    public void closeButtonClosesTheViewer() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Five simulated seconds let the home's start-up work, posted to the main looper, run
        // before the viewer is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PhotoViewerDialog viewer = new PhotoViewerDialog("", "");
        viewer.show();
        // One more simulated second runs whatever show posted before isShow is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isShow());
        Finger.tap(home.get().getWindow().getDecorView().findViewById(R.id.close));
        assertFalse(viewer.isShow());
    }
}
