/*
 * Builder contract: set flags, extras and a Uri, then build a ContentInfoData.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface MediaItemBuilder {
    void setFlags(int flags);
    void setExtras(Bundle extras);
    void setUri(Uri uri);
    ContentInfoData build();
}
