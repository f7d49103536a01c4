/*
 * Backs up and restores the app's MMKV settings and hands share-code and theme replies from the
 * server to the restore steps. exportSettings turns the "ixveza_setting" store into an encrypted
 * array of {k, v, t} objects. restoreConfig decrypts such a string and hands it to a background
 * task, and importSettings writes entries back while skipping excluded keys and unresolved app
 * slots. The two widget-layout backup lists travel inside the export, and restoreWidgetBackups
 * later reads them back into a LayoutImporter. The same instance fields also hold a loading view
 * binding and a split-widget swap state, and each method reads whichever role its caller built.
 */
package unnamed;

import com.otaliastudios.transcoder.common.TrackType;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.BackupInfo;
import com.ixveza.utils.model.BackupWidgetInfo;
import com.ixveza.utils.model.LayoutImportInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget.lview.AnimView;
import com.ixveza.widget.view.Loading;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.mmkv.MMKV;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import androidx.emoji2.text.EmojiMetadata;
import androidx.constraintlayout.core.widgets.WidgetContainer;
import androidx.startup.StartupException;

/**
 * Each constructor sets typeTag and gives primary, secondary and tertiary a meaning for that role
 * only. Methods cast these fields to the types their role expects, so calling a method on an
 * instance built by another constructor fails with ClassCastException. The roles kept here are the
 * project's: settings export, import and share code (typeTag 0 from getInstance, 16 with a share
 * code), the restore dialogs, the loading binding (17) and the split-widget update. The roles
 * that were copies of library internals (Glide loaders and pools, media3 extractors and audio
 * processors, emoji2 spans, constraintlayout measuring, androidx.startup, transcoder muxing, EGL)
 * are left to the libraries themselves.
 */
public final class RecoveryHelper implements SetupActionListener, androidx.viewbinding.ViewBinding {

    /**
     * Lazily created by getInstance; this is the typeTag 0 instance that the share-code flow also
     * calls restoreConfig on.
     */
    public static volatile RecoveryHelper instance;

    /**
     * Lazily created by getContextInstance with typeTag 1; it is separate from instance, so the
     * two singletons never share their key sets.
     */
    public static volatile RecoveryHelper contextInstance;

    /**
     * Guards only the creation of contextInstance; getInstance locks on the class object instead.
     */
    public static final Object instanceLock = new Object();

    /**
     * Chooses the role, and so which casts of primary, secondary and tertiary are valid;
     * onResponse branches on it, with 0 for theme replies and any other value for share-code
     * replies.
     */
    public byte typeTag;

    public Object primary;

    public Object secondary;

    public Object tertiary;

