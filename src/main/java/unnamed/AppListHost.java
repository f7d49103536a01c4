/*
 * Lets an app-list presenter get from its host the adapter, configuration, edit callback, layout
 * manager and tag it works with.
 */
package unnamed;

import com.ixveza.utils.model.AppConfig;
import com.ixveza.utils.widget.PGLayoutManager;

public interface AppListHost {
    AppGridAdapter createAdapter(AppListPresenter presenter);

    AppConfig getAppConfig();

    AppEditCallback getDialogAppEditCallback();

    PGLayoutManager getLayoutManager();

    String getTag();
}
