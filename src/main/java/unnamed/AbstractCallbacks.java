/*
 * Abstract base type implementing Subscriber, adding no members of its own.
 */
package unnamed;


public abstract class AbstractCallbacks implements Subscriber {
}
