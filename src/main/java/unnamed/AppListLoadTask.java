package unnamed;

import android.content.Context;

/**
 * Loads the app list for a repository that has nothing stored yet: rebuilds the cache (kind 1
 * always; kind 0 only when it is not loaded), then resolves, saves and notifies.
 */
public final class AppListLoadTask implements Runnable {
    public final AppListCache owner;
    public final Context context;
    public final FastAppListRepository repository;
    public final byte kind;

    public AppListLoadTask(AppListCache owner, Context context, FastAppListRepository repository, byte kind) {
        this.owner = owner;
        this.context = context;
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0 || !owner.loaded) {
            owner.reloadAppList();
        }
        owner.saveAndNotifyFastList(context, repository, null);
    }
}
