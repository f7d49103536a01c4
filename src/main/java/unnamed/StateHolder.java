/*
 * Abstract base giving subclasses one public, mutable StateData field.
 */
package unnamed;

public abstract class StateHolder {
    public StateData state;
}
