package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for decimal numbers: at most integerDigits digits before the point and
 * decimalDigits after it. An edit that would break either limit is dropped.
 */
public final class DecimalDigitsFilter implements InputFilter {
    public final int integerDigits;
    public final int decimalDigits;

    public DecimalDigitsFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        int integerLength = point < 0 ? result.length() : point;
        if (integerLength > integerDigits) {
            return "";
        }
        if (point >= 0 && result.length() - point - 1 > decimalDigits) {
            return "";
        }
        return null;
    }
}
