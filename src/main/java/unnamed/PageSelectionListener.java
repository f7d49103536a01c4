/*
 * Single-method callback that receives a page position and its item object.
 */
package unnamed;

public interface PageSelectionListener {
    void onPageSelected(int position, Object item);
}
