/*
 * Adds to BaseElement one LinkedHashMap, which iterates entries in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedCache extends BaseElement {

    public final LinkedHashMap map = new LinkedHashMap<>();
}