    /**
     * Returns true for keys that must never be copied between devices, such as login, weather
     * cache, repair lock and live widget-list keys. When isRestoreMode is false it also excludes
     * the create-mode flag, both widget backup lists and the two version keys. exportSettings
     * passes exportAll here, so an export with exportAll false leaves out
     * createModeWidgetBackupList, while one with exportAll true keeps it.
     */
    public static boolean isExcludedSettingKey(String key, boolean isRestoreMode) {
        return key.equals(SettingStore.resolveKey(SettingStore.userJson.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.weatherTimes.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.weatherCaches.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.loginStatu.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.loginToken.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.repairMode.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.repairPassword.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.repairErrorCount.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.repairLockoutUntil.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.createModeWidgetList.rawKey)) ||
                key.equals(SettingStore.resolveKey(SettingStore.createModeWidgetListVer.rawKey)) ||
                (!isRestoreMode && (key.equals(SettingStore.resolveKey(SettingStore.createMode.rawKey)) ||
                        key.equals(SettingStore.resolveKey(SettingStore.createModeWidgetBackupList.rawKey)) ||
                        key.equals(SettingStore.resolveKey(SettingStore.createModeWidgetListBackupVer.rawKey))))

                ||
                (!isRestoreMode && (key.equals(SettingStore.resolveKey(SettingStore.version.rawKey)) ||
                        key.equals(SettingStore.resolveKey(SettingStore.versionLong.rawKey))))

        ;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static RecoveryHelper getInstance() {
        if (RecoveryHelper.instance == null) {
            synchronized (RecoveryHelper.class) {
                if (RecoveryHelper.instance == null) {
                    RecoveryHelper.instance = new RecoveryHelper();
                }
            }
        }
        return RecoveryHelper.instance;
    }

    /**
     * Builds the export string and uses the two widget backup keys only as scratch space, clearing
     * them before and after.
     */
    public static String exportSettings(Context context, boolean exportAll) throws InvalidKeyException,
                    NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
                    NoSuchPaddingException, JSONException {
        // Clearing both backup lists first keeps a value left over from an earlier export out of
        // this one when exportAll is false or a backup fails.
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetBackupList, "");
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetListBackupVer, "");
        if (exportAll) {
            // With the flag true the layout JSON goes into createModeWidgetBackupList, and with
            // false into createModeWidgetListBackupVer; restoreWidgetBackups reads these same two
            // keys back.
            BackupInfo layout = LayoutBackups.createBackup(context, true);
            // A failed backup, a null widget info or a null JSON string each leave that key empty,
            // and the export goes on without it.
            if (layout.success()) {
                BackupWidgetInfo widgetInfo = layout.backupWidgetInfo();
                if (widgetInfo != null) {
                    String layoutJson = JsonUtils.toJson(widgetInfo);
                    if (layoutJson != null) {
                        SettingStore.setStringItemIn(
                                "ixveza_setting", SettingStore.createModeWidgetBackupList, layoutJson);
                    }
                }
            }
            BackupInfo secondLayout = LayoutBackups.createBackup(context, false);
            if (secondLayout.success()) {
                BackupWidgetInfo widgetInfo = secondLayout.backupWidgetInfo();
                if (widgetInfo != null) {
                    String layoutJson = JsonUtils.toJson(widgetInfo);
                    if (layoutJson != null) {
                        SettingStore.setStringItemIn(
                                "ixveza_setting",
                                SettingStore.createModeWidgetListBackupVer,
                                layoutJson);
                    }
                }
            }
        }
        // Only keys of the "ixveza_setting" store are exported, including the two backup lists
        // just written to it.
        MMKV store = SettingStore.getStore("ixveza_setting");
        String[] allKeys = store.allKeys();
        HashMap<String, Object> exportedData = new HashMap<>();
        // A null key array gives an empty export, which still encrypts the text "[]".
        if (allKeys != null) {
            for (String key : allKeys) {
                // Keys with a registered PreferenceKey are read with their declared type; ordinals 0
                // to 4 are bool, string, int, long and float. Unregistered keys are exported only
                // when they read as a string.
                PreferenceKey settingKey = SettingStore.registry.get(key);
                if (settingKey != null) {
                    switch (settingKey.type.ordinal()) {
                    case 0:
                        exportedData.put(key, store.decodeBool(key));
                        break;
                    case 1:
                        exportedData.put(key, store.decodeString(key, ""));
                        break;
                    case 2:
                        exportedData.put(key, store.decodeInt(key));
                        break;
                    case 3:
                        exportedData.put(key, store.decodeLong(key));
                        break;
                    case 4:
                        exportedData.put(key, store.decodeFloat(key));
                        break;
                    // A registered key whose type ordinal is above 4 is dropped from the export.
                    default:
                        break;
                    }
                } else {
                    String stringValue = store.decodeString(key, null);
                    if (stringValue != null) {
                        exportedData.put(key, stringValue);
                    }
                }
            }
        }
        // The array order follows HashMap iteration, so it is unspecified and can differ between
        // two exports of the same settings.
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, Object> entry : exportedData.entrySet()) {
            String key = entry.getKey();
            // The exclusion filter runs after reading, so excluded keys are decoded and then
            // discarded.
            if (isExcludedSettingKey(key, exportAll)) {
                continue;
            }
            Object value = entry.getValue();
            // The type tag records the Java type so importSettings can restore the exact MMKV
            // encoding; an int of 5 is written as {"k": key, "v": 5, "t": "integer"}.
            String type;
            if (value instanceof String) {
                type = "string";
            } else if (value instanceof Float) {
                type = "float";
            } else if (value instanceof Long) {
                type = "long";
            } else if (value instanceof Boolean) {
                type = "boolean";
            } else if (value instanceof Integer) {
                type = "integer";
            } else {
                type = null;
            }
            JSONObject jsonObject = null;
            if (type != null) {
                jsonObject = new JSONObject();
                jsonObject.put("k", key);
                jsonObject.put("v", value);
                jsonObject.put("t", type);
            }
            if (jsonObject != null) {
                jsonArray.put(jsonObject);
            }
        }
        // Clearing again after the array is built keeps the layout JSON out of the local store; it
        // survives only inside the returned string.
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetBackupList, "");
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetListBackupVer, "");
        // Encrypted with the same key string that restoreConfig passes to ArgumentChecks.decrypt;
        // any of the declared crypto or JSON exceptions reaches the caller.
        return ArgumentChecks.encrypt(jsonArray.toString(), "PLACEHOLDER_KEY_");
    }

    /**
     * Same double-checked pattern as getInstance, but on instanceLock and for the typeTag 1
     * instance that keeps only the application context.
     */
    public static RecoveryHelper getContextInstance(Context context) {
        if (RecoveryHelper.contextInstance == null) {
            synchronized (RecoveryHelper.instanceLock) {
                if (RecoveryHelper.contextInstance == null) {
                    RecoveryHelper.contextInstance = new RecoveryHelper(context);
                }
            }
        }
        return RecoveryHelper.contextInstance;
    }

    /**
     * Writes each {k, v, t} entry back into the store named by its PreferenceKey, or into the default
     * store for unknown keys. A missing "k" or "v" throws JSONException and ends the import, with
     * earlier entries already written. A failure while encoding a single entry is ignored, and the
     * next entry is tried.
     */
    public void importSettings(String jsonString, boolean isRestoreMode) throws JSONException {
        // A malformed string throws here before anything is written.
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String key = jsonObject.getString("k");
            // optString gives "" when "t" is missing, which sends the entry to the untyped branch
            // below.
            String type = jsonObject.optString("t");
            Object value = jsonObject.get("v");
            // The filter is applied again on import, so a string produced elsewhere cannot set
            // login or repair keys.
            if (isExcludedSettingKey(key, isRestoreMode)) {
                continue;
            }
            // Casts secondary to a HashSet, so only the typeTag 0 and 1 instances can import.
            Collection appKeys = (HashSet) this.secondary;
            String packageName = (value instanceof String) ? (String) value : null;
            // The set is filled once from the widget descriptors' setting keys. If no descriptor
            // has a key it stays empty and is rebuilt for each entry.
            if (appKeys.isEmpty()) {
                for (WidgetDescriptor descriptor : WidgetDescriptors.getAll(App.appContext)) {
                    String descriptorKey = descriptor.getSettingKey();
                    if (descriptorKey != null) {
                        appKeys.add(ArgumentChecks.toSettingKey(descriptorKey));
                    }
                }
            }
            // App-bound keys, including the embed and floating slots below, are imported only when
            // the value is a string that resolveAppInfo resolves to an installed app. Otherwise the local
            // value is left as it was.
            if (appKeys.contains(key)) {
                // A non-string value for an app-bound key is skipped, not written.
                if (packageName == null) {
                    continue;
                }
                AppInfo app = AppRepository.resolveAppInfo(packageName);
                if (app == null || !app.isInstalled()) {
                    continue;
                }
            }
            if (key.equals(SettingStore.resolveKey(SettingStore.embedApp.rawKey)) ||
                    key.equals(SettingStore.resolveKey(SettingStore.embedApp2.rawKey)) ||
                    key.equals(SettingStore.resolveKey(SettingStore.embedApp3.rawKey))) {
                if (packageName == null) {
                    continue;
                }
                AppInfo app = AppRepository.resolveAppInfo(packageName);
                if (app == null || !app.isInstalled()) {
                    continue;
                }
            }
            if (key.equals(SettingStore.resolveKey(SettingStore.floatingApp1.rawKey)) ||
                    key.equals(SettingStore.resolveKey(SettingStore.floatingApp2.rawKey)) ||
                    key.equals(SettingStore.resolveKey(SettingStore.floatingApp3.rawKey))) {
                if (packageName == null) {
                    continue;
                }
                AppInfo app = AppRepository.resolveAppInfo(packageName);
                if (app == null || !app.isInstalled()) {
                    continue;
                }
            }
            PreferenceKey settingKey = SettingStore.registry.get(key);
            // A registered key is written to the store named by its summary; any other key goes to
            // "ixveza_setting".
            String storeId = (settingKey != null) ? settingKey.summary : "ixveza_setting";
            MMKV store = SettingStore.getStore(storeId);

            try {
                // Untyped entries are encoded by their JSON Java type, and a Double is narrowed to
                // float, so 1.5 becomes a float setting. JSONObject.NULL matches none of these
                // types and writes nothing.
                if (TextUtils.isEmpty(type)) {
                    if (value instanceof String) {
                        store.encode(key, (String) value);
                    } else if (value instanceof Boolean) {
                        store.encode(key, ((Boolean) value).booleanValue());
                    } else if (value instanceof Integer) {
                        store.encode(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        store.encode(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        store.encode(key, ((Float) value).floatValue());
                    } else if (value instanceof Double) {
                        store.encode(key, ((Double) value).floatValue());
                    }
                } else {
                    // In a typed entry, a JSON null value is skipped so the local value is kept
                    // rather than replaced by a default.
                    if (jsonObject.isNull("v")) {
                        continue;
                    }
                    // A case writes only when the equals check inside it also passes; any other
                    // type string writes nothing and the entry is skipped.
                    switch (type.hashCode()) {
                    case 64711720:
                        if (type.equals("boolean")) {
                            store.encode(key, jsonObject.optBoolean("v"));
                        }
                        break;
                    case 97526364:
                        if (type.equals("float")) {
                            // optDouble is narrowed to float to match the float encoding used on
                            // export.
                            store.encode(key, (float) jsonObject.optDouble("v"));
                        }
                        break;
                    case 1958052158:
                        if (type.equals("integer")) {
                            store.encode(key, jsonObject.optInt("v"));
                        }
                        break;
                    case 3327612:
                        if (type.equals("long")) {
                            store.encode(key, jsonObject.optLong("v"));
                        }
                        break;
                    case -891985903:
                        if (type.equals("string")) {
                            store.encode(key, jsonObject.optString("v"));
                        }
                        break;
                    default:
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The ApiClient calls back with the request's TaggedValue; which branch runs depends on the
     * typeTag of the instance registered as its listener.
     */
    @Override
    public void onResponse(int eventCode, String eventMessage, JSONObject data, TaggedValue state)
            throws JSONException {
        switch (typeTag) {
        case 0: {
            // The typeTag 0 branch takes its Context from the request state, not from a field; a
            // request sent without a Context is ignored.
            final Object stateContext = state.value;
            final ApiMethod state2 = state.method;
            if (!(stateContext instanceof Context)) {
                return;
            }
            final Context o = (Context) stateContext;
            ApiMethod apiMethod = ApiMethod.METHOD_THEME_FILE;
            // A non-zero code or missing data shows the recover-theme error for theme-file
            // requests and a plain toast for any other method.
            if (eventCode != 0 || data == null) {
                if (state2 == apiMethod) {
                    showErrorDialog(o.getString(R.string.setup_user_recover_theme_fail) + eventMessage);
                } else {
                    ToastHelper.showMessage(o, eventMessage, 2);
                }
                return;
            }
            if (state2 == apiMethod) {
                try {
                    final String url = data.getString("url");
                    // getString and getJSONObject throw when url, info, name, developer_name or id
                    // is missing, and that lands in the catch as the same error dialog.
                    JSONObject jsonObject = data.getJSONObject("info");
                    ThemeInfo info = ThemeInfo.build(jsonObject.getString("name"), jsonObject.getString("developer_name"))
                                                   .setId(jsonObject.getInt("id"))
                                                   .setThemeType(ResourceSource.ONLINE);
                    // Removing every listener first means only this ThemeDownloadListener hears
                    // the download, with no stale listeners from an earlier restore.
                    ResourceDownloader.getInstance().listeners.clear();
                    ResourceDownloader downloader = ResourceDownloader.getInstance();
                    ThemeDownloadListener listener = new ThemeDownloadListener(this, o);
                    CopyOnWriteArrayList listeners = downloader.listeners;
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                    ResourceDownloader taskDownloader = ResourceDownloader.getInstance();
                    // The download runs on the IO pool, so onResponse returns before it ends.
                    ThreadPools.executeIo(new ThemeDownloadTask(taskDownloader, info, url, (byte) 0));
                    info.getId();
                } catch (Exception e) {
                    showErrorDialog(o.getString(R.string.setup_user_recover_theme_fail) + e);
                }
            }
            return;
        }
        default: {
            // Share-code branch for the typeTag 16 instance: secondary is the Context and primary
            // the ApiClient. Replies to any method other than METHOD_IMPORT_SETTING are dropped.
            final Context context2 = (Context) this.secondary;
            if (!(state.method == ApiMethod.METHOD_IMPORT_SETTING)) {
                return;
            }
            if (eventCode != 0 || data == null) {
                ToastHelper.showMessage(context2, eventMessage, 2);
                return;
            }
            if ((ApiClient) this.primary != null) {
                // The returned config is restored through the shared getInstance object, not this
                // short-lived one, with merge false; a missing "config" throws JSONException to
                // the caller.
                String configString = data.getString("config");
                getInstance().restoreConfig(context2, configString, false);
            }
        }
        }
    }

    /**
     * Checks size and decrypts on the calling thread, then hands the plain text and the merge flag
     * to ConfigRestoreTask on the IO pool.
     */
    public void restoreConfig(Context context, String rawJson, boolean merge) {
        // Rejects input over 2,048,000 characters before decrypting; a string of 2,048,001
        // characters only shows the size toast.
        if (rawJson.length() > 2048000) {
            ToastHelper.showResource(context, R.string.setup_user_recover_fail_config_size, 2);
            return;
        }
        try {
            final String decrypted = ArgumentChecks.decrypt(rawJson, "PLACEHOLDER_KEY_");
            // Empty decrypted text and any decrypt exception both show the same read-config toast,
            // so a wrong key and a blank payload look alike to the user.
            if (TextUtils.isEmpty(decrypted)) {
                ToastHelper.showResource(context, R.string.setup_user_recover_fail_read_config, 2);
                return;
            }
            ThreadPools.executeIo(new ConfigRestoreTask((byte) 0, this, context, decrypted, merge));
        }
        catch (Exception ignored) {
            ToastHelper.showResource(context, R.string.setup_user_recover_fail_read_config, 2);
        }
    }

    /**
     * Works only on the typeTag 16 instance, where secondary is the Context and tertiary the
     * optional code used to prefill the input.
     */
    public void showShareCodeDialog() {
        final Context context = (Context) this.secondary;
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_settting_share_input, (ViewGroup) null);
        final REditText shareCodeInput = (REditText) dialogView.findViewById(R.id.share_code);
        final String initialCode = (String) this.tertiary;
        if (initialCode != null) {
            shareCodeInput.setText(initialCode);
        }
        // The keyboard action and the positive button are both wired to the same input field.
        shareCodeInput.setOnEditorActionListener(new EditTextActionListener(this, shareCodeInput, (byte) 1));
        final BaseDialogBuilder builder = new ItemFactory(context);
        DialogImpl dialog = builder.params;
        dialog.setTitleText(context.getString(R.string.setup_user_code_import_title));
        dialog.setMessageText(context.getString(R.string.setup_user_code_import_tips));
        final BaseDialogBuilder buttonBuilder = (ItemFactory) ((ItemFactory) builder.setPositiveButton(R.string.msg_sure,
                new ClickCallback(this, shareCodeInput, (byte) 13))).setNegativeButton(R.string.msg_cancel, null);
        ContentHolder content = new ShareInputContent(dialogView, shareCodeInput, (byte) 1);
        // The inflated view becomes the dialog body only through ShareInputContent, and it must be
        // set before show.
        buttonBuilder.params.setContent((MessageDialogContent) content.content);
        buttonBuilder.show();
    }

    /**
     * Returns true when at least one backup list parses and an import is started, and false when
     * both are empty or neither parses; handleRecoverResult relies on this to decide whether to
     * show its own dialog.
     */
    public boolean restoreWidgetBackups(Context context, boolean fullRestore) {
        String normalList = SettingStore.getStringItem(SettingStore.createModeWidgetBackupList);
        String oneColumnList = SettingStore.getStringItem(SettingStore.createModeWidgetListBackupVer);
        if (!TextUtils.isEmpty(normalList) || !TextUtils.isEmpty(oneColumnList)) {
            ArrayList<BackupWidgetInfo> items = new ArrayList<>();
            if (!TextUtils.isEmpty(normalList)) {
                BackupWidgetInfo info = (BackupWidgetInfo) JsonUtils.fromJson(normalList, BackupWidgetInfo.class);
                if (info != null) {
                    items.add(info);
                }
            }
            if (!TextUtils.isEmpty(oneColumnList)) {
                BackupWidgetInfo info = (BackupWidgetInfo) JsonUtils.fromJson(oneColumnList, BackupWidgetInfo.class);
                if (info != null) {
                    items.add(info);
                }
            }
            if (!items.isEmpty()) {
                LayoutImporter layoutImporter = new LayoutImporter(context, null, null);
                // The ActionContext carries fullRestore and this instance, so the importer reports
                // back when it is done.
                layoutImporter.importTask = new ActionContext(this, context, fullRestore);
                CopyOnWriteArrayList infos = layoutImporter.pendingImports;
                // The pending list is cleared first so only the backups read here are imported.
                infos.clear();
                // An exception while building the list leaves the items added so far and goes on
                // with the import.
                try {
                    for (BackupWidgetInfo item : items) {
                        LayoutImportInfo layoutImportInfo = new LayoutImportInfo(item.config(), item.isLandscape(), item.minWidth());
                        if (item.includeWidgets() != null) {
                            layoutImportInfo.addAllIncludeWidgets(item.includeWidgets());
                        }
                        infos.add(layoutImportInfo);
                    }
                }
                catch (Exception ignored) {
                }
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < infos.size(); i++) {
                        Collection includeWidgets = ((LayoutImportInfo) infos.get(i)).getIncludeWidgets();
                        if (includeWidgets != null && !includeWidgets.isEmpty()) {
                            JSONObject jsonObject = new JSONObject();
                            // The index ties each request entry to its place in pendingImports.
                            // With two infos where only the second has included widgets, the
                            // request holds one entry with index 1.
                            jsonObject.put("index", i);
                            jsonObject.put("include_widgets", new JSONArray(includeWidgets));
                            jsonArray.put(jsonObject);
                        }
                    }
                    // If no layout needs widget details the import starts at once; otherwise it
                    // waits for METHOD_WIDGETS_INFO.
                    if (jsonArray.length() == 0) {
                        layoutImporter.startImport();
                    }
                    else {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("include_infos", jsonArray.toString());
                        layoutImporter.requestHandler.request(ApiMethod.METHOD_WIDGETS_INFO, jsonObject2, null, true);
                    }
                }
                catch (Exception ignored) {
                    // A JSON error skips the widget lookup and starts the import without it.
                    layoutImporter.startImport();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only after showing a toast for an empty or wrong-length code; a null message or
     * a six-character code returns false, whether or not a request went out.
     */
    public boolean validateShareCode(Editable message) {
        final ApiClient apiClient = (ApiClient) this.primary;
        final Context context = (Context) this.secondary;
        if (message != null) {
            if (message.toString().isEmpty()) {
                ToastHelper.showResource(context, R.string.setup_user_code_import_empty, 1);
                return true;
            }
            // Only the length is checked: "12345" shows the error toast and returns true, while
            // any six characters are sent to the server.
            if (message.toString().length() != 6) {
                ToastHelper.showResource(context, R.string.setup_user_code_import_error, 1);
                return true;
            }
            if (apiClient != null) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", message.toString());
                    // The reply comes back to onResponse through the listener set in the
                    // constructor.
                    apiClient.request(ApiMethod.METHOD_IMPORT_SETTING, jsonObject, null, true);
                }
                catch (Exception ignored) {
                    ToastHelper.showResource(context, R.string.data_parse_error, 1);
                }
            }
        }
        return false;
    }

    /**
     * Shows the current theme name, then waits 500 ms before running the follow-up task.
     */
    public void showRecoverTipsDialog(Context context) {
        final BaseDialogBuilder builder = new ItemFactory(context);
        builder.setTitle(R.string.msg_tips);
        String message = context.getString(R.string.setup_user_recover_theme) + SettingStore.getStringItem(SettingStore.nowThemeName);
        builder.params.setMessageText(message);
        final BaseDialogBuilder okBuilder = (ItemFactory) builder.setPositiveButton(R.string.msg_ok, null);
        // Keeping the builder in tertiary lets showErrorDialog later replace this dialog's
        // message.
        this.tertiary = okBuilder;
        okBuilder.show();
        MainThreads.postDelayed(new DispatchRunnable2(this, context, (byte) 14), 500L);
    }

    @Override
    public View getRoot() {
        // For the typeTag 17 binding, primary is the root FrameLayout.
        return (FrameLayout) this.primary;
    }

    public boolean hasPendingDialog() {
        // True whenever secondary is set.
        return this.secondary != null;
    }

    public void showAnimation(final String s, final boolean b) {
        // Returns without doing anything when tertiary is null; otherwise the animation is posted
        // to the main thread, so it may be called from any thread.
        if ((AnimView) this.tertiary == null) {
            return;
        }
        MainThreads.runOnMain(new RecoveryAnimationTask(this, s, b));
    }

    /**
     * Updates the message only when a tips dialog was stored in tertiary, but restarts the app in
     * every case.
     */
    public void showErrorDialog(String s) {
        if ((ItemFactory) this.tertiary != null) {
            ThemeUtils.resetTheme();
            ((ItemFactory) this.tertiary).params.setMessageText(s);
        }
        AppLauncher.restartApp(true, true);
    }

    /**
     * When hasPending is true the backups are not restored and the result dialog shows at once.
     * When it is false and restoreWidgetBackups starts an import, nothing more happens here.
     */
    public void handleRecoverResult(Context context, boolean success, boolean hasPending) {
        try {
            if (hasPending || !this.restoreWidgetBackups(context, success)) {
                // Success shows a confirmation and restarts the app; failure shows the theme tips
                // dialog.
                if (success) {
                    final BaseDialogBuilder builder = new ItemFactory(context);
                    builder.setTitle(R.string.msg_tips);
                    builder.setMessage(R.string.setup_user_recover_succeed);
                    ((ItemFactory) builder.setPositiveButton(R.string.msg_ok, null)).show();
                    AppLauncher.restartApp(true, true);
                } else {
                    this.showRecoverTipsDialog(context);
                }
            }
        } catch (Exception e) {
            // Any exception becomes a toast posted to the main thread, so this can run on a worker
            // thread.
            MainThreads.runOnMain(new ErrorToastRunnable(context, e, (byte) 2));
        }
    }

    /**
     * typeTag 6 is the split-widget gesture role built by BaseSwap: primary the layout state,
     * secondary the layout helper, tertiary the swapper.
     */
    public RecoveryHelper(Object first, Object second, Object third, byte typeTag) {
        this.typeTag = typeTag;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * The ApiClient reports back to this instance, whose typeTag sends replies to the non-zero
     * branch of onResponse.
     */
    public RecoveryHelper(Context context, String shareCode) {
        // typeTag 16 routes onResponse to the share-code branch.
        this.typeTag = (byte) (0x10);
        this.secondary = context;
        final ApiClient apiClient = new ApiClient();
        this.primary = apiClient;
        apiClient.setListener(this);
        this.tertiary = shareCode;
    }

    public RecoveryHelper(FrameLayout layout, Loading loading, RTextView view, RLinearLayout layout1, ImageView view1,
            RTextView view2, RTextView view3, TextView view4) {
        // Only the root, the Loading view and the ImageView are kept; the other views passed in
        // are not stored.
        this.typeTag = (byte) (0x11);
        this.primary = layout;
        this.secondary = loading;
        this.tertiary = view1;
    }

    /**
     * The typeTag 0 role: the ApiClient reports to this object, and the empty set later holds the
     * app-bound setting keys that importSettings fills lazily.
     */
    public RecoveryHelper() {
        this.typeTag = (byte) (0x0);
        final ApiClient apiClient = new ApiClient();
        this.primary = apiClient;
        apiClient.setListener(this);
        this.secondary = new HashSet<>();
    }

    public RecoveryHelper(Context context) {
        this.typeTag = 1;
        // Keeps the application context, not the given one, so this long-lived singleton holds no
        // Activity.
        this.tertiary = context.getApplicationContext();
        this.secondary = new HashSet<>();
        this.primary = new HashMap<>();
    }

    /**
     * Leaves all three fields null, so only methods that check for null are usable on such an
     * instance.
     */
    public RecoveryHelper(byte typeTag) {
        this.typeTag = typeTag;
    }

    /**
     * Swaps the split-widget slots or weights and saves the result; with force set, each widget
     * that exists is prepared first.
     */
    public void applyPendingUpdate(boolean force) {
        final MultiTypeHolder dataHolder = (MultiTypeHolder) this.tertiary;
        final LayoutState state = (LayoutState) this.primary;
        final View rootView = state.rootView;
        if (force) {
            final FloatWidget n3 = state.firstWidget;
            if (n3 != null) {
                n3.prepare();
            }
            final FloatWidget n4 = state.secondWidget;
            if (n4 != null) {
                n4.prepare();
            }
            final FloatWidget n5 = state.thirdWidget;
            if (n5 != null) {
                n5.prepare();
            }
        }
        int mode = state.mode;
        // Mode 3 needs both toolbars, both sizes and all three widgets before it swaps; if any is
        // missing it shows a wait toast and cancels the pending change.
        if (mode == 3) {
            if (state.toolBar != null && state.toolBar2 != null && state.toolBarSize != null
                    && state.toolBarSize2 != null && state.firstWidget != null && state.secondWidget != null
                    && state.thirdWidget != null) {
                // Picks the pair to swap. With swapMode 2, first is 1, so slotOrder [a, b, c]
                // becomes [a, c, b]; otherwise it becomes [b, a, c].
                final int first = (state.swapMode == 2) ? 1 : 0;
                final int[] order = state.slotOrder;
                final int saved = order[first];
                final int second = first + 1;
                order[first] = order[second];
                order[second] = saved;
                dataHolder.setSwapSlot(state.activeMask);
                dataHolder.setSwapPositions(first, second);
                final int layoutIndex = state.activeMask;
                final int[] bounds;
                // An active mask of 0 reuses the stored weights; any other mask computes bounds
                // for that layout, and the first two values set the animation.
                if (layoutIndex == 0) {
                    bounds = dataHolder.getSwapWeights();
                } else {
                    bounds = dataHolder.computeSwapBounds(layoutIndex);
                }
                final TransitionTask task = (TransitionTask) this.secondary;
                task.animateLayout(task.createLayoutInfo(3, bounds[0], bounds[1], state.activeMask), true, new DoneCallback(this, (byte) 0));
                dataHolder.saveSwapState();
                // Mode 3 saves its state and returns, so the two-widget path below never runs for
                // it.
                return;
            }
            ToastHelper.showResource(rootView.getContext(), R.string.app_view_wait_for_init, 1);
            dataHolder.cancelPending();
            return;
        }
        // Modes 0 and 1 do nothing, and with force set they still prepare the widgets above.
        if (mode < 2) {
            return;
        }
        if (AppUtils.isLandscape(rootView.getContext())) {
            if (state.toolBar != null && state.toolBarSize != null && state.firstWidget != null && state.secondWidget != null) {
                // Flips the split around 1000: a default weight of 600 becomes 400. The swapped
                // flag and the stored picture size change with it.
                final int n9 = 1000 - dataHolder.getDefaultWeight();
                state.swapped = !state.swapped;
                SettingStore.setIntItem(SettingStore.multiPictureSize, n9);
                dataHolder.switchToFragment(n9, false, true, new DoneCallback(this, (byte) 0), false);
            }
            else {
                ToastHelper.showResource(rootView.getContext(), R.string.app_view_wait_for_init, 1);
            }
        }
        else if (state.toolBar != null && state.toolBarSize != null && state.firstWidget != null && state.secondWidget != null) {
            final int n10 = 1000 - dataHolder.getDefaultWeight();
            state.swapped = !state.swapped;
            SettingStore.setIntItem(SettingStore.multiPictureSize, n10);
            dataHolder.switchToFragment(n10, false, true, new DoneCallback(this, (byte) 0), false);
        }
        else {
            ToastHelper.showResource(rootView.getContext(), R.string.app_view_wait_for_init, 1);
        }
        // The swap state is saved even when the wait toast was shown and nothing changed.
        dataHolder.saveSwapState();
    }
}
