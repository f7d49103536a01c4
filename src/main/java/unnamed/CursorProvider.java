package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Supplies a Cursor for a given Uri through one method.
 */
public interface CursorProvider {

    /**
     * 执行查询
     * @param uri 接口URI
     * @return 查询结果游标
     */
    Cursor query(Uri uri);
}
