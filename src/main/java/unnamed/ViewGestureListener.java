/*
 * Gesture listener whose behaviour depends on kind. For kind 1, a long press calls the target's
 * long-click listener with its view, and flings return false without reaching super. For kind 0,
 * scrolling asks the target layout's parent not to intercept touches. Every other callback and
 * kind falls through to the default SimpleOnGestureListener handling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.listitem.ListItemLayout;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
  // kind 0: target is a ListItemLayout, kind 1: target is a LongPressTarget
  public final byte kind;
  public final Object target;

  public ViewGestureListener(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
    switch (this.kind) {
      case 1:
        break;
      default:
        return super.onFling(e1, e2, vX, vY);
    }

    return false;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    switch (this.kind) {
      case 1:
        LongPressTarget wrapper = (LongPressTarget) this.target;
        View.OnLongClickListener listener = wrapper.longClickListener;
        if (listener != null) {
          listener.onLongClick(wrapper.view);
        }
        break;
      default:
        super.onLongPress(e);
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v1) {
    switch (this.kind) {
      case 0:
        ListItemLayout lil = (ListItemLayout) this.target;
        if (lil.getParent() != null) {
          // Keeps an enclosing parent from taking over the touch stream while the item is being
          // scrolled.
          lil.getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      default:
        return super.onScroll(e1, e2, v, v1);
    }

    return false;
  }
}
