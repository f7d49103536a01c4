/*
 * Abstract Android Service base that adds only one shared zero flags constant.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int DEFAULT_FLAGS = 0;
}
