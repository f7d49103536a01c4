/*
 * Concrete FragmentHost subclass with no members of its own.
 */
package unnamed;

public final class NoOpSubclass extends FragmentHost {
}
