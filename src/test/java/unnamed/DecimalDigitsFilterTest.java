package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;
import android.text.InputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The digit limits of the banner time inputs (seconds with two integer digits and one decimal). */
@RunWith(RobolectricTestRunner.class)
public class DecimalDigitsFilterTest {
    private static CharSequence type(InputFilter filter, String current, String typed) {
        SpannableStringBuilder dest = new SpannableStringBuilder(current);
        return filter.filter(typed, 0, typed.length(), dest, dest.length(), dest.length());
    }

    @Test
    public void keepsEditsWithinTheDigitLimits() {
        DecimalDigitsFilter filter = new DecimalDigitsFilter(2, 1);
        assertNull(type(filter, "1", "2"));
        assertNull(type(filter, "12.", "5"));
        // A third integer digit and a second decimal are dropped.
        assertEquals("", type(filter, "12", "3"));
        assertEquals("", type(filter, "3.5", "1"));
    }

    @Test
    public void insertionInTheMiddleCountsTheWholeResult() {
        DecimalDigitsFilter filter = new DecimalDigitsFilter(2, 1);
        SpannableStringBuilder dest = new SpannableStringBuilder("3.5");
        // Typing "1" before the point of "3.5" gives "31.5": allowed; "9" before "31.5" is not.
        assertNull(filter.filter("1", 0, 1, dest, 1, 1));
        assertEquals("", filter.filter("9", 0, 1, new SpannableStringBuilder("31.5"), 0, 0));
    }
}
