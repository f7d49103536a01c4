/*
 * Abstract subclass of Sink that declares no members of its own.
 */
package unnamed;


public abstract class AbstractWrapper extends Sink {
}
