/*
 * Immutable record of a component name, a label and a major/minor version pair. It also exposes
 * two shared SortComparator instances, built from byte codes 19 and 20.
 */
package unnamed;

public final class Descriptor {

    public static final SortComparator FIRST = new SortComparator((byte) 19);
    public static final SortComparator SECOND = new SortComparator((byte) 20);

    public final String name;
    public final String label;
    public final int majorVersion;
    public final int minorVersion;
    public Descriptor(String componentName, int n, int n2, String string) {
        majorVersion=n;
        minorVersion=n2;
        name=componentName;
        label=string;
    }

}
