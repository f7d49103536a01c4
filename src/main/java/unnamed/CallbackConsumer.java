/*
 * Provides one Consumer class that runs one of eight callbacks, chosen by kind, and casts target
 * and the accepted value to the types that kind expects. Kind 0 collects list items into an
 * ArrayList. Kinds 1, 2, 4 and 5 save a BaseListAdapter's items through the target's settings or
 * rule object. Kind 3 adds an auto task to a page's adapter, kind 6 sets a setup title, and any
 * other kind sets a setup app.
 */
package unnamed;

import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AutoTaskInfo;
import com.ixveza.utils.model.SetupInfo;
import com.ixveza.widget.view.HomeApps;
import com.ixveza.widget.view.NavigationBar;
import com.ixveza.widget3.view.AppsCard;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class CallbackConsumer implements Consumer {
    public final byte kind;
    public final Object target;

    /**
     * Nothing is checked here: a target that does not match the kind fails with ClassCastException
     * only when accept runs.
     */
    public CallbackConsumer(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        byte b = this.kind;
        Object t = this.target;
        switch (b) {
            case 0:
                ((ArrayList) t).add((ListItem) o);
                return;
            case 1:
                AppsCard r = (AppsCard) t;
                BaseListAdapter gj = (BaseListAdapter) o;
                int i = AppsCard.defaultFlag;
                // The adapter's current items are saved as the card's fast list.
                CardPresenter d = r.presenter;
                List y = gj.getItems();
                d.settings.saveFastListApps(y);
                return;
            case 2:
                com.ixveza.widget2.view.AppsCard r2 = (com.ixveza.widget2.view.AppsCard) t;
                BaseListAdapter gj2 = (BaseListAdapter) o;
                int i2 = com.ixveza.widget2.view.AppsCard.DEFAULT_VALUE3;
                CardPresenter e = r2.presenter;
                List y2 = gj2.getItems();
                e.settings.saveFastListApps(y2);
                return;
            case 3:
                AutoTaskPage m = (AutoTaskPage) t;
                AutoTaskInfo n = (AutoTaskInfo) o;
                // Any exception thrown while adding is swallowed, and the callback then returns
                // without reporting it.
                try {
                    BaseListAdapter gj3 = m.listAdapter;
                    if (gj3 != null) {
                        // Only replace the last task when the index is in range
                        int i3 = ((AutoTaskAdapter) gj3).getItemCount() - 1;
                        // i3 is the item count minus one, so the test passes whenever the adapter
                        // holds at least one item. For example, 3 items give index 2, while an
                        // empty adapter gives -1 and the task is skipped.
                        if (i3 < ((AutoTaskAdapter) gj3).getItemCount() && i3 >= 0) {
                            ((AutoTaskAdapter) gj3).addTask(i3, n);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 4:
                HomeApps c = (HomeApps) t;
                BaseListAdapter gj4 = (BaseListAdapter) o;
                int i5 = HomeApps.sDefaultPosition;
                c.resolveRule.saveFastListApps(gj4.getItems());
                return;
            case 5:
                NavigationBar q = (NavigationBar) t;
                BaseListAdapter gj5 = (BaseListAdapter) o;
                int none = NavigationBar.NONE;
                q.ruleCard.saveFastListApps(gj5.getItems());
                return;
            case 6:
                String str = (String) t;
                SetupInfo setupInfo = (SetupInfo) o;
                // A null target is turned into an empty string, so setSelectTitle never receives
                // null.
                if (str == null) {
                    str = "";
                }
                setupInfo.setSelectTitle(str);
                return;
            default:
                // The default branch covers every kind above 6, with the target used as the app to
                // select.
                AppInfo l = (AppInfo) t;
                SetupInfo setup = (SetupInfo) o;
                setup.setSelectApp(l);
                return;
        }
    }

    public Consumer andThen(Consumer consumer) {
        byte b = this.kind;
        return Consumer.super.andThen(consumer);
    }
}
