/*
 * Base type for objects that receive and act on one KeyValueNode message.
 */
package unnamed;

public abstract class EventHandler {

    public abstract void handle(KeyValueNode message);
}
