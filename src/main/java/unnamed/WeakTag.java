package unnamed;

import java.lang.ref.WeakReference;

/**
 * A {@link WeakReference} that also stores an arbitrary tag.
 */
public final class WeakTag extends WeakReference<UploadRequest> {
    /**
     * Held strongly, so the tag outlives the referenced request.
     */
    public final Object tag;

    public WeakTag(UploadRequest request, Object tag) {
        super(request);
        this.tag = tag;
    }
}
