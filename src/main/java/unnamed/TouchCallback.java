/*
 * Declares two callbacks, bind and resolve, that implementers supply for TaggedHolder2 keys and
 * ElementPath values.
 */
package unnamed;

import java.util.ArrayList;

public interface TouchCallback {
  void bind(TaggedHolder2 layerKey, Object targetPath);

  void resolve(ElementPath path, int context, ArrayList cb, ElementPath contentGroup);
}
