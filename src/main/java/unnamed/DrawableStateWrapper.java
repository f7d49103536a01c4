/*
 * Supplies a Drawable.ConstantState whose behavior depends on kind. Kind 0 wraps another
 * ConstantState and puts each drawable it creates inside a fresh WrappedDrawable. Kind 1 hands
 * back one SharedDrawable every time. Kind 2 and higher build a ResourceWrapper from this state.
 * Methods without a case for a kind fall back to the platform ConstantState defaults, which
 * forward to the overload with fewer arguments.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {

    public final byte kind;
    public final Object wrapped;

    /**
     * For a kind 1 state, every newDrawable call returns this same instance, never a new one.
     */
    public DrawableStateWrapper(SharedDrawable wrapped) {
        this.kind = 1;
        this.wrapped = wrapped;
    }

    public DrawableStateWrapper(Object wrapped, byte kind) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    @Override
    public final int getChangingConfigurations() {
        // Only kind 0 reports the wrapped state's changing configurations. Every other kind
        // reports 0.
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).getChangingConfigurations();
            case 1:
                return 0;
            case 2:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        byte b = this.kind;
        Object obj = this.wrapped;
        switch (b) {
            case 0:
                // The child's callback is pointed at the wrapper's callback field, so the child's
                // invalidate and schedule requests go to that object.
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) obj).newDrawable();
                wrappedDrawable.drawable = newDrawable;
                newDrawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            case 1:
                // The same object is shared by every caller.
                return (SharedDrawable) obj;
            default:
                return new ResourceWrapper(this);
        }
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        switch (this.kind) {
            case 0:
                final WrappedDrawable wrappedDrawable = new WrappedDrawable(null, 0);
                final Drawable newDrawable = ((Drawable.ConstantState)this.wrapped).newDrawable(res);
                wrappedDrawable.drawable = newDrawable;

                newDrawable.setCallback(wrappedDrawable.callback);

                return wrappedDrawable;
            case 2:
                return new ResourceWrapper(this);
            // Kind 1 and kinds above 2 use the platform default, which calls newDrawable(). So
            // kind 1 still returns the shared drawable and higher kinds get a ResourceWrapper.
            default:
                return super.newDrawable(res);
        }
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch (kind) {
            case 0: {
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) wrapped).newDrawable(res, theme);
                wrappedDrawable.drawable = newDrawable;
                newDrawable.setCallback(wrappedDrawable.callback);

                return wrappedDrawable;
            }
            // For kinds 1 and 2, the default forwards to newDrawable(res), giving the shared
            // drawable or a ResourceWrapper.
            default: {
                return super.newDrawable(res, theme);
            }
        }
    }

    @Override
    public final boolean canApplyTheme() {
        // Only kind 0 asks the wrapped state. Every other kind gives the platform answer.
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).canApplyTheme();
            case 1:
                return super.canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }
}
