/*
 * Imports widget layouts shared by a six-character code. importByCode checks the code and sends
 * the request, and onResponse checks the reply's orientation against the device and hands the data
 * to IO tasks. startImport registers with the ResourceDownloader singleton and calls
 * processNextImport. That method works through pendingImports from the head: it drops invalid
 * layouts with a toast, aligns widget names, downloads the needed widget groups one at a time,
 * then applies or stores the layout. The downloader callbacks call processNextImport again, so the
 * queue advances one step per callback. When the queue is empty, finishImport unregisters the
 * listeners and hides the loading indicator.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.model.LayoutImportInfo;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.widget3.model.LayoutInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.ruffian.library.widget.REditText;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutImporter implements SetupActionListener, DownloadListener, ResourceListener {
    /**
     * Held weakly so the importer does not keep the context or container from being collected.
     * Each use checks for null.
     */
    public final WeakReference<Context> contextRef;
    public final WeakReference<WidgetContainer> containerRef;
    public final ApiClient requestHandler;
    /**
     * The head of this queue is the layout being worked on. It is removed only when it is done or
     * rejected.
     */
    public final CopyOnWriteArrayList<LayoutImportInfo> pendingImports = new CopyOnWriteArrayList<>();
    /**
     * Fills in the dialog's input field when it is not empty.
     */
    public final String shareCode;
    /**
     * When set, finishImport clears the stored import lists and posts the completion step with
     * this task's helper, context and flag.
     */
    public ActionContext importTask;

    public LayoutImporter(Context context, WidgetContainer container, String shareCode) {
        contextRef = new WeakReference<>(context);
        containerRef = new WeakReference<>(container);
        requestHandler = new ApiClient();
        // Replies from the client come back through onResponse.
        requestHandler.setListener(this);
        this.shareCode = shareCode;
    }

    public LayoutImporter(WidgetContainer container, String shareCode) {
        this(container.getContext(), container, shareCode);
    }

    /**
     * Renames widgets in the layout JSON to match the downloaded group with the same id. Both name
     * and nameEn take the group's name, and the layout info keeps its layout name but takes the
     * group's widget key.
     */
    public static void applyNameChanges(LayoutImportInfo data) {
        try {
            // 尝试过滤导入的组件名称与下载文件夹名称不一致的问题
            String widgetJSON = data.getWidgetJSON();
            if (TextUtils.isEmpty(widgetJSON)) {
                return;
            }

            Collection<WidgetGroupInfo> groups = data.getLocalDownloads();
            if (groups.isEmpty()) {
                return;
            }

            // If two groups share an id, only the last one seen is kept.
            Map<Object, WidgetGroupInfo> infoMap = new HashMap<>();
            for (WidgetGroupInfo groupInfo : groups) {
                infoMap.put(groupInfo.getId(), groupInfo);
            }

            Collection<WidgetInfo> infoList = (List<WidgetInfo>) JsonUtils.fromJsonType(widgetJSON, WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
            if (infoList == null || infoList.isEmpty()) {
                return;
            }

            // Widgets with no group, with a matching name or with no layout info stay as they are.
            // The JSON is rewritten only if something changed and serialization succeeded.
            boolean replaced = false;
            for (WidgetInfo info : infoList) {
                WidgetGroupInfo groupInfo = infoMap.get(info.getId());
                if (groupInfo != null && !Objects.equals(info.getName(), groupInfo.getName())) {
                    LayoutInfo layoutInfo = info.getLayoutInfo();
                    if (layoutInfo == null) {
                        continue;
                    }

                    data.isLandscape();
                    info.getName();
                    groupInfo.getName();
                    info.setName(groupInfo.getName());
                    info.setNameEn(groupInfo.getName());
                    info.setLayoutInfo(new LayoutInfo(groupInfo.getWidgetKey(), layoutInfo.layoutName()));
                    replaced = true;
                }
            }

            if (replaced) {
                String newJson = JsonUtils.toJson(infoList);
                if (newJson != null) {
                    data.setWidgetJSON(newJson);
                }
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    /** Throws when the layout holds no widgets JSON. */
    public static void checkNotEmpty(LayoutImportInfo info) {
        ArgumentChecks.checkNotEmpty(info.getWidgetJSON());
    }

    /**
     * 显示导入码
     */
    public final void showShareCodeDialog() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_share_input, null);
        REditText editText = shareView.findViewById(R.id.share_code);
        String code = shareCode;
        if (!TextUtils.isEmpty(code)) {
            editText.setText(code);
        }
        editText.setOnEditorActionListener(new EditTextActionListener(this, editText, (byte) 0));

        BaseDialogBuilder dialog = new ItemFactory(context);
        dialog.setTitle(R.string.widget_edit_bar_import_title);
        dialog.setMessage(R.string.widget_edit_bar_import_tips);
        // The confirm action is on the other button. The OK button shows the cancel label and has
        // no listener.
        BaseDialogBuilder builder = (ItemFactory) ((ItemFactory) dialog.setOtherButton(R.string.msg_sure,
                        new DialogButtonAction(this, editText, (byte) 8)))
                .setOkButton(R.string.msg_cancel, null);
        CounterBase focusHolder = new FocusRequestHolder(shareView, editText, (byte) 0);
        ((MessageDialog) builder.dialog).setCustomView(focusHolder);
        builder.show();
    }

    public final void showToastMessage(int resID) {
        // Posts the toast to the main thread, so callers on any thread can use it.
        MainThreads.runOnMain(new ToastTask(this, resID, (byte) 2));
    }

    /**
     * 下载导入的文件
     */
    public final void processNextImport() {
        // An empty queue ends the whole import.
        if (pendingImports.isEmpty()) {
            finishImport();
            return;
        }

        // Each rejection below removes the head and recurses to the next layout, so one bad layout
        // doesn't stop the rest.
        LayoutImportInfo layoutInfo = pendingImports.get(0);
        // 检查非法内容
        try {
            if (TextUtils.isEmpty(layoutInfo.getWidgetJSON())) {
                showToastMessage(R.string.dialog_import_layout_empty);
                pendingImports.remove(0);
                processNextImport();
                return;
            }

            // 导入的文件不能超过 2M
            if (layoutInfo.getWidgetJSON().length() > 2 * 1000 * 1024) {
                showToastMessage(R.string.dialog_import_layout_size);
                pendingImports.remove(0);
                processNextImport();
                return;
            }

            Collection<WidgetInfo> infoList = layoutInfo.getWidgetInfoList();
            if (infoList == null || infoList.isEmpty()) {
                showToastMessage(R.string.dialog_import_layout_widget_empty);
                pendingImports.remove(0);
                processNextImport();
                return;
            }
        } catch (Exception e) {
            // A failure while reading the widget list is shown with the exception text, and that
            // layout is skipped.
            String error = String.format(AppUtils.getStringSafe(R.string.dialog_import_layout_get_widget), e);
            MainThreads.runOnMain(new DispatchRunnable2(this, error, (byte) 22));
            pendingImports.remove(0);
            processNextImport();
            return;
        }

        applyNameChanges(layoutInfo);

        // Starts one widget-group download per call. The layout stays at the head until its
        // download list is empty, and each downloader callback comes back here to start the next
        // group.
        List<WidgetGroupInfo> downloads = layoutInfo.getDownloads();
        if (!downloads.isEmpty()) {
            WidgetGroupInfo import0 = downloads.get(0);
            Context context = contextRef.get();
            // Without a context the download is not started, but it is still removed from the
            // list; no callback follows, so the next step runs at once.
            if (context != null) {
                String name = AppUtils.isChineseLocale() ? import0.getName() : import0.getNameEn();
                MainThreads.runOnMain(new DelayedMessageTask(context, name, (byte) 0));

                ResourceDownloader downloader = ResourceDownloader.getInstance();
                String path = import0.getPath();
                ThreadPools.executeIo(new ThemeDownloadTask2(downloader, import0, path, (byte) 1));
                import0.getId();
            }

            // The group is removed before its download finishes. The next call from onSucceeded,
            // onFailed or onDownloadError then moves on to the following group.
            downloads.remove(0);
            if (context == null) {
                processNextImport();
            }
            return;
        }

        // Once all downloads are handled, the layout is applied to the live container after a 500
        // ms delay behind a loading message. Without a container, the JSON is saved under the
        // landscape or portrait key.
        WidgetContainer widgetContainer = containerRef.get();
        if (widgetContainer != null) {
            DrawableUtils.showLoadingMessage(widgetContainer.getContext(), R.string.data_loading);
            MainThreads.postDelayed(new DispatchRunnable2(layoutInfo, widgetContainer, (byte) 23), 500L);
        } else if (layoutInfo.getWidgetJSON() != null) {
            SettingStore.setStringItem(layoutInfo.isLandscape() ? SettingStore.createModeWidgetList : SettingStore.createModeWidgetListVer, layoutInfo.getWidgetJSON());
        }

        // The delayed runnable holds its own reference to the layout, so removing it from the
        // queue here does not affect the later apply.
        pendingImports.remove(0);
        processNextImport();
    }

    public final void finishImport() {
        // Unregisters from the downloader, so its later callbacks no longer reach this importer.
        ResourceDownloader.getInstance().listeners.remove(this);
        ResourceDownloader.getInstance().resourceListener = null;

        ActionContext task = importTask;
        if (task != null) {
            RecoveryHelper helper = task.recoveryHelper;
            Context context = task.context;
            boolean enabled = task.flag;
            // Empties both stored import lists before posting the completion step.
            SettingStore.setStringItem(SettingStore.importWidgetList, "");
            SettingStore.setStringItem(SettingStore.importWidgetListVer, "");
            MainThreads.runOnMain(new ImportCompleteRunnable(helper, context, enabled, true, (byte) 0));
        }

        // 关闭正在加载的数据
        DrawableUtils.hideLoading();
    }

    @Override
    public void onResponse(int status, String message, JSONObject data, TaggedValue setting) throws JSONException {
        // Replies that arrive after the context is gone are dropped.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // Only two method ordinals are handled; replies for any other method are ignored.
        int ordinal = setting.method.ordinal();
        // A successful reply passes its include_infos array to an IO task. A failed status shows
        // the server message and, as with a parse error, clears the queue and finishes.
        if (ordinal == 15) {
            final CopyOnWriteArrayList<LayoutImportInfo> pendingImports = this.pendingImports;
            try {
                if (status == 0 && data != null) {
                    JSONArray jSONArray = data.getJSONArray("include_infos");
                    ThreadPools.executeIo(new DispatchRunnable2(this, jSONArray, (byte) 21));
                    return;
                }
                MainThreads.runOnMain(new DispatchRunnable2(this, message, (byte) 22));
                pendingImports.clear();
                finishImport();
                return;
            } catch (Exception e) {
                pendingImports.clear();
                finishImport();
                return;
            }
        }
        if (ordinal == 49) {
            // Status -2 shows the orientation tip, naming the orientation the device is not in.
            if (status == -2) {
                String orientation = !AppUtils.isLandscape(context) ? AppUtils.getStringSafe(R.string.msg_landscape) : AppUtils.getStringSafe(R.string.msg_portrait);
                String orienationError = String.format(AppUtils.getStringSafe(R.string.widget_edit_bar_orientation_tips), orientation);
                MainThreads.runOnMain(new DispatchRunnable2(this, orienationError, (byte) 22));
                return;
            }

            // getString, getBoolean and getInt throw JSONException when a key is missing, and that
            // exception leaves this method for the caller. When all keys are present, the config,
            // orientation, minimum width and widget list go to an IO task.
            if (status == 0 && data != null) {
                String config = data.getString("config");
                String jSONArrayStr = data.getString("include_widgets");
                boolean landscape = data.getBoolean("landscape");
                int minWidth = data.getInt("min_width");

                // A layout made for the other orientation is refused, and the tip names the
                // layout's orientation.
                if (landscape != AppUtils.isLandscape(context)) {
                    String orientation = landscape ? AppUtils.getStringSafe(R.string.msg_landscape) : AppUtils.getStringSafe(R.string.msg_portrait);
                    String orienationError = String.format(AppUtils.getStringSafe(R.string.widget_edit_bar_orientation_tips), orientation);
                    MainThreads.runOnMain(new DispatchRunnable2(this, orienationError, (byte) 22));
                    return;
                }

                ThreadPools.executeIo(new LayoutImportTask(this, config, landscape, minWidth, jSONArrayStr));
                return;
            }

            // Any other status shows the server's message.
            MainThreads.runOnMain(new DispatchRunnable2(this, message, (byte) 22));
            return;
        }

    }

    @Override
    public void onSucceeded(ResourceInfo resourceInfo, String str) {
        DrawableUtils.hideLoading();
        String prefix = resourceInfo == null ? "" : resourceInfo.getName() + ":";
        AppUtils.showToast(new StringBuilder(prefix).append(str).toString());
        processNextImport();
    }

    @Override
    public void onFailed(ResourceInfo resourceInfo) {
        DrawableUtils.hideLoading();
        processNextImport();
    }

    /**
     * Advancing the queue is left to onSucceeded, onFailed and onDownloadError.
     */
    @Override
    public void onDownloadComplete(ResourceInfo resourceInfo) {
        // Do nothing
    }

    @Override
    public void onDownloadError(ResourceInfo resourceInfo, String error) {
        DrawableUtils.hideLoading();
        error = resourceInfo.getName() + ":" + String.format(AppUtils.getStringSafe(R.string.dialog_import_layout_download_widget), error);
        ToastUtils.showToastWithDuration(contextRef.get(), error, 2);

        processNextImport();
    }

    @Override
    public void onDownloadProgress(ResourceInfo resourceInfo, int progress) {
        com.kongzue.dialogx.dialogs.WaitDialog.show(progress / 100f);
    }

    /**
     * 开启下载组件
     */
    public final void startImport() {
        // Registers this importer as the downloader's resource listener and adds it once to the
        // downloader's listener list. The contains check prevents duplicate entries when
        // startImport is called more than once.
        ResourceDownloader.getInstance().resourceListener = this;
        CopyOnWriteArrayList listeners = ResourceDownloader.getInstance().listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        // 导入组件
        processNextImport();
    }

    /**
     * Returns true only when the code is rejected locally, meaning it is empty or not six
     * characters after trimming. A sent request, a parse failure, a null code or a lost context
     * all return false.
     */
    public final boolean importByCode(Editable shareCode) {
        Context context = contextRef.get();
        if (shareCode != null && context != null) {
            // Surrounding spaces are dropped, so " AB12CD " counts as six characters.
            String cleanCode = shareCode.toString().trim();
            if (cleanCode.isEmpty()) {
                showToastMessage(R.string.setup_user_code_import_empty);
                return true;
            }

            if (cleanCode.length() != 6) {
                showToastMessage(R.string.setup_user_code_import_error);
                return true;
            }

            try {
                JSONObject params = new JSONObject();
                params.put("code", cleanCode);
                // Sends the device orientation together with the code; the reply arrives in
                // onResponse.
                params.put("landscape", AppUtils.isLandscape(context));
                requestHandler.request(ApiMethod.METHOD_IMPORT_LAYOUT, params, null, true);
            } catch (Exception e) {
                showToastMessage(R.string.data_parse_error);
            }

        }

        return false;
    }
}
