/*
 * Runs one of two background jobs chosen by kind, reading its three Object fields as different
 * types for each job. Kind 0 imports a settings string through a RecoveryHelper, then posts either
 * a completion runnable or an error runnable to the main thread. Any other kind loads a widget
 * group: it checks the path, reads the JSON file, merges the parsed data into the group, marks it
 * local and queues a success task on the IO pool. Each failure goes through
 * ThemeUtils.notifyFailure with a message string. quiet is passed on to the import; in the widget
 * job it suppresses the loading indicator, the widget merge and the file deletions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.R;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.io.File;

public final class ResourceLoadTask implements Runnable {
    /**
     * A value of 0 selects the settings import; every other value selects the widget load.
     */
    public final byte kind;
    /**
     * For kind 0, owner is a RecoveryHelper, context a Context and payload the settings string.
     * Otherwise, owner is a ThemeUtils, context a WidgetGroupInfo and payload a ResourceListener.
     * A mismatch throws ClassCastException in run.
     */
    public final Object owner;
    public final Object context;
    public final Object payload;
    public final boolean quiet;

    public ResourceLoadTask(byte kind, Object owner, Object context, Object payload, boolean quiet) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
        this.quiet = quiet;
    }

    @Override
    public void run() {
        // The local names do not match the roles; the casts in each case decide what each value
        // is.
        byte type = this.kind;
        Object caller = this.payload;
        Object filePath = this.context;
        Object configData = this.owner;
        switch (type) {
            case 0:
                RecoveryHelper helper = (RecoveryHelper) configData;
                Context callerContext = (Context) filePath;
                String configDataString = (String) caller;
                boolean quietFlag = this.quiet;
                try {
                    helper.importSettings(configDataString, quietFlag);
                    // Read only after importSettings returns without throwing, then handed to the
                    // main-thread runnable.
                    boolean isEnabled = NativeBridge.isEnabled(callerContext);
                    ImportCompleteRunnable mainRunnable = new ImportCompleteRunnable(helper, callerContext, isEnabled, quietFlag, (byte) 0);
                    MainThreads.runOnMain(mainRunnable);
                    return;
                } catch (Exception exception) {
                    ErrorToastRunnable errorRunnable = new ErrorToastRunnable(callerContext, exception, (byte) 1);
                    MainThreads.runOnMain(errorRunnable);
                    return;
                }
            default:
                ThemeUtils utils = (ThemeUtils) configData;
                WidgetGroupInfo groupInfo = (WidgetGroupInfo) filePath;
                ResourceListener localCallback = (ResourceListener) caller;
                String widgetPath;
                boolean isSilent;
                File tempFile;
                Context context = utils.appContext;
                widgetPath = groupInfo.getPath();
                // A null or empty path fails at once, before any loading indicator is shown.
                if (TextUtils.isEmpty(widgetPath)) {
                    ThemeUtils.notifyFailure(groupInfo, localCallback, context.getString(R.string.theme_loader_widget_path_empty));
                    return;
                }
                boolean isZipped = FileNames.isValidPath(widgetPath);
                if (isZipped) {
                    isSilent = this.quiet;
                    if (!isSilent) {
                        DrawableUtils.showLoading(context, R.string.data_loading);
                    }
                    // From here the group's path is the resolved one, while the file is still read
                    // from the original widgetPath. Failures delete the resolved path, and success
                    // deletes the original.
                    String calculatedPath = utils.resolvePath(widgetPath, groupInfo.getWidgetKey());
                    groupInfo.setPath(calculatedPath);
                    String jsonContent = NativeBridge.readFileContent(widgetPath);
                    if (TextUtils.isEmpty(jsonContent)) {
                        // Every exit after this point hides the loading indicator, whether or not
                        // quiet stopped it from being shown.
                        DrawableUtils.hideLoading();
                        ThemeUtils.notifyFailure(groupInfo, localCallback, context.getString(R.string.theme_helper_file_error));
                        if (!isSilent) {
                            NativeBridge.deleteFile(new File(groupInfo.getPath()));
                        }
                        return;
                    }
                    WidgetGroupInfo parsedInfo = null;
                    // Parse errors are swallowed; they leave parsedInfo null and send control to
                    // the failure branch.
                    try {
                        parsedInfo = (WidgetGroupInfo) JsonUtils.fromJson(jsonContent, WidgetGroupInfo.class);
                    } catch (Exception exception) {
                    }
                    if (parsedInfo != null) {
                        if (!isSilent) {
                            groupInfo.addAllWidget(parsedInfo.getWidgetInfos());
                        }
                        groupInfo.setNewWidget(false);
                        groupInfo.setIcon(parsedInfo.getIcon());
                        groupInfo.setPreviewImage(parsedInfo.getPreviewImage());
                        groupInfo.setThemeType(ResourceSource.LOCAL);
                        ThemeUtils.onWidgetLoaded(groupInfo.getWidgetKey());
                        DownloadState.State downloadState = DownloadState.State.SUCCESS;
                        // Kind 5 with SUCCESS is queued on the IO pool; the indicator is hidden
                        // once the task is queued, not once it finishes.
                        ResourceTask successTask = new ResourceTask(utils, groupInfo, downloadState, localCallback, (byte) 5);
                        ThreadPools.executeIo(successTask);
                        DrawableUtils.hideLoading();
                        if (!isSilent) {
                            tempFile = new File(widgetPath);
                            NativeBridge.deleteFile(tempFile);
                        }
                    } else {
                        if (!isSilent) {
                            tempFile = new File(groupInfo.getPath());
                            NativeBridge.deleteFile(tempFile);
                        }
                        DrawableUtils.hideLoading();
                        ThemeUtils.notifyFailure(groupInfo, localCallback, context.getString(R.string.theme_helper_file_error2));
                    }
                } else {
                    ThemeUtils.notifyFailure(groupInfo, localCallback, context.getString(R.string.theme_loader_widget_empty));
                }
        }
    }
}
