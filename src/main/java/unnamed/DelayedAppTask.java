/*
 * Runs one of four deferred steps for a BaseTaskView and an AppInfo, chosen by mode. Mode 0 shows
 * the surface and reposts itself as mode 1, which stops the icon spin and embeds the app. Mode 2
 * handles an uninstalled app. Any other mode moves the app to the end of TaskManager's recent
 * list, may trim that list, notifies listeners and hands the app to the embedder on the IO pool.
 */
package unnamed;

import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;

import java.util.ArrayList;
import java.util.Iterator;

public final class DelayedAppTask implements Runnable {

    /**
     * 0 to 2 pick a step; every other value runs the recent-list update.
     */
    public final byte mode;

    public final BaseTaskView view;

    public final AppInfo info;


    @Override
    public final void run() {
        byte b = mode;
        AppInfo appInfo = info;
        BaseTaskView taskView = view;
        switch (b) {
            case 0: {
                taskView.showSurface(false, true);
                // Chains the second step after the view's delay plus 1500, so a delay of 500 gives
                // 2000.
                MainThreads.postDelayed(new DelayedAppTask(taskView, appInfo, (byte) 1), taskView.getDelayMillis() + 1500);
                return;
            }
            case 1: {
                taskView.appIcon.stopSpin();
                taskView.launchingDefault = false;
                taskView.embedApp(appInfo);
                return;
            }
            case 2: {
                taskView.handleUninstalledApp(appInfo, false);
                return;
            }
            default: {
                TaskManager watcher = TaskManager.getInstance();
                int appInfoIndex = watcher.indexOf(appInfo);
                ArrayList<AppInfo> recentList = watcher.appInfos;

                // Move the app to the end of the recent list
                if (appInfoIndex != -1) {
                    // Removing by int index and then appending leaves a single entry at the end;
                    // an app not yet in the list is just appended.
                    recentList.remove(watcher.indexOf(appInfo));
                    recentList.add(appInfo);
                } else {
                    recentList.add(appInfo);
                }
                // A threshold of zero or less turns trimming off.
                int threshold = SettingStore.getIntItem(SettingStore.cleanedApp);
                if (threshold > 0) {
                    // Drop the first unprotected app once the list exceeds the limit, unless it is still shown
                    for (AppInfo recentInfo : recentList) {
                        // Protected apps are skipped, and trimming starts only once the list holds
                        // at least threshold + 2 entries, for example 7 with a threshold of 5.
                        if (ProtectedApps.isProtected(recentInfo) || recentList.size() < threshold + 2) continue;
                        Iterator<AppInfo> iterator = BaseTaskView.getCurrentAppInfos().values().iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                watcher.remove(recentInfo);
                                break;
                            } else if (iterator.next().equals(recentInfo)) {
                                break;
                            }
                        }
                        // At most one app is examined per run, and it stays if any current task
                        // view shows it.
                        break;
                    }
                }

                for (Object callback : watcher.listeners) {
                    ((RecentAppsListener) callback).onRecentAppsChanged(recentList);
                }
                TaskEmbedder embedder = taskView.embedder;
                ThreadPools.executeIo(new AppInfoRunnable(embedder, appInfo, (byte) 0));
            }
        }
    }

    public DelayedAppTask(BaseTaskView BaseTaskView, AppInfo info, byte b) {
        super();
        this.mode = b;
        this.view = BaseTaskView;
        this.info = info;
    }
}
