/*
 * Implements Hook without declaring any members of its own.
 */
package unnamed;

public final class NoOpHook implements Hook {
}
