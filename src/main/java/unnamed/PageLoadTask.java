/*
 * Background task that loads one page of media rows from a content provider through MediaLoader,
 * turns each row into an item, and passes the list with a has-more flag to a callback. On API 30
 * and above, paging goes through a query-arguments Bundle. Below that, limit and offset are
 * appended to the sort clause. The first page of category -1 also gets extra items merged in and
 * re-sorted.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

public final class PageLoadTask extends BackgroundTask {
    public final MediaLoader loader;
    public final long id;
    public final int pageSize;
    public final int page;
    public final AppUtils2 callback;

    public PageLoadTask(MediaLoader loader, long id, int pageSize, int page, AppUtils2 callback) {
        this.loader = loader;
        this.id = id;
        this.pageSize = pageSize;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        MediaLoader loader = this.loader;
        Context context = loader.context;
        Cursor cursor = null;
        try {
            boolean isAndroid11Plus = Build.VERSION.SDK_INT >= 30;
            ArrayList items = null;
            int limit = pageSize;
            // page is 1-based, so page 3 with pageSize 20 skips (3 - 1) * 20 = 40 rows.
            int offset = page;
            long catId = id;

            if (isAndroid11Plus) {
                Bundle bundle = ReceiverCompatApi33.createQueryArgs(
                    loader.getSelection(catId),
                    loader.getSelectionArgs(catId),
                    limit,
                    (offset - 1) * limit,
                    loader.getSortOrder()
                );
                cursor = context.getContentResolver().query(MediaQuery.CONTENT_URI, MediaQuery.PROJECTION, bundle, null);
            } else {
                // A page of -1 uses the plain sort order with no paging. Any other page appends
                // limit and offset, so page 2 with limit 30 appends " limit 30 offset 30".
                String sort = offset == -1 ? loader.getSortOrder() : (loader.getSortOrder() + " limit " + limit + " offset " + ((offset - 1) * limit));
                cursor = context.getContentResolver().query(MediaQuery.CONTENT_URI, MediaQuery.PROJECTION, loader.getSelection(catId), loader.getSelectionArgs(catId), sort);
            }

            // A null cursor returns a fresh PageResult without setting items or hasMore.
            if (cursor == null) return new PageResult();

            items = new ArrayList();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    LauncherItem item = loader.readItem(cursor);
                    // Rows that readItem maps to null are dropped, so a page can hold fewer than
                    // pageSize items.
                    if (item != null) {
                        items.add(item);
                    }
                } while (cursor.moveToNext());
            }

            if (catId == -1 && offset == 1) {
                ArrayList apks = MathUtils.loadExtraItems(context);
                if (apks != null) {
                    items.addAll(apks);
                    Collections.sort(items, new SortComparator((byte) 17));
                }
            }

            // hasMore is true whenever this page returned any rows, so the end is only discovered
            // by a further request that comes back empty.
            boolean hasMore = cursor.getCount() > 0;
            PageResult res = new PageResult();
            res.hasMore = hasMore;
            res.items = items;
            return res;

        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = MediaQuery.CONTENT_URI;
            e.getMessage();
            return new PageResult();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        PageResult res = (PageResult) result;
        // The task unregisters itself before delivering results.
        TaskRegistry.remove(this);

        ArrayList list = res.items;
        // Replaces a null list from the fallback results, so the callback always receives a list.
        if (list == null) {
            list = new ArrayList();
        }

        callback.onPageLoaded(list, res.hasMore);
    }
}
