/*
 * Callback pair for menu items: one reports a selection change with a boolean result, one sets a
 * selected flag.
 */
package unnamed;

public interface SelectionListener {
    boolean onSelectionChanged(MenuBuilder2 menuItem);

    void setSelected(MenuBuilder2 menuItem, boolean selected);
}
