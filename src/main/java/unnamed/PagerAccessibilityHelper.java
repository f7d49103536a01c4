/*
 * Keeps a ViewPager2's accessibility page actions in step with its state. updatePageActions strips
 * all four page-action ids, then, when the adapter reports items and the pager's t flag is set,
 * adds next and previous actions bound to the shared NextPageAction and PrevPageAction handlers.
 * Horizontal pagers use page right and left, swapped for right-to-left layouts; vertical ones use
 * page down and up.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerAccessibilityHelper {
  public final ViewPager2 pager;
  public final NextPageAction nextPageAction;
  public final PrevPageAction prevPageAction;
  public ObserverAdapter delegate;

  public PagerAccessibilityHelper(ViewPager2 vp) {
    this.pager = vp;
    this.nextPageAction = new NextPageAction(this);
    this.prevPageAction = new PrevPageAction(this);
  }

  public final void updatePageActions() {
    ViewPager2 vp = this.pager;
    int rtlLeft = android.R.id.accessibilityActionPageLeft;
    // All four ids are removed on each call so actions left from an earlier orientation, direction
    // or position do not linger.
    ViewCompatUtils.removeAction(vp, rtlLeft);
    ViewCompatUtils.setAccessibilityState(vp, 0);
    int rtlRight = android.R.id.accessibilityActionPageRight;
    ViewCompatUtils.removeAction(vp, rtlRight);
    ViewCompatUtils.setAccessibilityState(vp, 0);
    int up = android.R.id.accessibilityActionPageUp;
    ViewCompatUtils.removeAction(vp, up);
    ViewCompatUtils.setAccessibilityState(vp, 0);
    int down = android.R.id.accessibilityActionPageDown;
    ViewCompatUtils.removeAction(vp, down);
    ViewCompatUtils.setAccessibilityState(vp, 0);
    if(vp.getAdapter() != null) {
      int itemCount = vp.getAdapter().R();
      if(itemCount != 0 && vp.t) {
        NextPageAction next = nextPageAction;
        PrevPageAction prev = prevPageAction;
        if(vp.getOrientation() == 0) {
          boolean isRtl = vp.W();
          // When W() is true, next uses page left and previous uses page right.
          int nextToUse = isRtl?rtlLeft:rtlRight;
          int prevToUse = isRtl?rtlRight:rtlLeft;
          // Next is added only while G is below itemCount - 1: with 5 items, G from 0 to 3 gets it
          // and 4 does not. Previous needs G above 0.
          if(vp.G < itemCount - 1) {
            ViewCompatUtils.addAction(vp, new AccessibilityAction(nextToUse, null), null, next);
          }

          if(vp.G > 0) {
            ViewCompatUtils.addAction(vp, new AccessibilityAction(prevToUse, null), null, prev);
          }
        } else {
          if(vp.G < itemCount - 1) {
            ViewCompatUtils.addAction(vp, new AccessibilityAction(down, null), null, next);
          }

          if(vp.G > 0) {
            ViewCompatUtils.addAction(vp, new AccessibilityAction(up, null), null, prev);
          }
        }
      }
    }
  }

  public void onRvInitializeAccessibilityEvent(AccessibilityEvent event) {
    event.setSource(this.pager);
    event.setClassName("androidx.viewpager.widget.ViewPager");
  }
}
