/*
 * Sets one View property, picked by kind, to valueAt of the input from the PropertySpline base.
 * Kinds 0 to 8 pick alpha, elevation, rotation, rotation X, rotation Y, scale X, scale Y,
 * translation X and translation Y. Any other kind sets translation Z.
 */
package unnamed;

import android.view.View;

public final class PropertyTransformer extends PropertySpline {
    public final byte kind;

    public PropertyTransformer(byte kind) {
        this.kind = kind;
    }

    @Override
    public void setProperty(View view, float value) {
        switch (kind) {
            case 0:
                // Each case returns right after its setter, so one call changes exactly one
                // property.
                view.setAlpha(valueAt(value));
                return;
            case 1:
                view.setElevation(valueAt(value));
                return;
            case 2:
                view.setRotation(valueAt(value));
                return;
            case 3:
                view.setRotationX(valueAt(value));
                return;
            case 4:
                view.setRotationY(valueAt(value));
                return;
            case 5:
                view.setScaleX(valueAt(value));
                return;
            case 6:
                view.setScaleY(valueAt(value));
                return;
            case 7:
                view.setTranslationX(valueAt(value));
                return;
            case 8:
                view.setTranslationY(valueAt(value));
                return;
            default:
                // Reached for 9 and above and for negative kinds.
                view.setTranslationZ(valueAt(value));
        }
    }
}
