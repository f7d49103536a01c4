/*
 * Enum whose only constant is VISIBILITY.
 */
package unnamed;

public enum ViewStateKind {
    VISIBILITY
}
