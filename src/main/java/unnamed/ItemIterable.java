/*
 * Contract for objects that hand out an untyped Iterator over their items.
 */
package unnamed;

import java.util.Iterator;

public interface ItemIterable {
    Iterator iterator();
}
