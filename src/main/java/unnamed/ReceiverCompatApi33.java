package unnamed;

import android.content.ContentResolver;
import android.media.AudioManager;
import android.os.Bundle;

/** Shared audio manager, media-store paging arguments and image shape test. */
public final class ReceiverCompatApi33 {
    /** Set by the media signal step before it runs. */
    public static AudioManager audioManager;

    private ReceiverCompatApi33() {
    }

    /** Query arguments for ContentResolver.query on Android 11+: selection, sort and one page. */
    public static Bundle createQueryArgs(String selection, String[] selectionArgs, int limit, int offset, String sortOrder) {
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
        return args;
    }

    /** A long image is more than three times as tall as it is wide. */
    public static boolean isLongImage(int width, int height) {
        return width > 0 && height > 0 && height > width * 3;
    }
}
