/*
 * Wraps a WidgetGroupInfo so equality and hashing follow the info alone. Two keys holding equal
 * infos are interchangeable as map or set keys.
 */
package unnamed;

import com.ixveza.widget3.model.WidgetGroupInfo;

public final class WidgetGroupKey extends UiUtils {
    public final WidgetGroupInfo info;

    public WidgetGroupKey(WidgetGroupInfo info) {
        this.info = info;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Null or any other class gives false, because instanceof is false for both.
        if(other instanceof WidgetGroupKey) {
            WidgetGroupKey otherKey = (WidgetGroupKey)other;
            WidgetGroupInfo thisInfo = this.info;
            // Requires a non-null info on this key, since equals is called on it.
            if(thisInfo.equals(otherKey.info)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Matches equals: keys with equal infos get equal hashes.
        return this.info.hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = new Object[]{this.info};
        // Splitting "Y" on ";" gives one name, paired by index with values. The output is
        // "WidgetGroupKey[Y=" + info + "]".
        String[] keyFields = "Y".length() == 0 ? new String[0] : "Y".split(";");
        StringBuilder sb = new StringBuilder(WidgetGroupKey.class.getSimpleName());
        sb.append("[");
        for(int i = 0; i < keyFields.length; ++i) {
            sb.append(keyFields[i]);
            sb.append("=");
            sb.append(values[i]);
            if(i != keyFields.length - 1) {
                sb.append(", ");
            }
        }

        return sb.append("]").toString();
    }

}
