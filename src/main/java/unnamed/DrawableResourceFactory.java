/*
 * One object plays two roles, chosen by kind. As a loader factory, build returns a
 * ResourceIdLoader for kind 0 and a ContextUriModelLoader for any other kind. As a resource
 * opener, open loads a Drawable by resource ID with the stored context and the given theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableResourceFactory implements DnsSource, ResourceOpener {
    public final byte kind;
    public final Context context;

    public DrawableResourceFactory(Context c, byte kind) {
        this.kind = kind;
        this.context = c;
    }

    @Override
    public final ModelLoader build(RecoveryHelper multiFactory) {
        final ModelLoader factory;
        switch (kind) {
            case 0:
                // Passes itself, so the loader opens resources through open below.
                factory = new ResourceIdLoader(context, this);
                break;
            default:
                factory = new ContextUriModelLoader(context, (byte) 0);
        }

        return factory;
    }

    @Override
    public Class getDataClass() {
        return Drawable.class;
    }

    @Override
    public void close(Object resourceToClose) {
        Drawable drawable = (Drawable) resourceToClose;
    }

    @Override
    public Object open(int resourceId, Resources.Theme theme, Resources resources) {
        return CurveFit.loadDrawable(context, context, resourceId, theme);
    }
}
