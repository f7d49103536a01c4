/*
 * A SyncList that also declares RandomAccess; its constructor only forwards to SyncList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends SyncList implements RandomAccess {
	public RandomAccessList(ListOwner aOwner, Object aLock, List aList, SyncList aParent) {
		super(aOwner, aLock, aList, aParent);
	}
}
