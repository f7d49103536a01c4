/*
 * Binds one LogcatLine through InfoTextAdapter and checks the row text. The primary text is the
 * tag followed directly by the message, whose leading colon is part of the stored message. The
 * secondary text is date, time and the two ids joined by a hyphen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoTextAdapterTest {

    /** The log-filter list shows each line's tag and message, and under it date, time and ids. */
    @Test
    public void logLineRow() {
        Context context = RuntimeEnvironment.getApplication();
        InfoTextAdapter adapter = new InfoTextAdapter();
        adapter.setMeasureKey(new LogcatLine("12-18", "10:00:00.000", 1234, 5678, 'D', "KeyHandler", ": keycode=87"));
        // One setMeasureKey call leaves the adapter with exactly one row.
        assertEquals(1, adapter.getItemCount());

        // View type 0 is passed, and the holder is cast to reach its two text views.
        InfoTextHolder holder = (InfoTextHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("KeyHandler: keycode=87", holder.primaryText.getText().toString());
        assertEquals("12-18 10:00:00.000 1234-5678", holder.secondaryText.getText().toString());
    }
}
