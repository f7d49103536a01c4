/*
 * Immutable holder that pairs two classes with the DnsSource used as their factory, all set once
 * by the constructor.
 */
package unnamed;

public final class ClassBinding {
    public final Class       primaryClass;
    public final Class       secondaryClass;
    public final DnsSource factory;

    public ClassBinding(Class primaryClass, Class secondaryClass, DnsSource factory) {
        this.primaryClass = primaryClass;
        this.secondaryClass = secondaryClass;
        this.factory = factory;
    }
}
