/*
 * Marker type with a shared INSTANCE. Every EmptyMarker equals every other one and hashes to 0.
 * Loading the class calls ValueFactory.create with 0, 1 and 2 and keeps none of the results.
 */
package unnamed;

public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    static {
        ValueFactory.create(0);
        ValueFactory.create(1);
        ValueFactory.create(2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyMarker)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
