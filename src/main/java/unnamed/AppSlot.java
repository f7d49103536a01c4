/*
 * Value object pairing an app with its position, compared and hashed on both fields together.
 */
package unnamed;

import com.ixveza.utils.model.AppInfo;

public final class AppSlot extends UiUtils {
    public final AppInfo app;
    public final int position;

    public AppSlot(int i, AppInfo appInfo) {
        this.app = appInfo;
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AppSlot)) {
            return false;
        }
        AppSlot appSlot = (AppSlot) obj;
        // Equal only when both the position and the app match; app must be non-null or this
        // throws.
        if (this.position != appSlot.position || !this.app.equals(appSlot.app)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: an app hashing to 7 at position 2 gives 7 + 2 × 31 = 69; a null app throws
        // here.
        return this.app.hashCode() + this.position * 31;
    }

    @Override
    public final String toString() {
        Object[] objArr = {this.app, Integer.valueOf(this.position)};
        // Labels pair with objArr by index, so the result reads AppSlot[Y=<app>, S=<position>]; a
        // new field needs a label added in the same order.
        String[] split = "Y;S".length() == 0 ? new String[0] : "Y;S".split(";");
        StringBuilder sb = new StringBuilder(AppSlot.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
