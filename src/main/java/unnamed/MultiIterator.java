/*
 * Adapts four sources to one Iterator, chosen by kind: an IndexedSource read by position, an
 * Object array, an Iterator whose first elements are skipped lazily, and a ViewGroup's children.
 * Only the ViewGroup case supports remove.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Iterator over an indexed source, an array, a skipping iterator or the children of a ViewGroup, selected by kind.
public class MultiIterator implements Iterator {
	public final Object source; // unified receiver/source/owner reference
	public final byte kind;
	/**
	 * Next position for kinds 0 and 1 and for the ViewGroup case; for kind 2 it counts the
	 * elements still to skip.
	 */
	public int index;

	@Override
	public final Object next() {
		switch(this.kind) {
			case 0: {
				if(!this.hasNext()) {
					throw new NoSuchElementException();
				}

				return ((IndexedSource) this.source).get(this.index++);
			}
			case 1: {
				try {
					Object[] array = (Object[]) this.source;
					int current = this.index;
					this.index = current + 1;
					return array[current];
				}
				catch(ArrayIndexOutOfBoundsException e) {
					// Undoes the increment so that a failed next leaves the index at the array
					// length.
					--this.index;
					NoSuchElementException error = new NoSuchElementException(e.getMessage());
					throw error;
				}
			}
			case 2: {
				Iterator iterator = (Iterator) this.source;
				// Skipped elements are discarded on the first hasNext or next; if there are fewer
				// elements than the skip count, next then delegates to the exhausted iterator.
				while(this.index > 0) {
					if(!iterator.hasNext()) {
						break;
					}
					else {
						iterator.next();
						--this.index;
					}
				}

				return iterator.next();
			}
		}

		// getChildAt returns null past the last child, and that case is reported as
		// IndexOutOfBoundsException.
		View child = ((ViewGroup) this.source).getChildAt(this.index++);
		if(child == null) {
			throw new IndexOutOfBoundsException();
		}
		return child;
	}

	@Override
	public final void remove() {
		switch(this.kind) {
			case 0: {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
			case 1: {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
			case 2: {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
		}

		((ViewGroup) this.source).removeViewAt(--this.index);
	}

	@Override
	public final boolean hasNext() {
		switch(this.kind) {
			case 0: {
				return this.index < ((IndexedSource) this.source).count();
			}
			case 1: {
				return this.index < ((Object[]) this.source).length;
			}
			case 2: {
				Iterator iterator = (Iterator) this.source;
				while(true) {
					if(this.index <= 0) {
						break;
					}
					else if(!iterator.hasNext()) {
						break;
					}
					else {
						iterator.next();
						--this.index;
					}
				}

				return iterator.hasNext();
			}
		}

		return this.index < ((ViewGroup) this.source).getChildCount();
	}

	public MultiIterator(SkippingSequence sequence) {
		this.kind = 2;
		this.source = sequence.source.iterator();
		this.index = sequence.skipCount;
	}

	public MultiIterator(Object aSource, byte aKind) {
		this.kind = aKind;
		this.source = aSource;
	}
}
