/*
 * Declares six lifecycle callbacks for an observer; all except onResume take the LifecycleOwner as
 * argument.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListener extends LifecycleObserver {

    void onCreate(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onResume();

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
