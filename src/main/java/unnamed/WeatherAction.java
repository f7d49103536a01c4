/*
 * Two constants, SHOW_TEMP_UNIT and REFRESH_WEATHER, with no fields or behaviour.
 */
package unnamed;

public enum WeatherAction {
    SHOW_TEMP_UNIT,
    REFRESH_WEATHER
}
