/*
 * Enum holding a single constant, CHECK_TIRE_PRES_SET.
 */
package unnamed;

public enum TirePresCheckAction {
    CHECK_TIRE_PRES_SET
}
