/*
 * Adapts the object-level apply to chars by unboxing a Character; subclasses override acceptChar,
 * which rejects everything by default.
 */
package unnamed;

public abstract class CharPredicate implements ValuePredicate
{
    @Override
    public final boolean apply(final Object o) {
        return this.acceptChar((char)(Character)o);
    }

    public boolean acceptChar(final char c) {
        return false;
    }
}
