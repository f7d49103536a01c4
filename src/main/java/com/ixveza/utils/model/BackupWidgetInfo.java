/*
 * Immutable description of a widget backup: a config string, an orientation flag, a minimum width
 * and the set of included widget ids. It can be exported to JSON and has value-based equality.
 */
package com.ixveza.utils.model;

import java.util.Objects;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Gravity2;
import unnamed.JsonUtils;
import unnamed.UiUtils;

public final class BackupWidgetInfo extends UiUtils {
    private final String config;
    private final boolean isLandscape;
    private final int minWidth;
    private final Set<Integer> includeWidgets;

    public BackupWidgetInfo(String config, boolean isLandscape, int minWidth, Set<Integer> includeWidgets) {
        this.config = config;
        this.isLandscape = isLandscape;
        this.minWidth = minWidth;
        // The set is kept as passed in, so later changes by the caller show through
        // includeWidgets, equals and hashCode.
        this.includeWidgets = includeWidgets;
    }

    public String config() {
        return config;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public int minWidth() {
        return minWidth;
    }

    public Set<Integer> includeWidgets() {
        return includeWidgets;
    }

    /**
     * Writes the keys config, landscape, min_width and include_widgets, and returns null if a put
     * throws JSONException.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject result = new JSONObject();
            result.put("config", config);
            result.put("landscape", isLandscape);
            result.put("min_width", minWidth);
            result.put("include_widgets", JsonUtils.toJson(includeWidgets));
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BackupWidgetInfo) {
            BackupWidgetInfo other = (BackupWidgetInfo) o;
            // Set equality ignores element order, so {1,2} equals {2,1}.
            return isLandscape == other.isLandscape && minWidth == other.minWidth
                    && Objects.equals(config, other.config)
                    && Objects.equals(includeWidgets, other.includeWidgets);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The boolean hashes to 1231 or 1237 and is mixed with minWidth by multiplying by 31
        // before the config and widget set are added.
        int hash = Gravity2.combineHash(((isLandscape ? 1231 : 1237) * 31 + minWidth) * 31, 31, config);
        return Objects.hashCode(includeWidgets) + hash;
    }

    @Override
    public final String toString() {
        Object[] values = {config, isLandscape, minWidth, includeWidgets};
        // The names must stay aligned with values, one per field.
        String[] names = "config;isLandscape;minWidth;includeWidgets".split(";");
        StringBuilder builder = new StringBuilder("BackupWidgetInfo[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
