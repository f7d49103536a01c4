package unnamed;

import com.ixveza.utils.enums.DotsEvent;

/**
 * The action a tap or long press on the floating dots runs, with the app to open for OPEN_APP
 * (empty for the other events).
 */
public final class DotsAction {
    public final DotsEvent type;
    public final String appName;

    public DotsAction(DotsEvent type, String appName) {
        this.type = type;
        this.appName = appName;
    }
}
