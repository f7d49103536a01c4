/*
 * Holds flags, a length that starts at -1, and an array of input filters that grows by one on each
 * add.
 */
package unnamed;

import android.text.InputFilter;

import java.util.Arrays;

public final class InputFilterHolder {
    public short flags;
    public int length = -1;
    public InputFilter[] filters;

    /**
     * filters stays null until the first add. Each later add copies the filters into a new array
     * one element longer and puts the new filter in the last slot.
     */
    public final void addFilter(DecimalDigitsFilter lengthFilter) {
        InputFilter[] inputFilterArr = this.filters;
        if (inputFilterArr == null) {
            this.filters = new InputFilter[]{lengthFilter};
            return;
        }
        InputFilter[] copyOf = Arrays.copyOf(inputFilterArr, inputFilterArr.length + 1);
        this.filters = copyOf;
        copyOf[copyOf.length - 1] = lengthFilter;
    }
}
