/*
 * Two action values, RELOAD_KEYEX_LIST and TYR_STOP_SELF, with no data of their own.
 */
package unnamed;

public enum KeyexAction {
    RELOAD_KEYEX_LIST,
    TYR_STOP_SELF
}
