package unnamed;

import android.content.Context;

/**
 * Single callback that receives a Context; nothing here limits how often it runs.
 */
public interface ContextInitializer {
    void initialize(Context context);
}
