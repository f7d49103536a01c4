/*
 * Holds weather text for display, built through chained setters that start from build(). The
 * temperature is kept as a raw Celsius string. getTemperature converts it and adds a suffix on
 * every read, following the stored unit and hide-suffix settings. toJSONObject and toString expose
 * the raw value instead.
 */
package com.ixveza.utils.model;

import android.text.TextUtils;

import com.ixveza.utils.enums.TempUnit;

import org.json.JSONObject;

import unnamed.DoubleReducer;
import unnamed.Gravity2;
import unnamed.SettingStore;
import unnamed.UiUtils;

public class WeatherInfo {

    private String description;
    private String iconUrl;
    private String temperature;
    private String address;

    private WeatherInfo() {
    }

    public static WeatherInfo build() {
        return new WeatherInfo();
    }

    /**
     * Empty input yields "0", and the placeholder "?" passes through unchanged. Otherwise the
     * result is truncated toward zero: "25" gives 77, and "-1" gives 30.2, cut to 30. Non-numeric
     * text other than "?" makes parseDouble throw NumberFormatException.
     */
    private static String celsiusToFahrenheit(String temp) {
        if (TextUtils.isEmpty(temp)) {
            return "0";
        }
        if (temp.equals("?")) {
            return "?";
        }
        double celsius = Double.parseDouble(temp);
        return String.valueOf((int) (celsius * 9.0 / 5.0 + 32.0));
    }

    /**
     * Returns null for null or empty input; removedSuffix replaces the unit's own suffix with a
     * bare degree sign.
     */
    public static String formatTemperature(String temperature, TempUnit unit, boolean removedSuffix) {
        if (TextUtils.isEmpty(temperature)) {
            return null;
        }
        String suffix = removedSuffix ? "°" : unit.unit();
        return switch (unit) {
            case FAHRENHEIT -> Gravity2.concat(new StringBuilder(), celsiusToFahrenheit(temperature),
                    suffix);
            case CELSIUS -> UiUtils.joinStrings(temperature, suffix);
            default -> {
                DoubleReducer.noWhenBranchMatched();
                yield null;
            }
        };
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTemperature() {
        // The settings are read on every call, so a unit change shows without rebuilding this
        // object.
        boolean removedSuffix = SettingStore.getBooleanItem(SettingStore.weatherTempUnitHide);
        return formatTemperature(temperature, TempUnit.getTempUnit(), removedSuffix);
    }

    public WeatherInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public WeatherInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public WeatherInfo setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public WeatherInfo setTemperature(String temperature) {
        this.temperature = temperature;
        return this;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys match the field names, and the temperature goes in raw, not converted or
            // suffixed.
            jsonObject.put("description", description);
            jsonObject.put("temperature", temperature);
            jsonObject.put("iconUrl", iconUrl);
            jsonObject.put("address", address);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return Gravity2.concat(new StringBuilder("WeatherInfo{description='").append(description).append('\'')
                .append(", temperature='").append(temperature).append('\'').append(", iconUrl='").append(iconUrl).append('\'')
                .append(", address='"), address, "'}");
    }
}
