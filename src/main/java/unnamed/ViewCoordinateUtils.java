package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewCoordinateUtils {
  public static final ThreadLocal<Matrix> matrixLocal = new ThreadLocal<>();
  public static final ThreadLocal<RectF> rectFLocal = new ThreadLocal<>();

  /**
   * Compute the bounds in the coordinates of the coordinator layout, including matrix
   * transformations.
   */
  public static void getDescendantRect(CoordinatorLayout coordinator, View view, Rect out) {
    out.set(0, 0, view.getWidth(), view.getHeight());

    Matrix m = matrixLocal.get();
    if (m == null) {
      m = new Matrix();
      matrixLocal.set(m);
    } else {
      m.reset();
    }

    transformMatrixToAncestor(coordinator, view, m);

    RectF r = rectFLocal.get();
    if (r == null) {
      r = new RectF();
      rectFLocal.set(r);
    }
    r.set(out);
    m.mapRect(r);

    out.set(
        (int) (r.left + 0.5f), (int) (r.top + 0.5f), (int) (r.right + 0.5f), (int) (r.bottom + 0.5f));
  }

  /**
   * Pre-applies to the matrix the transformation from the child's coordinates to the ancestor's
   * coordinates, walking up the view parent chain.
   *
   * @param ancestor The ancestor view at which the walk up the parent chain stops.
   * @param child The view to start from.
   * @param matrix The matrix that receives the transformation.
   */
  public static void transformMatrixToAncestor(
      CoordinatorLayout ancestor, View child, Matrix matrix) {
    final ViewParent parent = child.getParent();
    if (parent instanceof View && parent != ancestor) {
      final View vp = (View) parent;
      transformMatrixToAncestor(ancestor, vp, matrix);
      matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
    }
    matrix.preTranslate(child.getLeft(), child.getTop());
    if (!child.getMatrix().isIdentity()) {
      matrix.preConcat(child.getMatrix());
    }
  }
}
