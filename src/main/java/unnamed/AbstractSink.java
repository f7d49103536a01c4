/*
 * Abstract subtype of Sink that adds no members of its own; its constructor only calls Sink's
 * constructor.
 */
package unnamed;


public abstract class AbstractSink extends Sink {

    public AbstractSink() {
        super();
    }
}
