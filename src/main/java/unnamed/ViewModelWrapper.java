/*
 * Thin subclass that passes its two constructor arguments to ViewModelWrapperBase and adds nothing
 * else.
 */
package unnamed;

public final class ViewModelWrapper extends ViewModelWrapperBase {
    public ViewModelWrapper(androidx.lifecycle.W w, ViewModelSource source) {
        super(w, source);
    }
}
