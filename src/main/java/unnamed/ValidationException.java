/*
 * Checked exception built from a message and a list, which the constructor passes to
 * ImmutableSeq.copyOf.
 */
package unnamed;

public final class ValidationException extends Exception {

    public ValidationException(String str, ObjectList list) {
        super(str);
        ImmutableSeq.copyOf(list);
    }
}
