/*
 * Keyframe setter that writes getValue(f) from the inherited KeyFrameSet to one View property
 * picked by the constructor byte: 0 to 10 map in order to alpha, elevation, pivot X and Y,
 * rotation, rotation X and Y, scale X and Y, and translation X and Y.
 */
package unnamed;

import android.view.View;

public final class ViewPropertySetter extends KeyFrameSet {
    public final byte property;

    public ViewPropertySetter(byte b) {
        this.property = b;
    }

    @Override
    public final void applyValue(View view, float f) {
        // The property byte is fixed at construction, so one instance always drives one property.
        switch (this.property) {
            case 0:
                view.setAlpha(getValue(f));
                return;
            case 1:
                view.setElevation(getValue(f));
                return;
            case 2:
                view.setPivotX(getValue(f));
                return;
            case 3:
                view.setPivotY(getValue(f));
                return;
            case 4:
                view.setRotation(getValue(f));
                return;
            case 5:
                view.setRotationX(getValue(f));
                return;
            case 6:
                view.setRotationY(getValue(f));
                return;
            case 7:
                view.setScaleX(getValue(f));
                return;
            case 8:
                view.setScaleY(getValue(f));
                return;
            case 9:
                view.setTranslationX(getValue(f));
                return;
            case 10:
                view.setTranslationY(getValue(f));
                return;
            // Any byte outside 0 to 10, negative ones included, sets translationZ.
            default:
                view.setTranslationZ(getValue(f));
                return;
        }
    }
}
