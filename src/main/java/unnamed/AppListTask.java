/*
 * Runs one of three modes. Mode 0 saves the fast list and notifies at once on the calling thread.
 * Mode 1 only hands a mode 2 copy of itself to ThreadPools.executeIo. Any other mode first makes
 * sure the owner's app list is current, then saves and notifies.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import java.util.List;

public final class AppListTask implements Runnable {
    public final byte mode;
    public final AppListCache owner;
    public final Context context;
    public final FastAppListRepository repository;
    public final List apps;

    public AppListTask(AppListCache owner, Context context, FastAppListRepository repository, List apps, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.repository = repository;
        this.apps = apps;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                owner.saveAndNotifyFastList(context, repository, apps);
                break;
            }
            case 1: {
                AppListCache o = owner;
                Context ctx = context;
                FastAppListRepository repo = repository;
                List base = apps;
                // The copy carries the same owner, context, repository and list, so the only thing
                // that changes is the mode.
                ThreadPools.executeIo(new AppListTask(o, ctx, repo, base, (byte) 2));
                break;
            }
            default: {
                AppListCache o2 = owner;
                Context ctx2 = context;
                FastAppListRepository repo2 = repository;
                List base2 = apps;
                // Reloads when nothing was loaded yet, when the list is empty, or when loadedStamp
                // no longer equals the current language code. A list built under one language is
                // therefore rebuilt after the language changes, before the fast list is saved
                // against it.
                if (!o2.loaded || o2.appList.isEmpty() || !Objects.equals(o2.loadedStamp, AppUtils.getLanguageCode())) {
                    o2.reloadAppList();
                }
                o2.saveAndNotifyFastList(ctx2, repo2, base2);
                break;
            }
        }
    }
}
