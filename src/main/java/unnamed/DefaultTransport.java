/*
 * Adds no members; it is only a concrete ObservableDataSetHolder.
 */
package unnamed;

public final class DefaultTransport extends ObservableDataSetHolder {
}
