/*
 * Holds process-wide state shared by every delegate subclass: a serial executor, requested and
 * stored locale lists, a cached auto-store flag, a started flag and a list of weak references to
 * activity delegates, all set by the static initializer when the class loads. readAutoStoreLocales
 * reads the flag from the service's manifest metadata and caches it, while removeActivityDelegate
 * prunes the delegate list under sActivityLock. Subclasses supply the view, menu, title and
 * night-mode operations, and onCreateView forwards straight to createView.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegateBase
{
    public static final SerialExecutor sSerialExecutor;
    public static final int NIGHT_MODE_UNSET = -100;
    public static LocaleListCompat sRequestedLocales;
    public static LocaleListCompat sStoredLocales;
    /**
     * Three states: null means not read yet, otherwise it is the cached metadata value.
     */
    public static Boolean sAutoStoreLocales;
    public static boolean sStarted;
    public static final DelegateList sActivityDelegates;
    public static final Object sActivityLock;
    public static final Object sStoreLock;
    
    public abstract void addContentView(final View p0, final ViewGroup.LayoutParams p1);
    
    public abstract View createView(final String p0, final Context p1, final AttributeSet p2);
    
    public abstract void invalidateOptionsMenu();
    
    public abstract void onDestroy();
    
    public View onCreateView(final String s, final Context context, final AttributeSet set) {
        return this.createView(s, context, set);
    }
    
    public abstract void setLocalNightMode(final int p0);
    
    public abstract void setLocalView(final View p0);
    
    public abstract void setTitle(final CharSequence p0);
    
    public abstract boolean requestWindowFeature(final int p0);
    
    public static boolean readAutoStoreLocales(final Context context) {
        // The lookup runs again on later calls only while the flag is still null, which happens
        // when the service entry has no metadata bundle.
        if (AppCompatDelegateBase.sAutoStoreLocales == null) {
            try {
                // Reading the static field makes sure the service class is initialized.
                final int classInit = BaseService.value;
                final BaseBundle metaData = context.getPackageManager().getServiceInfo(new ComponentName(context, BaseService.class), 640).metaData;
                if (metaData != null) {
                    AppCompatDelegateBase.sAutoStoreLocales = metaData.getBoolean("autoStoreLocales");
                }
            }
            catch (final PackageManager.NameNotFoundException ex) {
                // A missing service entry is cached as false, so the lookup is not retried.
                AppCompatDelegateBase.sAutoStoreLocales = false;
            }
        }
        // Boolean.TRUE.equals turns a flag that is still null into false.
        return Boolean.TRUE.equals(AppCompatDelegateBase.sAutoStoreLocales);
    }
    
    public static void removeActivityDelegate(final ActivityDelegate activityDelegate) {
        synchronized (AppCompatDelegateBase.sActivityLock) {
            final DelegateIterator iterator = new DelegateIterator(AppCompatDelegateBase.sActivityDelegates);
            while (iterator.hasNext()) {
                final AppCompatDelegateBase appCompatDelegateBase = (AppCompatDelegateBase) ((WeakReference) iterator.next()).get();
                // Compares by identity and also drops references whose delegate has been
                // collected, so one pass removes the target and prunes dead entries.
                if (appCompatDelegateBase == activityDelegate || appCompatDelegateBase == null) {
                    iterator.remove();
                }
            }
        }
    }
    
    static {
        sSerialExecutor = new SerialExecutor(new ModeExecutor((byte)0));
        sRequestedLocales = null;
        sStoredLocales = null;
        sAutoStoreLocales = null;
        sStarted = false;
        sActivityDelegates = new DelegateList(0);
        sActivityLock = new Object();
        sStoreLock = new Object();
    }
}
