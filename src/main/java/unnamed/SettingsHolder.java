/*
 * A JSON node defined entirely by its settings tree: equality and the hash code are both delegated
 * to that tree.
 */
package unnamed;

public final class SettingsHolder extends JsonNode {
    public final LinkedTree settings;

    public SettingsHolder() {
        MultiComparator comparator = LinkedTree.DEFAULT_ORDER;
        settings = new LinkedTree(false);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two holders are equal when they are the same object or when their settings trees are
        // equal.
        return obj == this || ((obj instanceof SettingsHolder) && ((SettingsHolder) obj).settings.equals(settings));
    }

    @Override
    public final int hashCode() {
        return this.settings.hashCode();
    }
}
