/*
 * Two-level map from a View and a value name to a float array; getValue returns the first element
 * of that array.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class ViewValueMap {
  public final HashMap values;

  public float getValue(View view, String name) {
    HashMap hashMap = values;
    Object viewValues;
    if (hashMap.containsKey(view)
        && (viewValues = hashMap.get(view)) != null && ((HashMap) viewValues).containsKey(name)) {
      float[] array = (float[]) ((HashMap) viewValues).get(name);
      if (array != null && array.length > 0) {
        return array[0];
      }
    }
    // Returns NaN when the view, the name or a non-empty array is missing; callers must use
    // Float.isNaN, since NaN never equals itself.
    return Float.NaN;
  }

  public ViewValueMap(byte flag) {
    if (flag != 0x1) {
      this.values = new HashMap();
    } else {
      this.values = new HashMap();
    }
  }
}
