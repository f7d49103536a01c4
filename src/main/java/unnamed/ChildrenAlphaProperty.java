/*
 * Animation Property that gets and sets one alpha for all direct children of a ViewGroup, keeping
 * the last value in a view tag so get can return it.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.ixveza.R;

public final class ChildrenAlphaProperty extends Property {
  public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

  @Override
  public final Object get(Object object) {
    ViewGroup viewGroup = (ViewGroup) object;
    Float f = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
    if (f != null) {
      return f;
    }
    // No tag has been set yet, so the children count as fully opaque.
    return Float.valueOf(1.0f);
  }

  @Override
  public final void set(Object obj, Object obj2) {
    ViewGroup viewGroup = (ViewGroup) obj;
    Float f = (Float) obj2;
    float floatValue = f.floatValue();
    // The tag is stored before the loop so get reports this value even when there are no children;
    // children added later keep their own alpha.
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, f);
    int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      viewGroup.getChildAt(i).setAlpha(floatValue);
    }
  }

  public ChildrenAlphaProperty(Class type, String name) {
    super(type, name);
  }
}
