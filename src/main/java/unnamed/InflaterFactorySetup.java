/*
 * On completion, installs the activity's delegate as the layout inflater factory, consumes the
 * restored state saved under the appcompat key and refreshes the options menu.
 */
package unnamed;

import android.view.LayoutInflater;

public final class InflaterFactorySetup implements TaskCallback4 {
    public final AppCompatBaseActivity host;

    public InflaterFactorySetup(AppCompatBaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onCompleted() {
        AppCompatBaseActivity holder = this.host;
        ActivityDelegate delegate = holder.getDelegate();
        ActivityDelegateImpl delegateImpl = (ActivityDelegateImpl) delegate;
        LayoutInflater from = LayoutInflater.from(delegateImpl.context);
        // An inflater accepts a factory only once, so the delegate is installed only when no
        // factory is present yet.
        if (from.getFactory() == null) {
            from.setFactory2(delegateImpl);
        } else {
            from.getFactory2();
        }
        ((StateRegistry) holder.stateController.registry).consumeRestoredState("androidx:appcompat");
        delegate.invalidateOptionsMenu();
    }
}
