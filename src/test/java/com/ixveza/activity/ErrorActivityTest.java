/*
 * Opens ErrorActivity with a "logPath" extra and reads back what its error text shows. shownText
 * builds and sets up one activity per call, then polls until text appears. The test runs it twice:
 * once with a real log file, whose bytes must come back unchanged, and once with an empty path.
 */
package com.ixveza.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The crash hand-off opens ErrorActivity with the log's path, and the screen shows the log. */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    /**
     * Returns the shown text, or an empty string if nothing appears within about 2 s (200 rounds
     * of 10 ms).
     */
    private String shownText(String logPath) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class).putExtra("logPath", logPath);
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        TextView text = (TextView) activity.binding.errorText;
        // The log is read on the IO pool and shown through the main thread.
        for (int i = 0; i < 200 && text.getText().length() == 0; i++) {
            // The sleep gives the IO pool's thread time to read the file, and idle() then runs the
            // update it posted to the main looper. Without idle() the posted result would never
            // reach the TextView.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text.getText().toString();
    }

    @Test
    public void showsTheCrashLogAndSaysSoWhenThereIsNone() throws Exception {
        File log = File.createTempFile("crash", ".log");
        String trace = "java.lang.IllegalStateException: boom\n\tat com.ixveza.App.onCreate(App.java:1)\n";
        Files.write(log.toPath(), trace.getBytes(StandardCharsets.UTF_8));
        assertEquals(trace, shownText(log.getPath()));
        // An empty path has no file to read, so the screen falls back to this fixed message
        // instead of staying blank.
        assertEquals("The error content is empty", shownText(""));
    }
}
