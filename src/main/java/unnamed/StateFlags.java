/*
 * Plain mutable holder of four boolean flags, all false initially.
 */
package unnamed;

public final class StateFlags {
    public boolean enabled;
    public boolean visible;
    public boolean ready;
    public boolean active;
}
