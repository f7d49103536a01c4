package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.R;

/** One log line: its tag and message, and under it date, time and process-thread ids. */
public final class InfoTextHolder extends ViewHolderBase {
    public final TextView primaryText;
    public final TextView secondaryText;

    public InfoTextHolder(ViewGroup parent) {
        super(parent, R.layout.item_log_line);
        primaryText = (TextView) findView(R.id.log_line_text);
        secondaryText = (TextView) findView(R.id.log_line_info);
    }
}
