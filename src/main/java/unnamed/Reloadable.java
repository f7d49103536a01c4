/*
 * Single-method contract: an implementer acts whenever reload is called.
 */
package unnamed;

public interface Reloadable {
    void reload();
}
