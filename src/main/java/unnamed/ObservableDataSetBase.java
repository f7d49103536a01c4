/*
 * Abstract, empty subclass of Android's DataSetObservable that adds no members.
 */
package unnamed;

import android.database.DataSetObservable;

public abstract class ObservableDataSetBase extends DataSetObservable {
}
