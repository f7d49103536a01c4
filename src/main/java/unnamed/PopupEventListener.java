/*
 * Joins TouchCallback and ListUpdater into one type without adding any methods.
 */
package unnamed;

public interface PopupEventListener extends TouchCallback, ListUpdater {}
