package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.IndexModeType;

/** Start-up mode 3 of the create-mode home: opens the spare home once the container exists. */
public final class IndexModeSetup {
    public final Context context;

    public IndexModeSetup(Context context) {
        this.context = context;
    }

    public void apply() {
        DisplayUtils.postEvent(IndexModeType.SPARE_HOME_MODE);
    }
}
