/*
 * Lifecycle observer that is handed an owner and an AnnotationValue result.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

public interface ResultListener extends LifecycleObserver {
    void onResult(LifecycleOwner owner, AnnotationValue data);
}
