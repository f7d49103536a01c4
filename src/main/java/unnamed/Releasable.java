/*
 * A one-method contract for an object that can be released.
 */
package unnamed;

public interface Releasable {
    void release();
}
