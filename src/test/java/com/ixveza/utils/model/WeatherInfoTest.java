package com.ixveza.utils.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixveza.utils.enums.TempUnit;

import org.junit.Test;

/**
 * The weather cards show the server's Celsius temperature in the chosen unit: Fahrenheit is
 * converted (truncated), the unit sign can be hidden behind a bare degree sign, and the "?" shown
 * while a refresh runs is kept.
 */
public class WeatherInfoTest {

    @Test
    public void temperatureFollowsTheChosenUnit() {
        assertEquals("21.5℃", WeatherInfo.formatTemperature("21.5", TempUnit.CELSIUS, false));
        assertEquals("70℉", WeatherInfo.formatTemperature("21.5", TempUnit.FAHRENHEIT, false));
        assertEquals("-40°", WeatherInfo.formatTemperature("-40", TempUnit.FAHRENHEIT, true));
        assertEquals("?℉", WeatherInfo.formatTemperature("?", TempUnit.FAHRENHEIT, false));
        assertNull(WeatherInfo.formatTemperature("", TempUnit.CELSIUS, false));
    }
}
