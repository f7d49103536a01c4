/*
 * Draws fast-scroll thumbs and tracks over a RecyclerView and turns thumb drags into scrollBy
 * calls. Touch events move state between hidden, visible and dragging through setState, which
 * fades the bars in with the shared animator and posts or cancels hideRunnable. onDrawOver draws
 * only while the cached view size matches the list and the fade is not out; a size change stores
 * the new size and resets to hidden. Thumb centers and lengths live in fields that the hit tests,
 * the drawing and the drag math all read.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollHelper extends RecyclerItemDecoration implements TouchListener {
  /**
   * Set on the vertical thumb drawable while dragging and replaced with the empty set when the
   * drag ends.
   */
  public static final int[] PRESSED_STATE_SET = new int[] {android.R.attr.state_pressed};
  public static final int[] EMPTY_STATE_SET = new int[] {};

  private static final int STATE_HIDDEN = 0;
  private static final int STATE_VISIBLE = 1;
  private static final int STATE_DRAGGING = 2;

  private static final int DRAG_X = 1;
  private static final int DRAG_Y = 2;

  private static final int ANIMATION_STATE_OUT = 0;
  private static final int ANIMATION_STATE_FADING_IN = 1;

  /**
   * Size cached from the list; onDrawOver compares it with the live size every frame, and the hit
   * tests and drag clamps measure against it.
   */
  public int viewWidth = 0;
  public int viewHeight = 0;
  // Whether the vertical scrollbar is currently visible.
  public boolean verticalVisible = false;
  // Whether the horizontal scrollbar is currently visible.
  public boolean horizontalVisible = false;
  // The current state of the scrollbar: hidden, visible or dragging.
  public byte state = STATE_HIDDEN;
  // The current drag state: not dragging, dragging horizontally, dragging
  // vertically.
  public byte dragState = 0;

  public final int verticalThumbWidth;
  public final int verticalTrackWidth;
  public final int horizontalThumbHeight;
  public final int horizontalTrackHeight;
  /**
   * Reused drag bounds [margin, size - margin], refilled on every move before computeScrollDelta
   * reads them.
   */
  public final int[] verticalRange = new int[2];
  public final int[] horizontalRange = new int[2];
  /**
   * Fade progress from 0 to 1; show restarts it from its current value, so an interrupted fade
   * continues without a jump.
   */
  public final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
  public final StateListDrawable verticalThumbDrawable;
  // The view to which the scrollbar is attached.
  public RecyclerView recyclerView;
  public final Drawable verticalTrackDrawable;
  public final StateListDrawable horizontalThumbDrawable;
  public final Drawable horizontalTrackDrawable;
  public final int minimumRange;
  // Distance kept from the view edges while dragging.
  public final int margin;
  /**
   * Fade state read by show and onDrawOver; 0 suppresses all drawing.
   */
  public byte animationState = ANIMATION_STATE_OUT;
  public int verticalThumbLength;
  /**
   * Posted with a delay when the bars become visible or a drag ends, and removed when a drag
   * starts and before every repost, so at most one is pending.
   */
  public final DispatchRunnable3 hideRunnable = new DispatchRunnable3(this, (byte) 14);
  // Center of the vertical thumb.
  public int verticalThumbOffset;
  public int horizontalThumbLength;
  /**
   * Last pointer coordinate consumed by a drag; the next accepted move's scroll is measured from
   * it, and ACTION_UP zeroes it.
   */
  public float verticalDragPosition;
  public float horizontalDragPosition;
  // Center of the horizontal thumb.
  public int horizontalThumbOffset;

  public FastScrollHelper(
      RecyclerView targetView,
      StateListDrawable verticalThumbDrawable,
      Drawable verticalTrackDrawable,
      StateListDrawable horizontalThumbDrawable,
      Drawable horizontalTrackDrawable,
      int defaultWidth,
      int minimumRange,
      int margin) {
    TabSyncScrollListener scrollListener = new TabSyncScrollListener(this, (byte) 0);
    this.verticalThumbDrawable = verticalThumbDrawable;
    this.verticalTrackDrawable = verticalTrackDrawable;
    this.horizontalThumbDrawable = horizontalThumbDrawable;
    this.horizontalTrackDrawable = horizontalTrackDrawable;
    // Each of the four sizes is at least defaultWidth, e.g. a default of 8 with an intrinsic size
    // of 4 gives 8.
    this.verticalThumbWidth =
            Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
    this.verticalTrackWidth =
            Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
    this.horizontalThumbHeight =
            Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
    this.horizontalTrackHeight =
            Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
    this.minimumRange = minimumRange;
    this.margin = margin;
    this.verticalThumbDrawable.setAlpha(255);
    this.verticalTrackDrawable.setAlpha(255);
    this.animator.addListener(new AnimatorEndListener(this, (byte) 1));
    this.animator.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 3));

    // Detach from the previous view, then attach to the new one.
    RecyclerView recyclerView = this.recyclerView;
    // Attaching to the list already held does nothing; otherwise the links to the previous list,
    // including a pending hideRunnable, are removed before the new list is stored and linked.
    if (recyclerView != targetView) {
      if (recyclerView != null) {
        recyclerView.g0(this);
        this.recyclerView.r.remove(this);
        if ((this.recyclerView.t == this)) {
          this.recyclerView.t = null;
        }

        if ((this.recyclerView.t0 != null)) {
          this.recyclerView.t0.remove(scrollListener);
        }

        this.recyclerView.removeCallbacks(this.hideRunnable);
      }

      this.recyclerView = targetView;
      this.recyclerView.O(this);
      this.recyclerView.r.add(this);
      this.recyclerView.P(scrollListener);
    }
  }

  // Converts a thumb movement into a scroll distance, or 0 if the result would be out of range.
  public static int computeScrollDelta(
          float offsetStart, float offsetEnd, int[] dragRange, int scrollRange, int scrollOffset,
          int effectiveViewSize) {
    // Maps thumb travel onto content travel: a drag range of [10, 1010] spans 1000 px, content
    // range 5000 with view size 1000 leaves 4000, so a 50 px move gives 200. If offset plus delta
    // reaches 4000 or drops below 0 the whole move is dropped rather than clamped; an empty drag
    // range also gives 0.
    int scrollableRange = dragRange[1] - dragRange[0];
    if ((scrollableRange != 0)) {
      int availableSpace = scrollRange - effectiveViewSize;
      int rawDelta = (int) (((offsetEnd - offsetStart) / (float) scrollableRange) * availableSpace);
      int newOffset = scrollOffset + rawDelta;
      if (!(newOffset >= availableSpace || newOffset < 0)) {
        return rawDelta;
      }
    }

    return 0;
  }

  /**
   * Starts a fade-in only from animation state 0 or 3, and 3 first cancels the running animation;
   * any other state returns at once. The fade runs from the current animated value to 1 over 500
   * ms, e.g. from 0.4 if a fade-out was cut short.
   */
  public final void show() {
    byte state = this.animationState;
    ValueAnimator animator = this.animator;
    if (!(state == 0)) {
      if (!(state == 3)) {
        return;
      }

      animator.cancel();
    }

    this.animationState = ANIMATION_STATE_FADING_IN;
    animator.setFloatValues((float) animator.getAnimatedValue(), 1.0F);
    animator.setDuration(500L);
    animator.setStartDelay(0L);
    animator.start();
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    // Claims the gesture only for a down on a thumb while visible, or for every event while
    // dragging, so the list does not scroll itself under a drag.
    int state = this.state;
    if (state == 1) {
      boolean verticalHit = this.isPointInVerticalThumb(ev.getX(), ev.getY());
      boolean horizontalHit = this.isPointInHorizontalThumb(ev.getX(), ev.getY());
      if (ev.getAction() == MotionEvent.ACTION_DOWN && (verticalHit || horizontalHit)) {
        // When both thumbs are hit at once, the horizontal drag wins.
        if (horizontalHit) {
          this.dragState = DRAG_X;
          this.horizontalDragPosition = (int) ev.getX();
        } else if (verticalHit) {
          this.dragState = DRAG_Y;
          this.verticalDragPosition = (int) ev.getY();
        }

        this.setState(STATE_DRAGGING);
        return true;
      }
    } else if (state == 2) {
      return true;
    }

    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView view, MotionEvent ev) {
    // Touches are ignored while hidden; a down on a thumb starts a drag the same way
    // onInterceptTouchEvent does.
    if (this.state == 0) {
      return;
    }

    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      boolean verticalHit = this.isPointInVerticalThumb(ev.getX(), ev.getY());
      boolean horizontalHit = this.isPointInHorizontalThumb(ev.getX(), ev.getY());
      if (verticalHit || horizontalHit) {
        if (horizontalHit) {
          this.dragState = DRAG_X;
          this.horizontalDragPosition = (int) ev.getX();
        } else if (verticalHit) {
          this.dragState = DRAG_Y;
          this.verticalDragPosition = (int) ev.getY();
        }

        this.setState(STATE_DRAGGING);
      }
    } else if (ev.getAction() == MotionEvent.ACTION_UP && this.state == STATE_DRAGGING) {
      // Ending a drag zeroes both stored positions and returns to visible, which schedules the
      // delayed hide.
      this.verticalDragPosition = 0.0F;
      this.horizontalDragPosition = 0.0F;
      this.setState(STATE_VISIBLE);
      this.dragState = 0;
    } else if (ev.getAction() == MotionEvent.ACTION_MOVE && this.state == STATE_DRAGGING) {
      this.show();
      byte dragState = this.dragState;
      RecyclerView recyclerView = this.recyclerView;
      int margin = this.margin;
      if (dragState == DRAG_X) {
        float x = ev.getX();
        int[] dragRange = this.horizontalRange;
        dragRange[0] = margin;
        dragRange[1] = this.viewWidth - margin;
        // The pointer is clamped into [margin, width - margin], e.g. margin 10 and width 500 turn
        // x 520 into 490.
        float newPosition = Math.max(margin, Math.min(dragRange[1], x));
        float thumbOffset = this.horizontalThumbOffset;
        // A move within 2 px of the thumb center is skipped and leaves the drag position
        // unchanged, so the next accepted move is measured from the last accepted one.
        if (!(Math.abs(thumbOffset - newPosition) < 2.0F)) {
          int scrollPixels =
              computeScrollDelta(
                  this.horizontalDragPosition,
                  newPosition,
                  dragRange,
                  recyclerView.computeHorizontalScrollRange(),
                  recyclerView.computeHorizontalScrollOffset(),
                  this.viewWidth);
          // A zero delta scrolls nothing, but the drag position still advances to the new pointer.
          if (!(scrollPixels == 0)) {
            recyclerView.scrollBy(scrollPixels, 0);
          }

          this.horizontalDragPosition = newPosition;
        }
      }

      if ((this.dragState == DRAG_Y)) {
        float y = ev.getY();
        int[] dragRange = this.verticalRange;
        dragRange[0] = margin;
        dragRange[1] = this.viewHeight - margin;
        // Same clamp and 2 px threshold as the horizontal branch, on the y axis against
        // viewHeight.
        float newPosition = Math.max(margin, Math.min(dragRange[1], y));
        float thumbOffset = this.verticalThumbOffset;
        if (!(Math.abs(thumbOffset - newPosition) < 2.0F)) {
          int scrollPixels =
              computeScrollDelta(
                  this.verticalDragPosition,
                  newPosition,
                  dragRange,
                  recyclerView.computeVerticalScrollRange(),
                  recyclerView.computeVerticalScrollOffset(),
                  this.viewHeight);
          if (!(scrollPixels == 0)) {
            recyclerView.scrollBy(0, scrollPixels);
          }

          this.verticalDragPosition = newPosition;
        }
      }
    }
  }

  /**
   * Layout direction 1 (right-to-left) puts the vertical bar at the left edge, so x must be at
   * most the thumb width; otherwise x must lie in the right strip of that width. y must then be
   * within half a length of the center, e.g. center 300 and length 100 accept 250 to 350
   * inclusive.
   */
  public final boolean isPointInVerticalThumb(float x, float y) {
    int direction = this.recyclerView.getLayoutDirection();
    boolean inTrack;
    if (direction == 1) {
      inTrack = x <= this.verticalThumbWidth;
    } else {
      inTrack = x >= this.viewWidth - this.verticalThumbWidth;
    }

    if (inTrack) {
      if ((y >= (float) (this.verticalThumbOffset - (this.verticalThumbLength / 2))
          && y <= (float) (this.verticalThumbOffset + (this.verticalThumbLength / 2)))) {
        return true;
      }
    }

    return false;
  }

  /**
   * The horizontal bar occupies the bottom strip of horizontalThumbHeight; x must lie within half
   * the thumb length of its center.
   */
  public final boolean isPointInHorizontalThumb(float x, float y) {
    if (!(y >= this.viewHeight - this.horizontalThumbHeight)) {
      return false;
    }

    if (x >= (float) (this.horizontalThumbOffset - (this.horizontalThumbLength / 2))
        && x <= (float) (this.horizontalThumbOffset + (this.horizontalThumbLength / 2))) {
      return true;
    }

    return false;
  }

  @Override
  public final void onDrawOver(Canvas canvas, RecyclerView parent) {
    int width = this.viewWidth;
    RecyclerView recyclerView = this.recyclerView;
    // On the first frame or after a resize, the new size is stored and state reset to hidden, so
    // nothing is drawn that frame.
    if (!(width != recyclerView.getWidth()) && !(this.viewHeight != recyclerView.getHeight())) {
      if (!(this.animationState == ANIMATION_STATE_OUT)) {
        if (this.verticalVisible) {
          // These locals hold the bar's left x and the thumb's top y.
          int verticalThumbWidth = this.viewWidth - this.verticalThumbWidth;
          int verticalThumbLength = this.verticalThumbOffset - (this.verticalThumbLength / 2);
          Drawable thumb = this.verticalThumbDrawable;
          thumb.setBounds(0, 0, this.verticalThumbWidth, this.verticalThumbLength);
          Drawable track = this.verticalTrackDrawable;
          track.setBounds(0, 0, this.verticalTrackWidth, this.viewHeight);
          // Both branches undo every translate and scale, so the horizontal bar starts from the
          // untouched canvas. In right-to-left the track stays at x 0, and the thumb is shifted
          // right by its width and flipped on x, so it still covers 0 to that width.
          if (recyclerView.getLayoutDirection() == 1) {
            // Right-to-left: mirror the thumb at the left edge.
            track.draw(canvas);
            canvas.translate((float) this.verticalThumbWidth, (float) verticalThumbLength);
            canvas.scale(-1.0F, 1.0F);
            thumb.draw(canvas);
            canvas.scale(-1.0F, 1.0F);
            canvas.translate((float) (-this.verticalThumbWidth), (float) (-verticalThumbLength));
          } else {
            canvas.translate((float) verticalThumbWidth, 0.0F);
            track.draw(canvas);
            canvas.translate(0.0F, (float) verticalThumbLength);
            thumb.draw(canvas);
            canvas.translate((float) (-verticalThumbWidth), (float) (-verticalThumbLength));
          }
        }

        if (this.horizontalVisible) {
          // These locals hold the bar's top y and the thumb's left x; the track spans the full
          // view width.
          int viewHeight = this.viewHeight - this.horizontalThumbHeight;
          int horizontalThumbLength = this.horizontalThumbOffset - (this.horizontalThumbLength / 2);
          Drawable thumb = this.horizontalThumbDrawable;
          thumb.setBounds(0, 0, this.horizontalThumbLength, this.horizontalThumbHeight);
          Drawable track = this.horizontalTrackDrawable;
          track.setBounds(0, 0, this.viewWidth, this.horizontalTrackHeight);
          canvas.translate(0.0F, (float) viewHeight);
          track.draw(canvas);
          canvas.translate((float) horizontalThumbLength, 0.0F);
          thumb.draw(canvas);
          canvas.translate((float) (-horizontalThumbLength), (float) (-viewHeight));
        }
      }
    } else {
      this.viewWidth = recyclerView.getWidth();
      this.viewHeight = recyclerView.getHeight();
      this.setState(STATE_HIDDEN);
    }
  }

  /**
   * Each check compares the requested state with the old this.state, which is overwritten only at
   * the end. Entering a drag sets the pressed look and cancels the pending hide; leaving a drag
   * clears it and reposts the hide after 1200 ms; becoming visible otherwise reposts it after 1500
   * ms. Hidden only invalidates, and any other state calls show.
   */
  public final void setState(int state) {
    View view = this.recyclerView;
    DispatchRunnable3 runnable = this.hideRunnable;
    Drawable drawable = this.verticalThumbDrawable;
    if ((state == 2 && this.state != 2)) {
      drawable.setState(PRESSED_STATE_SET);
      view.removeCallbacks(runnable);
    }

    if (state == 0) {
      view.invalidate();
    } else {
      this.show();
    }

    if ((this.state == 2) && state != 2) {
      drawable.setState(EMPTY_STATE_SET);
      view.removeCallbacks(runnable);
      view.postDelayed(runnable, 1200L);
    } else if (state == 1) {
      view.removeCallbacks(runnable);
      view.postDelayed(runnable, 1500L);
    }

    this.state = (byte) state;
  }
}
