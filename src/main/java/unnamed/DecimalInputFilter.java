/*
 * Input filter that accepts an edit only if the resulting text is a decimal within the digit
 * limits.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {
    public final Pattern pattern;

    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        this.pattern = Pattern.compile("^[0-9]{0," + maxIntegerDigits + "}(\\.[0-9]{0," + maxDecimalDigits + "})?$");
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str = ((Object) source.subSequence(start, end)) + "";
        // Checks the text as it would read after the edit; returning null keeps the edit and
        // returning an empty string rejects it. With limits 3 and 2, typing 5 after 12.3 gives
        // 12.35, which passes.
        if (this.pattern.matcher(((Object) dest.subSequence(0, dstart)) + str + ((Object) dest.subSequence(dend, dest.length()))).matches()) {
            return null;
        }
        return "";
    }
}
