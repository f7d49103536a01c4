/*
 * Abstract callback with a single execute hook for subclasses to implement.
 */
package unnamed;

public abstract class TaskCallback3
{
    public abstract void execute();
}
