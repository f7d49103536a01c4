/*
 * Single-method contract that reports whether an implementer is currently active.
 */
package unnamed;

public interface Toggleable {
    boolean isActive();
}
