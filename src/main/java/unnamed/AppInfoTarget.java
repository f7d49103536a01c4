package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * Something that starts an app when an AppInfoRunnable runs: a task embedder starts it on its own
 * display.
 */
public interface AppInfoTarget {
    void startApp(AppInfo appInfo);
}
