/*
 * Base for renderers drawing with a Matrix and PathPainter onto a Canvas; each owns a Matrix, and
 * all share a static scratchMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixRenderer {

    public final Matrix matrix;

    public MatrixRenderer() {
        this.matrix = new Matrix();
    }

    public abstract void draw(Matrix matrix, PathPainter painter, int i, Canvas canvas);

    public static final Matrix scratchMatrix = new Matrix();

}
