package unnamed;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target at the request's own size that hands the loaded resource to onResourceReady;
 * subclasses also say what a cleared load leaves behind (onLoadCleared).
 */
public abstract class ImageTarget extends CustomTarget<Object> {

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }

    public abstract void onResourceReady(Object resource);
}
