/*
 * Page change callbacks whose default bodies do nothing, so a subclass overrides only those it
 * needs.
 */
package unnamed;

public abstract class PageChangeAdapter {
    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
    }
}
