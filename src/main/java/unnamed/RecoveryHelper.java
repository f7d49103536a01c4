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
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import androidx.emoji2.text.EmojiMetadata;
import androidx.constraintlayout.core.widgets.WidgetContainer;
import androidx.startup.StartupException;

/**
 * Each constructor sets typeTag and gives primary, secondary and tertiary a meaning for that role
 * only. Methods cast these fields to the types their role expects, so calling a method on an
 * instance built by another constructor fails with ClassCastException. onResponse,
 * decodeBitmap, hasMatchingDecoder, getImageType, release and finalize also switch on typeTag
 * directly.
 */
public final class RecoveryHelper implements SetupActionListener, ParseHandler, LoaderErrorThrower, ConfigProvider,
                ProgressiveMediaExtractor, DefaultAudioSink.AudioProcessorChain, RootViewHolder, DrawableTranscoder,
                SampleSink, ObjectPool, RecyclePool, ImageSource {

    public static volatile RecoveryHelper instance;
    public static volatile RecoveryHelper contextInstance;
    public static final Object instanceLock = new Object();
    public static final Object bitmapCacheLock = new Object();
    public static final BoxHeader defaultTimeout = new BoxHeader(2, -9223372036854775807L);
    public static final BoxHeader longTimeout = new BoxHeader(3, -9223372036854775807L);
    public static final StubLoader emptyValue = new StubLoader((byte) (0x2));
    public byte typeTag;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Appends a silence-skipping processor and then the second new processor after the caller's
     * processors. With 3 processors the array holds 5, and the two added ones sit at indexes 3 and
     * 4. secondary and tertiary keep direct references to the two added processors.
     */
    public RecoveryHelper(AudioProcessor[] processors) {
        this.typeTag = (byte) (0xe);
        SilenceSkipProcessor b0 = new SilenceSkipProcessor();
        b0.stateCode = 0;
        b0.heldSize = 0;
        b0.paddingSize = 0;
        b0.paddingBuffer = ByteUtil.EMPTY_BYTES;
        b0.heldBuffer = ByteUtil.EMPTY_BYTES;
        androidx.media3.common.audio.T applyGainInPlace2 = new androidx.media3.common.audio.T();
        applyGainInPlace2.W = 1.0f;
        applyGainInPlace2.E = 1.0f;
        applyGainInPlace2.R = AudioFormatInfo.UNSET;
        applyGainInPlace2.T = AudioFormatInfo.UNSET;
        applyGainInPlace2.Y = AudioFormatInfo.UNSET;
        applyGainInPlace2.U = AudioFormatInfo.UNSET;
        applyGainInPlace2.A = AudioProcessor.EMPTY_BUFFER;
        applyGainInPlace2.P = AudioProcessor.EMPTY_BUFFER;
        AudioProcessor[] audioProcessorArr = new AudioProcessor[processors.length + 2];
        this.primary = audioProcessorArr;
        System.arraycopy(processors, 0, audioProcessorArr, 0, processors.length);
        this.secondary = b0;
        this.tertiary = applyGainInPlace2;
        audioProcessorArr[processors.length] = b0;
        audioProcessorArr[processors.length + 1] = applyGainInPlace2;
    }

    /**
     * Removes one whole GlyphSpan at a collapsed cursor, and only when no modifier key is held. A
     * span with the cursor strictly inside is always removed. With unpack set, a span starting at
     * the cursor is removed too; with it cleared, a span ending at the cursor is. Only the first
     * qualifying span is deleted, and false means the text is unchanged.
     */
    public static boolean deleteSpanAtCursor(Editable message, KeyEvent state, boolean unpack) {
        int state2 = state.getMetaState();
        if (KeyEvent.metaStateHasNoModifiers(state2)) {
            int charPos3 = Selection.getSelectionStart(message);
            int keyCode2 = Selection.getSelectionEnd(message);
            if (charPos3 != -1 && keyCode2 != -1 && charPos3 == keyCode2) {
                GlyphSpan[] g = (GlyphSpan[]) message.getSpans(charPos3, keyCode2, GlyphSpan.class);
                if (g != null && g.length > 0) {
                    for (GlyphSpan correctorSpan : g) {
                        int spanStart = message.getSpanStart(correctorSpan);
                        int spanEnd = message.getSpanEnd(correctorSpan);
                        if ((!unpack || spanStart != charPos3) && (unpack || spanEnd != charPos3)) {
                            if (charPos3 > spanStart && charPos3 < spanEnd) {
                                message.delete(spanStart, spanEnd);
                                return true;
                            }
                        } else {
                            message.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Lists the keys that export and import never copy: user, weather cache, login, repair and
     * live widget-list keys. With isRestoreMode false, create mode, its two backup lists and the
     * version keys are excluded as well. Keys are compared after resolveKey, so callers must pass
     * resolved keys, not raw ones.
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
     * Deletes the GlyphSpans reached by removing beforeLength units before and afterLength units
     * after a collapsed cursor, widening the deletion to whole spans. Returns false and deletes
     * nothing in these cases: a length is negative, the selection is not a single cursor, no span
     * is hit, or, in code point mode, the range would split a surrogate pair. In char mode with
     * the cursor at 5 and beforeLength 2, the search starts at 3. A span over 1..4 then widens the
     * deletion to start at 1.
     */
    public static boolean deleteSpansAroundCursor(BatchEditor callback, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Step back over whole code points, keeping surrogate pairs together.
                    int remaining = Math.max(beforeLength, 0);
                    int length = editable.length();
                    backward: {
                        // A low surrogate must have its high surrogate just before it. A lone high
                        // surrogate, a low one without its partner, or reaching the start while a
                        // pair is open sets selectionStart to -1 and fails the call. For the text
                        // "a" followed by one two-char emoji, with the cursor at 3 and
                        // beforeLength 1, the pair at 1..2 is stepped over as one and
                        // selectionStart becomes 1.
                        if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                            invalidBefore: while (true) {
                                boolean expectHigh = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break backward;
                                    }
                                    if (--selectionStart < 0) {
                                        if (expectHigh) {
                                            break invalidBefore;
                                        }
                                        // Fewer code points than requested is not an error; the
                                        // range just starts at 0.
                                        selectionStart = 0;
                                        break backward;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (expectHigh) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidBefore;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidBefore;
                                    }
                                    expectHigh = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    // Step forward over whole code points, keeping surrogate pairs together.
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    forward: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidAfter: while (true) {
                                boolean expectLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break forward;
                                    }
                                    if (selectionEnd >= end) {
                                        if (expectLow) {
                                            break invalidAfter;
                                        }
                                        // Reaching the end outside a pair is not an error; end
                                        // stays at the text length.
                                        break forward;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (expectLow) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidAfter;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidAfter;
                                    }
                                    selectionEnd++;
                                    expectLow = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char mode clamps to the text bounds instead of failing.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                GlyphSpan[] correctorSpanArr = (GlyphSpan[]) editable.getSpans(selectionStart, end, GlyphSpan.class);
                if (correctorSpanArr != null && correctorSpanArr.length > 0) {
                    for (GlyphSpan correctorSpan : correctorSpanArr) {
                        int s = editable.getSpanStart(correctorSpan);
                        int e = editable.getSpanEnd(correctorSpan);
                        selectionStart = Math.min(s, selectionStart);
                        end = Math.max(e, end);
                    }
                    // Span bounds are clamped to the text. The batch edit brackets the delete so
                    // it is applied as one edit.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    callback.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    callback.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Double-checked locking relies on instance being volatile. It locks on the class while
     * getContextInstance locks on instanceLock, so the two singletons never wait on each other.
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
     * Serialises the settings store into an encrypted JSON array of {k, v, t} entries, where t is
     * string, float, long, boolean or integer. With exportAll set, the two layout backups are
     * first written into their backup keys so they travel with the export. isExcludedSettingKey
     * receives exportAll as its second argument. Those backup keys, create mode and the version
     * keys therefore stay in the output only for a full export.
     */
    public static String exportSettings(Context context, boolean exportAll) throws InvalidKeyException,
                    NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
                    NoSuchPaddingException, JSONException {
        // Cleared first so an export never carries backups left from an earlier run. A failed or
        // null backup leaves its key empty.
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetBackupList, "");
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetListBackupVer, "");
        if (exportAll) {
            BackupInfo layout = LayoutBackups.createBackup(context, true);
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
        MMKV store = SettingStore.getStore("ixveza_setting");
        String[] allKeys = store.allKeys();
        HashMap<String, Object> exportedData = new HashMap<>();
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
        JSONArray jsonArray = new JSONArray();
        // HashMap order is unspecified, so the array order can differ between runs. Import handles
        // each entry on its own, so the order does not matter there.
        for (Map.Entry<String, Object> entry : exportedData.entrySet()) {
            String key = entry.getKey();
            if (isExcludedSettingKey(key, exportAll)) {
                continue;
            }
            Object value = entry.getValue();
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
                // Only the five types above are exported. Any other value is dropped rather than
                // written without a type.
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
        // Cleared again once the entries have been read, so the live store keeps these backup keys
        // empty.
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetBackupList, "");
        SettingStore.setStringItemIn(
                "ixveza_setting", SettingStore.createModeWidgetListBackupVer, "");
        return ArgumentChecks.encrypt(jsonArray.toString(), "PLACEHOLDER_KEY_");
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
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
     * An s0 of -1 (MATCH_PARENT) takes the width from primary, and 0 or -2 (WRAP_CONTENT) takes it
     * from secondary. Any other value is an exact size.
     */
    @Override
    public int getLayoutWidth() {
        final int layoutParamsWidth = ((ExtendedFloatingActionButton) this.tertiary).s0;
        if (layoutParamsWidth == -1) {
            return ((FabSize) this.primary).getLayoutWidth();
        }
        if (layoutParamsWidth != 0 && layoutParamsWidth != -2) {
            return layoutParamsWidth;
        }
        return ((ObjectHolder) this.secondary).getLayoutWidth();
    }

    /**
     * Uses the same reentrancy guard as buildModelLoader. An entry matches when its primary class
     * is a supertype of requestedType.
     */
    public synchronized ArrayList getInstancesOf(Class requestedType) {
        try {
            ArrayList result = new ArrayList<>();
            ArrayList entries = (ArrayList) this.primary;
            int size = entries.size();
            int i = 0;
            while (i < size) {
                ClassBinding entry = (ClassBinding) entries.get(i);
                i++;
                if (((HashSet) this.secondary).contains(entry) ||
                        !entry.primaryClass.isAssignableFrom(requestedType)) {
                    continue;
                }
                ((HashSet) this.secondary).add(entry);
                result.add(entry.factory.build(this));
                ((HashSet) this.secondary).remove(entry);
            }
            return result;
        } catch (Throwable b2) {
            ((HashSet) this.secondary).clear();
            throw b2;
        }
    }

    /**
     * Writes each {k, v, t} entry back into the store named by its PreferenceKey, or into the default
     * store for unknown keys. A missing "k" or "v" throws JSONException and ends the import, with
     * earlier entries already written. A failure while encoding a single entry is ignored, and the
     * next entry is tried.
     */
    public void importSettings(String jsonString, boolean isRestoreMode) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String key = jsonObject.getString("k");
            String type = jsonObject.optString("t");
            Object value = jsonObject.get("v");
            if (isExcludedSettingKey(key, isRestoreMode)) {
                continue;
            }
            // The widget descriptors' setting keys are collected into secondary once, on the first
            // entry that gets this far. Every later call on this instance reuses them.
            Collection appKeys = (HashSet) this.secondary;
            String packageName = (value instanceof String) ? (String) value : null;
            if (appKeys.isEmpty()) {
                for (WidgetDescriptor descriptor : WidgetDescriptors.getAll(App.appContext)) {
                    String descriptorKey = descriptor.getSettingKey();
                    if (descriptorKey != null) {
                        appKeys.add(ArgumentChecks.toSettingKey(descriptorKey));
                    }
                }
            }
            // App-bound keys, including the embed and floating slots below, are imported only when
            // the value is a string that findApp resolves to an installed app. Otherwise the local
            // value is left as it was.
            if (appKeys.contains(key)) {
                if (packageName == null) {
                    continue;
                }
                AppInfo app = AppRepository.findApp(packageName);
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
                AppInfo app = AppRepository.findApp(packageName);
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
                AppInfo app = AppRepository.findApp(packageName);
                if (app == null || !app.isInstalled()) {
                    continue;
                }
            }
            PreferenceKey settingKey = SettingStore.registry.get(key);
            String storeId = (settingKey != null) ? settingKey.summary : "ixveza_setting";
            MMKV store = SettingStore.getStore(storeId);

            try {
                // Untyped entries take their type from the JSON value. A Double is narrowed to
                // float, and other value kinds, such as nested objects, are skipped.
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
                    // Typed entries never store a JSON null, so the existing value is kept.
                    if (jsonObject.isNull("v")) {
                        continue;
                    }
                    // Each case label is the hashCode of the string tested inside it. The equals
                    // check rules out a different string with the same hash. An unknown t writes
                    // nothing.
                    switch (type.hashCode()) {
                    case 64711720:
                        if (type.equals("boolean")) {
                            store.encode(key, jsonObject.optBoolean("v"));
                        }
                        break;
                    case 97526364:
                        if (type.equals("float")) {
                            // Read as a double and narrowed to float, so precision beyond float is
                            // lost.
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
     * Only BitmapDrawable and ResourceWrapper drawables are transcoded; any other drawable yields
     * null.
     */
    @Override
    public ResourceHandle transformDrawable(ResourceHandle inputResource, LoadOptions options) {
        Drawable drawable = (Drawable) inputResource.get();
        if (drawable instanceof BitmapDrawable) {
            final NetworkImageHelper imageDrawable = (NetworkImageHelper) this.secondary;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return imageDrawable.transformDrawable(
                    BitmapConverter.obtain((ConverterSpec) this.primary, bitmap), options);
        }
        if (drawable instanceof ResourceWrapper) {
            return ((AppCore) this.tertiary).transformDrawable(inputResource, options);
        }
        return null;
    }

    @Override
    public int getMarginValue() {
        return ((ExtendedFloatingActionButton) this.tertiary).m0;
    }

    /**
     * Returns -1 until init has created a reader.
     */
    @Override
    public long getCurrentInputPosition() {
        DataReader2 y = (DataReader2) this.tertiary;
        return (y != null) ? y.position : -1L;
    }

    @Override
    public void onOutputFormatChanged(final TrackType codec, final MediaFormat mediaFormat) {
        ((SampleSink) this.primary).onOutputFormatChanged(codec, mediaFormat);
    }

    @Override
    public ClipDescription getClipDescription() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public Uri getUri() {
        return (Uri) this.primary;
    }

    @Override
    public LayoutConfig getLayoutConfig() {
        return (LayoutConfigWrapper) this.tertiary;
    }

    /**
     * Handles API replies for two roles. typeTag 0 is the instance from the no-argument
     * constructor and handles theme downloads. Every other tag is treated as the share-code
     * instance, whose secondary is a Context and primary an ApiClient. A non-zero eventCode or
     * missing data reports eventMessage and stops.
     */
    @Override
    public void onResponse(int eventCode, String eventMessage, JSONObject data, TaggedValue state)
            throws JSONException {
        switch (typeTag) {
        case 0: {
            final Object stateContext = state.value;
            final ApiMethod state2 = state.method;
            if (!(stateContext instanceof Context)) {
                return;
            }
            final Context o = (Context) stateContext;
            ApiMethod apiMethod = ApiMethod.METHOD_THEME_FILE;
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
                    JSONObject jsonObject = data.getJSONObject("info");
                    ThemeInfo info = ThemeInfo.build(jsonObject.getString("name"), jsonObject.getString("developer_name"))
                                                   .setId(jsonObject.getInt("id"))
                                                   .setThemeType(ResourceSource.ONLINE);
                    // Clearing first leaves this listener as the only one on the shared
                    // downloader, so a listener from an earlier restore does not also react.
                    ResourceDownloader.getInstance().listeners.clear();
                    ResourceDownloader downloader = ResourceDownloader.getInstance();
                    ThemeDownloadListener listener = new ThemeDownloadListener(this, o);
                    CopyOnWriteArrayList listeners = downloader.listeners;
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                    ResourceDownloader taskDownloader = ResourceDownloader.getInstance();
                    ThreadPools.executeIo(new DownloadTask(taskDownloader, info, url, (byte) 0));
                    info.getId();
                } catch (Exception e) {
                    showErrorDialog(o.getString(R.string.setup_user_recover_theme_fail) + e);
                }
            }
            return;
        }
        default: {
            final Context context2 = (Context) this.secondary;
            if (!(state.method == ApiMethod.METHOD_IMPORT_SETTING)) {
                return;
            }
            if (eventCode != 0 || data == null) {
                ToastHelper.showMessage(context2, eventMessage, 2);
                return;
            }
            if ((ApiClient) this.primary != null) {
                String configString = data.getString("config");
                // The config is restored through the shared instance from getInstance, not through
                // this one, with merge false.
                getInstance().restoreConfig(context2, configString, false);
            }
        }
        }
    }

    public synchronized void registerLoader(Class firstType, Class secondType, LoaderFactory factory) {
        final ClassBinding entry = new ClassBinding(firstType, secondType, factory);
        final ArrayList factories = (ArrayList) this.primary;
        // Appended, so earlier registrations come first in lookup results.
        factories.add(factories.size(), entry);
    }

    /**
     * Rewinds the buffer or resets the stream first, so decoding starts at the first byte even
     * after header parsing has read ahead.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch(typeTag) {
            case 26: {
                ByteBuffer buffer = ByteBuffers.rewind((ByteBuffer) this.primary);
                return BitmapDecoding.decodeStream(new BufferStream(buffer), options, this);
            }
            case 27: {
                RecyclableStream reader = (RecyclableStream) ((DelegateWrapper) this.primary).stream;
                reader.reset();
                return BitmapDecoding.decodeStream(reader, options, this);
            }
            default:
                return BitmapDecoding.decodeDescriptor(
                        ((ParcelFileDescriptorRewinder) this.tertiary).Q().getFileDescriptor(), options, this);
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public Uri getRequestUri() {
        return (Uri) this.tertiary;
    }

    @Override
    public void seek(long position, long timeUs) {
        ((Extractor) this.secondary).seek(position, timeUs);
    }

    @Override
    public void disableSeekingOnMp3Streams() {
        Extractor extractor = (Extractor) this.secondary;
        if (extractor != null) {
            // Has an effect only after init has chosen an extractor and that extractor is the mp3
            // one.
            final Extractor unwrapped = extractor.getUnderlyingImplementation();
            if (unwrapped instanceof androidx.media3.extractor.mp3.T) {
                ((androidx.media3.extractor.mp3.T) unwrapped).K = true;
            }
        }
    }

    /**
     * A new reader is made on every call, but an extractor, once chosen, is kept, so later calls
     * only reposition the input. A single extractor is used without sniffing. Otherwise the first
     * extractor whose sniff succeeds wins, and the failure details of the rest are gathered for
     * the exception.
     */
    @Override
    public void init(DataSource dataSource, Uri uri, Map map, long position, long length,
                androidx.media3.exoplayer.source.P output) throws UnsupportedFormatException {
        DataReader2 input = new DataReader2(dataSource, position, length);
        this.tertiary = input;
        if ((Extractor) this.secondary != null) {
            return;
        }
        Extractor[] supportedFormats = ((ExtractorsFactory) this.primary).createExtractors(uri, map);
        ArgChecks.checkNonNegative(supportedFormats.length, "expectedSize");
        FrozenListBuilder builder = new FrozenListBuilder(supportedFormats.length);
        if (supportedFormats.length == 1) {
            this.secondary = supportedFormats[0];
        } else {
            for (Extractor candidate : supportedFormats) {
                try {
                    if (candidate.sniff(input)) {
                        this.secondary = candidate;
                        break;
                    }
                    builder.addAll(candidate.getSniffFailureDetails());
                }
                catch (EOFException e) {
                    // the input ended while sniffing; try the next extractor
                }
                finally {
                    // Sniffing may only peek. The read position must still be where it started
                    // unless an extractor was chosen, and the peek position is reset before the
                    // next candidate.
                    StateChecks.checkState(this.secondary != null || input.position == position);
                    input.peekPosition = 0;
                }
            }
            if (this.secondary == null) {
                final TextJoiner streamJoin3 = new TextJoiner(", ", (byte) 1);
                final Iterator transformed2 = ListUtils.transform(FrozenList.copyOf(supportedFormats),
                        new MappingFunction((byte) 6)).iterator();
                final StringBuilder message2 = new StringBuilder();
                streamJoin3.appendTo(message2, transformed2);
                throw new UnsupportedFormatException("None of the available extractors (" + message2.toString()
                        + ") could read the stream.", builder.build());
            }
        }
        ((Extractor) this.secondary).init(output);
    }

    @Override
    public int read(PositionSlot positionHolder) throws IOException {
        Extractor extractor = (Extractor) this.secondary;
        DataReader2 input = (DataReader2) this.tertiary;
        return extractor.read(input, positionHolder);
    }

    /**
     * When the value source reports true, samples are forwarded without the end-of-stream flag.
     * They are copied into the reused BufferInfo in tertiary, so the caller's info is not changed.
     * A buffer left with no data and no flags, such as a bare end-of-stream marker, is dropped.
     */
    @Override
    public void writeSampleData(final TrackType codec, final ByteBuffer buffer, final MediaCodec.BufferInfo bufferInfo) {
        final MediaCodec.BufferInfo tempInfo = (MediaCodec.BufferInfo) this.tertiary;
        final SampleSink muxer = (SampleSink) this.primary;
        if ((Boolean) ((ValueSource) this.secondary).get()) {
            // drop the end-of-stream flag before forwarding
            final int flags = bufferInfo.flags & ~4;
            final int size = bufferInfo.size;
            if (size <= 0 && flags == 0) {
                return;
            }
            tempInfo.set(bufferInfo.offset, size, bufferInfo.presentationTimeUs, flags);
            muxer.writeSampleData(codec, buffer, tempInfo);
        }
        else {
            muxer.writeSampleData(codec, buffer, bufferInfo);
        }
    }

    /**
     * Collects a loader from every entry whose classes accept modelClass and dataClass. While its
     * factory builds, an entry sits in secondary, so a nested lookup made by that factory skips it
     * instead of recursing forever. If the only candidates were skipped that way, emptyValue is
     * returned instead of throwing. Any exception clears secondary so later lookups are not
     * blocked.
     */
    public synchronized DataLoader buildModelLoader(Class modelClass, Class dataClass) {
        try {
            ArrayList matchingLoaders = new ArrayList<>();
            ArrayList entries = (ArrayList) this.primary;
            int size = entries.size();
            boolean foundMultiLoader = false;
            int i = 0;
            while (i < size) {
                final ClassBinding entry = (ClassBinding) entries.get(i);
                i++;
                if (((HashSet) this.secondary).contains(entry)) {
                    foundMultiLoader = true;
                    continue;
                }
                if (entry.primaryClass.isAssignableFrom(modelClass) && entry.secondaryClass.isAssignableFrom(dataClass)) {
                    ((HashSet) this.secondary).add(entry);
                    matchingLoaders.add(entry.factory.build(this));
                    ((HashSet) this.secondary).remove(entry);
                }
            }
            // Several matches are combined into one CompositeLoader, which receives tertiary.
            if (matchingLoaders.size() > 1) {
                final RecoveryHelper selector = (RecoveryHelper) this.tertiary;
                return new CompositeLoader(matchingLoaders, selector, (byte) 2);
            }
            if (matchingLoaders.size() == 1) {
                return (DataLoader) matchingLoaders.get(0);
            }
            if (!foundMultiLoader) {
                throw new NoLoaderFoundException("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
            }
            return RecoveryHelper.emptyValue;
        }
        catch (Throwable loaderError2) {
            ((HashSet) this.secondary).clear();
            throw loaderError2;
        }
    }

    @Override
    public StyleConfig getStyleConfig() {
        return (StyleConfigWrapper) this.secondary;
    }

    @Override
    public int getHorizontalOffset() {
        return ((ExtendedFloatingActionButton) this.tertiary).l0;
    }

    @Override
    public Object getPendingResult() {
        return null;
    }

    /**
     * A stored 0 means unset and becomes WRAP_CONTENT (-2). MATCH_PARENT and explicit sizes pass
     * through unchanged.
     */
    @Override
    public ViewGroup.LayoutParams buildLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.tertiary;
        int width = button.s0;
        if (width == 0) {
            width = -2;
        }
        int height = button.t0;
        if (height == 0) {
            height = -2;
        }
        return new ViewGroup.LayoutParams(width, height);
    }

    /**
     * Rejects input over 2,048,000 characters before decrypting. The plain text then goes to
     * ConfigRestoreTask on a pool thread. A decryption failure or an empty result shows the
     * read-failure toast instead.
     */
    public void restoreConfig(Context context, String rawJson, boolean merge) {
        if (rawJson.length() > 2048000) {
            ToastHelper.showResource(context, R.string.setup_user_recover_fail_config_size, 2);
            return;
        }
        try {
            final String decrypted = ArgumentChecks.decrypt(rawJson, "PLACEHOLDER_KEY_");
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
     * Takes a pooled object or creates one, and clears its released mark so a later release can be
     * verified.
     */
    @Override
    public Object acquire() {
        Object value = ((SyncPool) this.tertiary).acquire();
        if (value == null) {
            value = ((InstanceFactory) this.primary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                value.getClass().toString();
            }
        }
        if (value instanceof Poolable) {
            ((Poolable) value).getVerifier().released = false;
        }
        return value;
    }

    /**
     * Pre-fills the share code given to the constructor, when there is one.
     */
    public void showShareCodeDialog() {
        final Context context = (Context) this.secondary;
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_settting_share_input, (ViewGroup) null);
        final REditText shareCodeInput = (REditText) dialogView.findViewById(R.id.share_code);
        final String initialCode = (String) this.tertiary;
        if (initialCode != null) {
            shareCodeInput.setText(initialCode);
        }
        shareCodeInput.setOnEditorActionListener(new EditTextActionListener(this, shareCodeInput, (byte) 1));
        final BaseDialogBuilder builder = new ItemFactory(context);
        DialogImpl dialog = (DialogImpl) builder.params;
        dialog.setTitleText(context.getString(R.string.setup_user_code_import_title));
        dialog.setMessageText(context.getString(R.string.setup_user_code_import_tips));
        final BaseDialogBuilder buttonBuilder = (ItemFactory) ((ItemFactory) builder.setPositiveButton(R.string.msg_sure,
                new ClickCallback(this, shareCodeInput, (byte) 13))).setNegativeButton(R.string.msg_cancel, null);
        ContentHolder content = new ShareInputContent(dialogView, shareCodeInput, (byte) 1);
        ((DialogImpl) buttonBuilder.params).setContent((DataNode) content.content);
        buttonBuilder.show();
    }

    /**
     * Walks the code points in [start, end) through the trie held in secondary and reports each
     * complete sequence to the handler. The handler is called at most maxMatches times and can
     * stop the walk early by returning false. Unless replaceAll is set, a sequence the font can
     * already draw, as hasGlyph decides, is passed over and does not count against maxMatches. A
     * single code point counts as a match only when prefersEmojiStyle holds; a longer sequence
     * needs only metadata on its last trie node. start must be below the sequence length, because
     * the first code point is read before any bounds check.
     */
    public Object segmentEmojiSequence(CharSequence sequence, int start, int end, int maxMatches,
            boolean replaceAll, MatchHandler handler) {
        ProcessorState state = new ProcessorState((TrieNode) ((MultiTypeHolder) this.secondary).content);
        int codePoint = Character.codePointAt(sequence, start);
        int matchCount = 0;
        boolean keepGoing = true;
        int current = start;
        outer:
        while (true) {
            int matchStart = current;
            while (current < end && matchCount < maxMatches && keepGoing) {
                TrieNode next = (TrieNode) state.currentNode.children.get(codePoint);
                int action;
                // Action 1 means no sequence starts here, so the walk restarts one code point
                // after matchStart. Action 2 means the code point was consumed, so the walk
                // advances. Action 3 means a sequence ended just before the current code point.
                // That code point is not consumed and becomes the start of the next attempt.
                if (state.mode != 2) {
                    if (next == null) {
                        state.reset();
                        action = 1;
                    } else {
                        state.mode = 2;
                        state.currentNode = next;
                        state.matchCount = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    state.currentNode = next;
                    state.matchCount++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // text-style variation selector ends the match
                    state.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    TrieNode node = state.currentNode;
                    if (node.metadata != null) {
                        if (state.matchCount == 1) {
                            if (!state.prefersEmojiStyle()) {
                                state.reset();
                                action = 1;
                            } else {
                                state.flushNode = state.currentNode;
                                state.reset();
                                action = 3;
                            }
                        } else {
                            state.flushNode = node;
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.reset();
                        action = 1;
                    }
                } else {
                    // emoji-style variation selector is consumed
                    action = 2;
                }
                state.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // current still points at the code point that ended the match, so continue
                        // outer makes it the next matchStart without reading it again. The trie
                        // state has already been reset.
                        if (!replaceAll && hasGlyph(sequence, matchStart, current, state.flushNode.metadata)) {
                            continue outer;
                        }
                        keepGoing = handler.handleMatch(sequence, matchStart, current, state.flushNode.metadata);
                        matchCount++;
                        continue outer;
                    }
                    current = Character.charCount(codePoint) + current;
                    if (current < end) {
                        codePoint = Character.codePointAt(sequence, current);
                    }
                    continue;
                }
                // After a failed partial match the walk restarts at the second code point of the
                // attempt, not after the code point that failed. With a trie holding only A-B-C
                // and the text A B D, the failure at D restarts the walk at B.
                current = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart;
                if (current < end) {
                    codePoint = Character.codePointAt(sequence, current);
                }
                continue outer;
            }
            // A sequence still open when the range ends is flushed here, under the same
            // single-code-point and glyph rules as inside the loop. The handler's return value is
            // not used for this last match.
            if (state.mode == 2 && state.currentNode.metadata != null
                    && (state.matchCount > 1 || state.prefersEmojiStyle()) && matchCount < maxMatches && keepGoing
                    && (replaceAll || !hasGlyph(sequence, matchStart, current, state.currentNode.metadata))) {
                handler.handleMatch(sequence, matchStart, current, state.currentNode.metadata);
            }
            return handler.getResult();
        }
    }

    /**
     * Mode 3 swaps two adjacent slots and animates to the new bounds. Modes below 2 do nothing.
     * Other modes mirror the split between two views. With force set, the widgets are prepared
     * first.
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
        if (mode == 3) {
            if (state.primaryView != null && state.auxView != null && state.secondaryView != null
                    && state.detailView != null && state.firstWidget != null && state.secondWidget != null
                    && state.thirdWidget != null) {
                // swapMode 2 swaps slots 1 and 2, and any other value swaps slots 0 and 1. An
                // order of {a, b, c} with swapMode 2 becomes {a, c, b}.
                final int first = (state.swapMode == 2) ? 1 : 0;
                final int[] order = state.slotOrder;
                final int saved = order[first];
                final int second = first + 1;
                order[first] = order[second];
                order[second] = saved;
                dataHolder.setLayoutIndex(state.layoutIndex);
                dataHolder.swapSlots(first, second);
                final int layoutIndex = state.layoutIndex;
                final int[] bounds;
                if (layoutIndex == 0) {
                    bounds = dataHolder.defaultBounds();
                } else {
                    bounds = dataHolder.boundsFor(layoutIndex);
                }
                final TransitionTask task = (TransitionTask) this.secondary;
                task.start(task.create(3, bounds[0], bounds[1], state.layoutIndex), true, new DoneCallback(this, (byte) 0));
                dataHolder.commit();
                return;
            }
            // A swap before every view and widget exists is refused, and running animations are
            // cancelled. commit is not called on this path.
            ToastHelper.showResource(rootView.getContext(), R.string.app_view_wait_for_init, 1);
            this.cancelAnimators();
            return;
        }
        if (mode < 2) {
            return;
        }
        if (AppUtils.isLandscape(rootView.getContext())) {
            if (state.primaryView != null && state.secondaryView != null && state.firstWidget != null && state.secondWidget != null) {
                // The split is stored out of 1000, so mirroring it is 1000 minus the current
                // value: 300 becomes 700. The new value is saved before the animation starts.
                final int n9 = 1000 - dataHolder.getSplit();
                state.swapped = !state.swapped;
                SettingStore.setIntItem(SettingStore.multiPictureSize, n9);
                dataHolder.animateSplit(n9, false, true, new DoneCallback(this, (byte) 0), false);
            }
            else {
                ToastHelper.showResource(rootView.getContext(), R.string.app_view_wait_for_init, 1);
            }
        }
        else if (state.primaryView != null && state.secondaryView != null && state.firstWidget != null && state.secondWidget != null) {
            final int n10 = 1000 - dataHolder.getSplit();
            state.swapped = !state.swapped;
            SettingStore.setIntItem(SettingStore.multiPictureSize, n10);
            dataHolder.animateSplit(n10, false, true, new DoneCallback(this, (byte) 0), false);
        }
        else {
            ToastHelper.showResource(rootView.getContext(), R.string.app_view_wait_for_init, 1);
        }
        dataHolder.commit();
    }

    /**
     * Re-imports the layouts that exportSettings put into the two backup keys. Returns false when
     * both keys are empty or neither parses, so the caller reports the result itself. Returns true
     * once an import has been started.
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
                layoutImporter.listener = new ActionContext(this, context, fullRestore);
                CopyOnWriteArrayList infos = layoutImporter.importInfos;
                infos.clear();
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
                    // index is the entry's position in infos. Only entries with include widgets
                    // are listed.
                    for (int i = 0; i < infos.size(); i++) {
                        Collection includeWidgets = ((LayoutImportInfo) infos.get(i)).getIncludeWidgets();
                        if (includeWidgets != null && !includeWidgets.isEmpty()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("index", i);
                            jsonObject.put("include_widgets", new JSONArray(includeWidgets));
                            jsonArray.put(jsonObject);
                        }
                    }
                    // With no include widgets there is nothing to request, and the import starts
                    // at once. A failure while building the request also falls back to starting
                    // directly.
                    if (jsonArray.length() == 0) {
                        layoutImporter.startImport();
                    }
                    else {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("include_infos", jsonArray.toString());
                        layoutImporter.apiClient.request(ApiMethod.METHOD_WIDGETS_INFO, jsonObject2, null, true);
                    }
                }
                catch (Exception ignored) {
                    layoutImporter.startImport();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds primary with the children that have MATCH_CONSTRAINT on either side, then marks the
     * graph invalidated.
     */
    public void filterMatchConstraint(final WidgetContainer container) {
        ArrayList arrayList = (ArrayList) this.primary;
        arrayList.clear();
        for (int i = 0, childCount = container.children.size(); i < childCount; ++i) {
            LayoutWidget widget = (LayoutWidget) container.children.get(i);
            SizeRule[] rules = widget.sizeRules;
            if (rules[0] == SizeRule.MATCH_CONSTRAINT || rules[1] == SizeRule.MATCH_CONSTRAINT) {
                arrayList.add(widget);
            }
        }
        container.graph.invalidated = true;
    }

    public synchronized ArrayList getRegisteredTypes(Class modelClass) {
        final ArrayList result = new ArrayList<>();
        final ArrayList entries = (ArrayList) this.primary;
        int size = entries.size();
        int i = 0;
        while (i < size) {
            final ClassBinding entry = (ClassBinding) entries.get(i);
            i++;
            // Each data class is listed once, in registration order.
            if (!result.contains(entry.secondaryClass) && entry.primaryClass.isAssignableFrom(modelClass)) {
                result.add(entry.secondaryClass);
            }
        }
        return result;
    }

    /**
     * Returns true after a toast when the code is rejected locally, because it is empty or not
     * exactly 6 characters. Returns false after a request is sent, when there is no client, or
     * when message is null.
     */
    public boolean validateShareCode(Editable message) {
        final ApiClient apiClient = (ApiClient) this.primary;
        final Context context = (Context) this.secondary;
        if (message != null) {
            if (message.toString().isEmpty()) {
                ToastHelper.showResource(context, R.string.setup_user_code_import_empty, 1);
                return true;
            }
            if (message.toString().length() != 6) {
                ToastHelper.showResource(context, R.string.setup_user_code_import_error, 1);
                return true;
            }
            if (apiClient != null) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", message.toString());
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
     * Only the EGL role, typeTag 20, releases here. After an explicit release, the display is
     * already the sentinel and nothing is torn down twice.
     */
    @Override
    public void finalize() throws Throwable {
        if (typeTag == 20) {
            this.release();
        } else {
            super.finalize();
        }
    }

    public void showRecoverTipsDialog(Context context) {
        final BaseDialogBuilder builder = new ItemFactory(context);
        builder.setTitle(R.string.msg_tips);
        String message = context.getString(R.string.setup_user_recover_theme) + SettingStore.getStringItem(SettingStore.nowThemeName);
        ((DialogImpl) builder.params).setMessageText(message);
        final BaseDialogBuilder okBuilder = (ItemFactory) builder.setPositiveButton(R.string.msg_ok, null);
        // Kept so showErrorDialog can later replace this dialog's message.
        this.tertiary = okBuilder;
        okBuilder.show();
        MainThreads.postDelayed(new DispatchRunnable2(this, context, (byte) 14), 500L);
    }

    /**
     * Follows the same rules as getLayoutWidth, but falls back to the button's measured height.
     */
    @Override
    public int getHeight() {
        final int layoutParamsHeight = ((ExtendedFloatingActionButton) this.tertiary).t0;
        if (layoutParamsHeight == -1) {
            return ((FabSize) this.primary).getHeight();
        }
        if (layoutParamsHeight != 0 && layoutParamsHeight != -2) {
            return layoutParamsHeight;
        }
        return ((ExtendedFloatingActionButton) ((ObjectHolder) this.secondary).value).getMeasuredHeight();
    }

    @Override
    public View getRoot() {
        return (FrameLayout) this.primary;
    }

    public boolean hasPendingDialog() {
        return this.secondary != null;
    }

    /**
     * Fills the shared ItemState from the widget, lets callback measure it, and copies the result
     * back. A MATCH_CONSTRAINT side with a positive ratio and match mode 4 is measured as FIXED.
     * The ItemState is reused across calls, so strategy is set back to 0 afterwards. The return
     * value says whether the callback asked for another solve.
     */
    public boolean measureChild(final int strategy, final LayoutWidget widget, final MeasureCallback callback) {
        final ItemState i = (ItemState) this.secondary;
        final SizeRule[] x = widget.sizeRules;
        final int[] z = widget.matchModes;
        i.horizontalRule = x[0];
        i.verticalRule = x[1];
        i.horizontalSize = widget.getWidth();
        i.verticalSize = widget.getHeight();
        i.needsSolve = false;
        i.strategy = strategy;
        final boolean horizontalMatch = i.horizontalRule == SizeRule.MATCH_CONSTRAINT;
        final boolean verticalMatch = i.verticalRule == SizeRule.MATCH_CONSTRAINT;
        final boolean horizontalRatio = horizontalMatch && widget.ratio > 0.0f;
        final boolean verticalRatio = verticalMatch && widget.ratio > 0.0f;
        if (horizontalRatio && z[0] == 4) {
            i.horizontalRule = SizeRule.FIXED;
        }
        if (verticalRatio && z[1] == 4) {
            i.verticalRule = SizeRule.FIXED;
        }
        callback.measure(widget, i);
        widget.setWidth(i.measuredWidth);
        widget.setHeight(i.measuredHeight);
        widget.hasBaseline = i.measuredHasBaseline;
        widget.setBaseline(i.baseline);
        i.strategy = 0;
        return i.needsSolve;
    }

    public void showAnimation(final String s, final boolean b) {
        if ((AnimView) this.tertiary == null) {
            return;
        }
        MainThreads.post(new DelayedTask(this, s, b));
    }

    /**
     * The minimum sizes are cleared while width and height are set, then put back with negative
     * minimums stored as 0. The root container is then laid out at the given optimization level.
     */
    public void layoutWidget(final WidgetContainer container, final int optimizationLevel, final int width, final int height) {
        final int minWidth = container.minWidth;
        final int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        }
        else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        }
        else {
            container.minHeight = minHeight;
        }
        final WidgetContainer root = (WidgetContainer) this.tertiary;
        root.optimizationLevel = optimizationLevel;
        root.layout();
    }

    /**
     * The app restarts whether or not a tips dialog is showing.
     */
    public void showErrorDialog(String s) {
        if ((ItemFactory) this.tertiary != null) {
            NativeBridge.reset();
            ((DialogImpl) ((ItemFactory) this.tertiary).params).setMessageText(s);
        }
        AppLauncher.restart(true, true);
    }

    /**
     * The low two bits of metadata.flags cache the answer: 0 means not yet checked, 1 means no
     * glyph and 2 means the glyph is present. Bit 0x4 is carried over unchanged. Paint.hasGlyph
     * therefore runs once per metadata entry, and later calls only read the bits.
     */
    public boolean hasGlyph(CharSequence text, int start, int end, EmojiMetadata metadata) {
        if ((metadata.flags & 0x3) == 0x0) {
            GlyphChecker helper = (GlyphChecker) this.tertiary;
            DataNode table = metadata.getTable();
            int recordOffset = table.offsetOf(8);
            if (recordOffset != 0) {
                ((ByteBuffer) table.buffer).getShort(recordOffset + table.position);
            }
            // The thread-local builder avoids a new StringBuilder on every check. It must be
            // cleared first, because it still holds the previous call's text.
            ThreadLocal builderHolder = GlyphChecker.builderCache;
            if (builderHolder.get() == null) {
                builderHolder.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderHolder.get();
            builder.setLength(0);
            for (int i = start; i < end; ++i) {
                builder.append(text.charAt(i));
            }
            Paint paint = helper.paint;
            String glyphText = builder.toString();
            int apiLevel = GlyphCompat.apiLevel;
            boolean hasGlyph = paint.hasGlyph(glyphText);
            int status = metadata.flags & 0x4;
            metadata.flags = hasGlyph ? status | 0x2 : status | 0x1;
        }
        return (metadata.flags & 0x3) == 0x2;
    }

    /**
     * Returns true when any header parser accepts the source. Each parser must see the data from
     * its first byte. After every attempt, even one that throws, the buffer position is set back
     * to 0, the stream is reset to its mark, or a fresh stream is opened on the file descriptor.
     */
    public boolean hasMatchingDecoder() throws HeaderParseException {
        final byte typeTag = this.typeTag;
        boolean b = false;
        switch (typeTag) {
            case 26: {
                final ArrayList list = (ArrayList) this.secondary;
                final ByteBuffer e = ByteBuffers.rewind((ByteBuffer) this.primary);
                final ByteArrayPool o = (ByteArrayPool) this.tertiary;
                if (e == null) {
                    return b;
                }
                final int size = list.size();

                for (int i = 0; i < size; ++i) {
                    final HeaderParser parser = (HeaderParser) list.get(i);
                    boolean matched;
                    try {
                        matched = parser.checkBuffer(e, o);
                    }
                    finally {
                        e.position(0);
                    }
                    if (matched) {
                        return true;
                    }
                }
                return b;
            }

            case 27: {
                final ArrayList list2 = (ArrayList) this.tertiary;
                final RecyclableStream inputStream = (RecyclableStream) ((DelegateWrapper) this.primary).stream;
                inputStream.reset();
                final ByteArrayPool o2 = (ByteArrayPool) this.secondary;
                // The mark lets a parser read up to 5,242,880 bytes (5 MiB) and still be rewound.
                inputStream.mark(5242880);
                final int size2 = list2.size();

                for (int j = 0; j < size2; ++j) {
                    final HeaderParser parser = (HeaderParser) list2.get(j);
                    boolean matched;
                    try {
                        matched = parser.checkStream(inputStream, o2);
                    }
                    finally {
                        inputStream.reset();
                    }
                    if (matched) {
                        b = true;
                        break;
                    }
                }
                return b;
            }

            default: {
                final ArrayList list3 = (ArrayList) this.secondary;
                final ParcelFileDescriptorRewinder q = (ParcelFileDescriptorRewinder) this.tertiary;
                final ByteArrayPool o3 = (ByteArrayPool) this.primary;
                final int size3 = list3.size();

                for (int k = 0; k < size3; ++k) {
                    final HeaderParser parser = (HeaderParser) list3.get(k);
                    RecyclableStream inputStream2 = null;
                    boolean matched;
                    try {
                        inputStream2 = new RecyclableStream(new FileInputStream(q.Q().getFileDescriptor()), o3);
                        matched = parser.checkStream(inputStream2, o3);
                    }
                    finally {
                        if (inputStream2 != null) {
                            inputStream2.releaseBuffer();
                        }
                        q.Q();
                    }
                    if (matched) {
                        return true;
                    }
                }
                return b;
            }
        }
    }

    /**
     * Metadata entries whose value equals the androidx_startup string name module classes. Only
     * classes implementing StartupModule are initialised. A named class that cannot be loaded
     * fails startup with StartupException.
     */
    public void loadStartupModules(Bundle metaData) {
        final HashSet discoveredClasses = (HashSet) this.secondary;
        final String startupMetadataValue = ((Context) this.tertiary).getString(R.string.androidx_startup);
        if (metaData != null) {
            try {
                final HashSet loadedClasses = new HashSet<>();
                for (String key : metaData.keySet()) {
                    if (startupMetadataValue.equals(metaData.getString(key, null))) {
                        final Class clazz = Class.forName(key);
                        if (StartupModule.class.isAssignableFrom(clazz)) {
                            discoveredClasses.add(clazz);
                        }
                    }
                }
                for (Object clazz2 : discoveredClasses) {
                    this.initializeModule((Class) clazz2, loadedClasses);
                }
            }
            catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Tries parsers in list order and returns the first type other than UNKNOWN. Returns UNKNOWN
     * when no parser recognises the header.
     */
    public ImageHeaderParser.ImageType getImageType() {
        final byte typeTag = this.typeTag;
        switch (typeTag) {
            case 26: {
                return ImageTypeUtils.fromBuffer((ArrayList) this.secondary, ByteBuffers.rewind((ByteBuffer) this.primary));
            }
            case 27: {
                final ArrayList list = (ArrayList) this.tertiary;
                final RecyclableStream inputStream = (RecyclableStream) ((DelegateWrapper) this.primary).stream;
                inputStream.reset();
                return ImageTypeUtils.fromStream(list, inputStream, (ByteArrayPool) this.secondary);
            }
            default: {
                final ArrayList list2 = (ArrayList) this.secondary;
                final ParcelFileDescriptorRewinder q = (ParcelFileDescriptorRewinder) this.tertiary;
                final ByteArrayPool o = (ByteArrayPool) this.primary;
                for (int size = list2.size(), i = 0; i < size; ++i) {
                    final HeaderParser parser = (HeaderParser) list2.get(i);
                    RecyclableStream stream = null;
                    ImageHeaderParser.ImageType type;
                    try {
                        stream = new RecyclableStream(new FileInputStream(q.Q().getFileDescriptor()), o);
                        type = parser.getType(stream);
                    }
                    finally {
                        if (stream != null) {
                            stream.releaseBuffer();
                        }
                        q.Q();
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    /**
     * typeTag 9 frees the extractor and reader, and 20 tears down EGL. Every other tag forwards to
     * the SampleSink in primary.
     */
    @Override
    public void release() {
        int typeTag = this.typeTag;
        switch (typeTag) {
            case 9: {
                Extractor extractor = (Extractor) this.secondary;
                if (extractor != null) {
                    extractor.release();
                    this.secondary = null;
                }
                this.tertiary = null;
                return;
            }

            case 20: {
                final EglDisplayHolder display = (EglDisplayHolder) this.primary;
                final EglDisplayHolder noDisplay = EglDefaults.noDisplay;
                // A context that is still current is only marked for deletion by
                // eglDestroyContext. The no-surface, no-context binding therefore comes before
                // destroy, release-thread and terminate.
                if (display != noDisplay) {
                    final EglSurfaceHolder e = EglDefaults.noSurface;
                    final EglContextHolder q = EglDefaults.noContext;
                    final EGLDisplay q2 = display.display;
                    final EGLSurface q3 = e.surface;
                    EGL14.eglMakeCurrent(q2, q3, q3, q.context);
                    final EglDisplayHolder currentDisplay = (EglDisplayHolder) this.primary;
                    final EglContextHolder currentContext = (EglContextHolder) this.secondary;
                    EGL14.eglDestroyContext(currentDisplay.display, currentContext.context);
                    EGL14.eglReleaseThread();
                    EGL14.eglTerminate(((EglDisplayHolder) this.primary).display);
                }
                // Resetting to the no-display sentinel makes a second release, such as the one
                // from finalize, skip the teardown.
                this.primary = noDisplay;
                this.secondary = EglDefaults.noContext;
                this.tertiary = null;
                return;
            }

            default: {
                ((SampleSink) this.primary).release();
            }
        }
    }

    /**
     * When hasPending is false, widget backups are restored first, and that path reports the
     * outcome. When hasPending is true, or there are no backups, success shows a dialog and
     * restarts the app, and failure shows the tips dialog.
     */
    public void handleRecoverResult(Context context, boolean success, boolean hasPending) {
        try {
            if (hasPending || !this.restoreWidgetBackups(context, success)) {
                if (success) {
                    final BaseDialogBuilder builder = new ItemFactory(context);
                    builder.setTitle(R.string.msg_tips);
                    builder.setMessage(R.string.setup_user_recover_succeed);
                    ((ItemFactory) builder.setPositiveButton(R.string.msg_ok, null)).show();
                    AppLauncher.restart(true, true);
                } else {
                    this.showRecoverTipsDialog(context);
                }
            }
        } catch (Exception e) {
            MainThreads.post(new ErrorToastRunnable(context, e, (byte) 2));
        }
    }

    @Override
    public void stop() {
        ((SampleSink) this.primary).stop();
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        // Writes under the shared bitmapCacheLock. The key must already have an entry in the map.
        synchronized (bitmapCacheLock) {
            ((CachedImage) ((Map) this.tertiary).get(key)).bitmap = bitmap;
        }
    }

    /**
     * Creates a module after its dependencies, depth first, and caches each result in primary so
     * every module is created once. initializing holds the modules on the current path. Meeting
     * one of them again means a cycle, as when A needs B and B needs A. A failure in the
     * constructor, a dependency or create is wrapped in StartupException.
     */
    public Object initializeModule(Class dependentModule, HashSet initializing) {
        final Map map = (HashMap) this.primary;
        final boolean traceEnabled = CompatHelpers.isTraceEnabled();
        Object value;
        try {
            if (traceEnabled) {
                CompatHelpers.beginSection(dependentModule.getSimpleName());
            }
            if (initializing.contains(dependentModule)) {
                throw new IllegalStateException("Cannot initialize " + dependentModule.getName() + ". Cycle detected.");
            }
            if (!map.containsKey(dependentModule)) {
                initializing.add(dependentModule);
                try {
                    final StartupModule module = (StartupModule) dependentModule.getDeclaredConstructor().newInstance();
                    final Collection dependencies = module.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object dependency : dependencies) {
                            if (!map.containsKey(dependency)) {
                                this.initializeModule((Class) dependency, initializing);
                            }
                        }
                    }
                    value = module.create((Context) this.tertiary);
                    initializing.remove(dependentModule);
                    map.put(dependentModule, value);
                }
                catch (Throwable t) {
                    throw new StartupException(t);
                }
            }
            else {
                value = map.get(dependentModule);
            }
        }
        finally {
            Trace.endSection();
        }
        return value;
    }

    public void registerUriLoader() {
        final AppCore m = AppCore.shared;
        // Inserted at index 0, ahead of every registered entry. The list is guarded by this
        // instance's monitor, as in the synchronized methods.
        synchronized (this) {
            ((ArrayList) this.primary).add(0, new ClassBinding(Uri.class, Uri.class, m));
        }
    }

    public void cancelAnimators() {
        final LayoutState lastLayoutState = (LayoutState) this.primary;
        final FloatWidget n = lastLayoutState.firstWidget;
        final FloatWidget n2 = lastLayoutState.secondWidget;
        final FloatWidget o = lastLayoutState.thirdWidget;
        if (n != null) {
            n.cancel();
        }
        if (n2 != null) {
            n2.cancel();
        }
        if (o != null) {
            o.cancel();
        }
    }

    public RecoveryHelper(byte typeTag, Object loaderThrower, Object url, Object requestHeaders, boolean enforceValidation) {
        this.typeTag = typeTag;
        this.tertiary = loaderThrower;
        this.primary = url;
        this.secondary = requestHeaders;
    }

    public RecoveryHelper(Object classesToVisit, byte initializationOrder) {
        this.typeTag = initializationOrder;
        this.primary = classesToVisit;
    }

    public RecoveryHelper(Object hashSet, Object hashMap, Object moduleDependencies, byte arg3) {
        this.typeTag = arg3;
        this.primary = hashSet;
        this.secondary = hashMap;
        this.tertiary = moduleDependencies;
    }

    public RecoveryHelper(SampleSink childMuxer, ValueSource muxingDrainTimer) {
        this.typeTag = (byte) (0x17);
        this.primary = childMuxer;
        this.secondary = muxingDrainTimer;
        this.tertiary = new MediaCodec.BufferInfo();
    }

    public RecoveryHelper(Context context, AttributeSet attributes) {
        this.typeTag = (byte) (0x5);
        this.primary = context;
        this.secondary = attributes;
    }

    /**
     * The ApiClient reports back to this instance, whose typeTag sends replies to the non-zero
     * branch of onResponse.
     */
    public RecoveryHelper(Context context, String shareCode) {
        this.typeTag = (byte) (0x10);
        this.secondary = context;
        final ApiClient apiClient = new ApiClient();
        this.primary = apiClient;
        apiClient.setListener(this);
        this.tertiary = shareCode;
    }

    /**
     * Marks the object released and resets it before handing it back. The pool's answer tells
     * whether the object was kept.
     */
    @Override
    public boolean release(final Object o) {
        if (o instanceof Poolable) {
            ((Poolable) o).getVerifier().released = true;
        }
        ((Callback2) this.secondary).reset(o);
        return ((SyncPool) this.tertiary).release(o);
    }

    /**
     * basePath gets a trailing slash, so "images" becomes "images/". A null, empty or already
     * slashed path is kept as given. The application context is kept only when callback is a View;
     * otherwise primary stays null.
     */
    public RecoveryHelper(Drawable.Callback callback, String basePath, Map assets) {
        this.typeTag = 2;
        if (!TextUtils.isEmpty(basePath) && basePath.charAt(basePath.length() - 1) != '/') {
            this.secondary = basePath.concat("/");
        } else {
            this.secondary = basePath;
        }
        this.tertiary = assets;
        if (!(callback instanceof View)) {
            this.primary = null;
        } else {
            this.primary = ((View) callback).getContext().getApplicationContext();
        }
    }

    public RecoveryHelper(MultiTypeHolder suffixInput) {
        this.typeTag = (byte) (0x8);
        this.primary = suffixInput;
        final StyleSource f = (StyleSource) suffixInput.content;
        this.secondary = new StyleConfigWrapper(f);
        final LayoutSource g = (LayoutSource) suffixInput.extra;
        this.tertiary = new LayoutConfigWrapper(g);
    }

    public RecoveryHelper(RecoveryHelper throwableListPool) {
        this.typeTag = 4;
        this.primary = new ArrayList<>();
        this.secondary = new HashSet<>();
        this.tertiary = throwableListPool;
    }

    public RecoveryHelper(FrameLayout layout, Loading loading, RTextView view, RLinearLayout layout1, ImageView view1,
            RTextView view2, RTextView view3, TextView view4) {
        this.typeTag = (byte) (0x11);
        this.primary = layout;
        this.secondary = loading;
        this.tertiary = view1;
    }

    /**
     * This is the typeTag 0 role that getInstance returns. secondary holds the widget setting keys
     * that importSettings fills.
     */
    public RecoveryHelper() {
        this.typeTag = (byte) (0x0);
        final ApiClient apiClient = new ApiClient();
        this.primary = apiClient;
        apiClient.setListener(this);
        this.secondary = new HashSet<>();
    }

    /**
     * Keeps the application context, never the passed one, so a context given to
     * getContextInstance is not retained.
     */
    public RecoveryHelper(Context context) {
        this.typeTag = 1;
        this.tertiary = context.getApplicationContext();
        this.secondary = new HashSet<>();
        this.primary = new HashMap<>();
    }

    public RecoveryHelper(WidgetContainer container) {
        this.typeTag = (byte) (0x7);
        this.primary = new ArrayList<>();
        this.secondary = new ItemState();
        this.tertiary = container;
    }

    /**
     * Each code point array in sequences is run through the segmenter once, with one match allowed
     * and the glyph check off, before the constructor returns.
     */
    public RecoveryHelper(MultiTypeHolder holder, SpanFactory spanFactory, GlyphChecker glyphChecker, Set sequences) {
        this.typeTag = 21;
        this.primary = spanFactory;
        this.secondary = holder;
        this.tertiary = glyphChecker;
        if (!sequences.isEmpty()) {
            for (final Object item : sequences) {
                final int[] array = (int[]) item;
                final String text = new String(array, 0, array.length);
                final ExclusionHandler exclusionHandler = new ExclusionHandler(text);
                segmentEmojiSequence(text, 0, text.length(), 1, true, exclusionHandler);
            }
        }
    }

    public RecoveryHelper(byte typeTag) {
        this.typeTag = typeTag;
    }

    /**
     * arrayPool must not be null, and the check runs before any field is set.
     */
    public RecoveryHelper(SourceStream source, ArrayList parsers, ByteArrayPool arrayPool) {
        this.typeTag = (byte) (0x1b);
        AppRepository.requireArgument("Argument must not be null", arrayPool);
        this.secondary = arrayPool;
        this.tertiary = parsers;
        this.primary = new DelegateWrapper(source, arrayPool);
    }

    /**
     * The worker thread is named with this prefix followed by containerPath2.
     */
    public RecoveryHelper(String containerPath2) {
        this(new ReleasableExecutorImpl(Executors.newSingleThreadExecutor(
                new NamedThreadFactory("ExoPlayer:Loader:".concat(containerPath2), (byte) 1)),
                new ExecutorReleaser((byte) 8)), (byte) 3);
    }

    /**
     * arrayPool must not be null, and the check runs before any field is set.
     */
    public RecoveryHelper(ParcelFileDescriptor parcelFileDescriptor, ArrayList parsers, ByteArrayPool arrayPool) {
        this.typeTag = (byte) (0x1c);
        AppRepository.requireArgument("Argument must not be null", arrayPool);
        this.primary = arrayPool;
        this.secondary = parsers;
        this.tertiary = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    public RecoveryHelper(SourceHandle source, RequestModel model, WorkHandle work) {
        this.typeTag = (byte) (0x16);
        this.tertiary = source;
        this.secondary = model;
        this.primary = work;
    }

}
