/*
 * FloatProperty named interpolation that lets an animator read and write a float field on the
 * focus-ring drawable.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

/**
 * A {@link FloatProperty} for the drawable's interpolation value.
 */
public final class InterpolationProperty extends FloatProperty<FocusRingDrawable> {

  public InterpolationProperty() {
    super("interpolation");
  }

  @Override
  public final void setValue(FocusRingDrawable object, float value) {
    object.X = value;
    // Invalidating after each write makes the drawable redraw with the new value.
    object.invalidateSelf();
  }

  @Override
  public final Float get(FocusRingDrawable object) {
    return object.X;
  }

}
