package unnamed;

public interface ResultListener extends LifecycleObserver {
    void onResult(LifecycleOwner owner, AnnotationValue data);
}
