/*
 * Holds a mutable enabled switch together with the FlagOwner it belongs to.
 */
package unnamed;

public final class ConfigurableFlag implements FlagSource {
    public boolean enabled;
    public final FlagOwner owner;

    public ConfigurableFlag(FlagOwner owner) {
        this.owner = owner;
    }
}
