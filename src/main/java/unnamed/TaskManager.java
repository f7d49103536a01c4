/*
 * Process-wide singleton holding a list of recent-app entries and a list of listeners. clean
 * removes every entry that is neither protected nor among BaseTaskView's current apps. It then
 * force-stops those packages, notifies listeners through the main handler and shows a toast with
 * the count. remove does the same for a single entry. Neither list has locking of its own.
 */
package unnamed;

import android.app.ActivityManager;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;

import java.util.ArrayList;

public final class TaskManager {
    public static volatile TaskManager instance;
    public final ArrayList appInfos = new ArrayList();
    public final ArrayList listeners = new ArrayList();

    /**
     * Uses double-checked locking, and the volatile field makes a fully built instance visible to
     * other threads.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public final void clean() {
        ArrayList toRemove = new ArrayList();
        ArrayList infos = this.appInfos;
        int count = 0;
        for (Object obj : infos) {
            AppInfo info = (AppInfo) obj;
            // An entry is kept if it is protected or equals any value in the current-apps map.
            boolean keep = ProtectedApps.isProtected(info);
            for (Object currentObj : BaseTaskView.getCurrentAppInfos().values()) {
                if (((AppInfo) currentObj).equals(info)) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                toRemove.add(info);
                count++;
            }
        }
        // Removals are collected first and applied afterwards, because removing from infos during
        // the for-each would throw ConcurrentModificationException.
        infos.removeAll(toRemove);

        for (Object o : toRemove) {
            AppInfo info2 = (AppInfo) o;
            ((ActivityManager) App.instance.getSystemService("activity")).forceStopPackage(info2.getPackageName());
        }

        for (Object listener : listeners) {
            RecentAppsListener recentListener = (RecentAppsListener) listener;
            // Each listener gets the live list itself, and the call runs later on the main handler
            // rather than inside clean.
            MainThreads.mainHandler.post(() -> recentListener.onRecentAppsChanged(infos));
        }

        if (count == 0) {
            String msg = UiUtils.getString(R.string.task_manager_clean_non);
            UiUtils.showToast(msg);
        } else {
            String fmt = UiUtils.getString(R.string.task_manager_clean_succeed);
            // For example, 3 stopped apps becomes "3", which fills the success message format.
            String countStr = StringUtils.concat(count, "");
            String msg = String.format(fmt, countStr);
            UiUtils.showToast(msg);
        }
    }

    public final int indexOf(AppInfo appInfo) {
        int i = 0;
        for (Object obj : appInfos) {
            // Matches on name info rather than equals and returns the first matching position, or
            // -1 if none matches.
            if (((AppInfo) obj).toNameInfo().equals(appInfo.toNameInfo())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final void remove(AppInfo appInfo) {
        ArrayList infos = this.appInfos;
        try {
            // Protected apps are left alone with no notification.
            if (ProtectedApps.isProtected(appInfo)) {
                return;
            }

            // Unlike clean, listeners here run synchronously on the calling thread. Any throwable,
            // including one from forceStopPackage, is swallowed.
            infos.remove(appInfo);
            for (Object listener : listeners) {
                ((RecentAppsListener) listener).onRecentAppsChanged(infos);
            }

            ((ActivityManager) App.instance.getSystemService("activity")).forceStopPackage(appInfo.getPackageName());
        } catch (Throwable t) {
            t.toString();
        }
    }
}
