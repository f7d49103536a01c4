/*
 * Describes one of two pooled primitive array kinds: typeId 0 means byte arrays and any other
 * value means int arrays, and every method switches on that to give a name, a length or bytes per
 * element.
 */
package unnamed;

public final class ArrayPoolType {

    public final byte typeId;

    public ArrayPoolType(byte typeId) {
        this.typeId = typeId;
    }

    public final String getName() {
        switch (typeId) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }

    /**
     * The array is cast to match typeId, so an int[] passed with typeId 0 throws
     * ClassCastException.
     */
    public final int getLength(Object array) {
        switch (typeId) {
            case 0:
                return ((byte[]) array).length;
            default:
                return ((int[]) array).length;
        }


    }

    public final int getElementSize() {
        switch (typeId) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }
}
