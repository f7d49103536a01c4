/*
 * Attach-state listener whose behavior depends on mode. Mode 1 runs once when a dialog root view
 * attaches: unless both the platform and the app target API level 30 or higher, it puts a fresh
 * LayoutChangeDispatcher on the parent, plus a mode-0 listener that removes it when the parent
 * detaches; then it requests insets. Mode 0 does nothing on attach. Other modes call A on the Q
 * host and execute the ContainerEffects for the fragment root's parent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final Object payload;
    public final byte mode;
    public final Object host;

    /**
     * payload and host mean different things per mode: in mode 0 payload is the mode-1 listener
     * and host the parent view.
     */
    public ViewAttachListener(Object o, Object o2, byte b) {
        this.mode = b;
        this.payload = o;
        this.host = o2;
    }

    private void ignoreAttach(View view) {
    }

    private void ignoreLayout(View view) {
    }

    private void ignoreDetach(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        byte b = this.mode;
        Object obj = this.payload;
        switch (b) {
            case 0:
                return;
            case 1:
                // Removing itself first keeps this from running on later attaches.
                view.removeOnAttachStateChangeListener(this);
                DialogRootLayout dialogRootLayout = (DialogRootLayout) obj;
                int i = DialogXBaseRelativeLayout.y;
                if (Build.VERSION.SDK_INT >= 30) {
                    // Stays -1 when there is no context or the lookup fails, which counts as below
                    // 30 and takes the hook path.
                    int targetSdk = -1;
                    try {
                        Context context = AppContextHolder.getContext();
                        if (context != null) {
                            targetSdk = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (targetSdk >= 30) {
                        break;
                    }
                }
                View view2 = (View) view.getParent();
                LayoutChangeDispatcher layoutChangeDispatcher = dialogRootLayout.layoutChangeListener;
                if (layoutChangeDispatcher != null) {
                    view2.removeOnLayoutChangeListener(layoutChangeDispatcher);
                }
                // Any previous dispatcher was removed above, so the parent carries only this one.
                dialogRootLayout.layoutChangeListener = new LayoutChangeDispatcher(this, (byte) 0);
                view2.addOnLayoutChangeListener(dialogRootLayout.layoutChangeListener);
                view2.addOnAttachStateChangeListener(new ViewAttachListener(this, view2, (byte) 0));
                break;
            default:
                androidx.fragment.app.Q q = (androidx.fragment.app.Q) this.host;
                FragmentInstance fragmentInstance = q.E;
                FragmentViewFactory fragmentViewFactory = (FragmentViewFactory) obj;
                q.A();
                ContainerEffects.getOrCreate((ViewGroup) fragmentInstance.rootView.getParent(), fragmentViewFactory.fragmentManager).execute();
                return;
        }
        WeakHashMap weakHashMap = ViewCompatUtils.viewMap;
        ViewCompatApi.requestApplyInsets(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.mode) {
            // Follows payload to the mode-1 listener's dialog root and removes whichever
            // dispatcher that root holds now from the parent.
            case 0:
                ((View) this.host).removeOnLayoutChangeListener(((DialogRootLayout) ((ViewAttachListener) this.payload).payload).layoutChangeListener);
                return;
            default:
                return;
        }
    }
}
