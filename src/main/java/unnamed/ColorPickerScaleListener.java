/*
 * Handles pinch gestures on a ColorPickerView by clamping each step so the product of the view's d
 * and the step stays between 1 and the view's s. The clamped step becomes a scale matrix about the
 * gesture focus, which is passed to F.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import com.skydoves.colorpickerview.ColorPickerView;

public final class ColorPickerScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ColorPickerView pickerView;

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float f;
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        float focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        int i = ColorPickerView.x;
        // Example: d 1.2 and factor 0.5 give 0.6, below 1, so f becomes 1/1.2, about 0.833.
        float f2 = this.pickerView.d * scaleFactor;
        if (f2 < 1.0f) {
            f = 1.0f / this.pickerView.d;
        } else if (f2 > this.pickerView.s) {
            f = this.pickerView.s / this.pickerView.d;
        } else {
            f = scaleFactor;
        }
        // A step of exactly 1 builds no matrix.
        if (f != 1.0f) {
            Matrix matrix = new Matrix();
            matrix.setScale(f, f, focusX, focusY);
            this.pickerView.F(matrix);
        }
        return true;
    }

    public ColorPickerScaleListener(ColorPickerView colorPickerView) {
        this.pickerView = colorPickerView;
    }
}
