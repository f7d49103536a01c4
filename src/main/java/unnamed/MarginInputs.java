package unnamed;

import android.content.Context;

import com.ruffian.library.widget.REditText;

/**
 * The inputs of the floating-app margin dialog; MultiListener mode 21 saves them.
 */
public final class MarginInputs {
    public final Context context;
    public final REditText topInput;
    public final REditText leftInput;

    public MarginInputs(Context context, REditText topInput, REditText leftInput) {
        this.context = context;
        this.topInput = topInput;
        this.leftInput = leftInput;
    }
}
