/*
 * Declares a closable source that answers URI queries with a Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface UriQuerySource {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
