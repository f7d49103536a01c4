/*
 * Supplies one value of any type on request through getValue.
 */
package unnamed;

public interface ValueProvider3 {
    Object getValue();
}
