package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface ResultListener extends LifecycleObserver {
    void onResult(LifecycleOwner owner, AnnotationValue data);
}
