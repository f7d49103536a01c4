package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.ixveza.utils.enums.TaskViewId;
import com.ixveza.utils.enums.TaskViewIdVer;

/** The embed slots of the current screen orientation: landscape and portrait keep their own. */
public abstract class EmbedSlotStore {
    public static TaskViewConfig[] getSlots(Context context) {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape ? TaskViewId.values() : TaskViewIdVer.values();
    }
}
