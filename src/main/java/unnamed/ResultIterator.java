/*
 * Iterates lazily over a chain. The first element is the seed held by source.primary, and each
 * later element is source.secondary resolving the previous one; iteration stops at the first null.
 * state is -2 before the seed is read, -1 after an element has been handed out, 1 while a computed
 * element is waiting, and 0 at the end. hasNext and next both compute the pending element only
 * when state is negative.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ResultIterator implements Iterator {
    public final TaggedHolder2 source;
    public int state;
    public Object current;

    public ResultIterator(TaggedHolder2 source) {
        this.source = source;
        this.state = -2;
    }

    public final void advance() {
        Object next;
        if(this.state == -2) {
            next = ((SeedHolder)source.primary).seed;
        }
        else {
            next = ((ResultResolver)source.secondary).resolve(current);
        }

        this.current = next;
        int newState = this.current == null ? 0 : 1;
        this.state = newState;
    }

    @Override
    public final boolean hasNext() {
        int currentState = this.state;
        if(currentState < 0) {
            this.advance();
        }

        if(this.state == 1) {
            return true;
        }

        return false;
    }

    @Override
    public final Object next() {
        int currentState = this.state;
        if(currentState < 0) {
            this.advance();
        }

        if(this.state == 0) {
            throw new NoSuchElementException();
        }

        Object object = this.current;
        // current is non-null here, because state becomes 1 only for a non-null value.
        object.getClass();
        this.state = -1;
        return object;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
