/*
 * Collects static helpers that other code calls one at a time. They turn stored "package#activity"
 * strings into AppInfo records through the shared app list cache, and reach by reflection into
 * window attributes and a themed resource cache. They also read theme colors and toolbar children,
 * and parse MPEG audio frame headers, Vorbis comment headers and HTTP date strings. The only
 * static state the methods write is the lazily filled reflection handles and their looked-up
 * flags, so each reflective lookup is tried once even when it fails. splitPackageAndName feeds
 * resolveAppInfo, which feeds toAppInfo; indexOfDelimiter drives the tokenizing in parseHttpDate,
 * and checkVorbisHeader guards readVorbisComments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.ColorUtils;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.VorbisUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.resources.MaterialAttributes;
import com.ixveza.App;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.TaskViewId;
import com.ixveza.utils.enums.TaskViewIdVer;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.BaseAppInfo;
import com.ixveza.widget3.chlid.TaskView;
import com.ixveza.widget3.view.EmbedView;

import java.util.Objects;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Subclasses supply isCompatible, isEquivalent and consumeItems, and may override getPayload,
 * which returns null by default; every other member is static.
 */
public abstract class AppRepository {

    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    public static boolean enabled = true;
    public static SharedPreferences preferences;
    public static final SwitchingLambda defaultLambda = new SwitchingLambda((byte) 11);

    /**
     * Returns quietly for a non-null value; for null it hands the message to
     * ErrorThrower.throwNullPointer, so callers pass text describing the missing argument.
     */
    public static void requireNonNullArg(String str, Object obj) {
        if (obj != null) {
            return;
        }
        ErrorThrower.throwNullPointer(str);
    }


    /**
     * Delegates to TypedArrayUtils with a default of 0, so an attribute absent from the XML yields
     * a color wrapper holding 0 rather than null.
     */
    public static ComplexColorCompat readThemeAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        return TypedArrayUtils.getNamedComplexColor(typedArray, xmlPullParser, theme, str, i, 0);
    }

    /**
     * Lazy reflection cache for clearThemedCache: the flag is set after the first Class.forName
     * attempt whether or not it succeeded, so a missing class is not searched for again and
     * themedResourceCacheClass stays null.
     */
    public static boolean themedResourceCacheLookedUp = false;
    public static boolean fullscreenFlagLookedUp;
    public static Field cacheEntriesField;
    public static Field fullscreenField;
    public static boolean splitEnabledKnown;
    public static Class themedResourceCacheClass;

    // 获取分屏状态
    public static int getSplitScreenState(Activity activity) {
        // Only the presence of an Integer field named splitState on the window's LayoutParams
        // matters; its value is ignored. Returns 2 when the field exists and holds an Integer, and
        // 3 when it is absent, holds another type, or reflection throws.
        try {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            Field declaredField = layoutParams.getClass().getDeclaredField("splitState");
            declaredField.setAccessible(true);
            Object fieldValue = declaredField.get(layoutParams);
            if (fieldValue instanceof Integer) {
                return 2;
            }
        } catch (Exception ignored) {
        }
        return 3;
    }

    // 设置全屏
    public static void enableFullscreenSplit(BaseActivity baseActivity) {
        // State 3 means the splitState field is unavailable, so there is nothing to toggle.
        int state = getSplitScreenState(baseActivity);
        if (state == 3) {
            return;
        }
        boolean fullScreenShow  = SettingStore.getBooleanItem(SettingStore.fullScreenShow);
        // Gravity2.toFullscreenState maps the state to an action: 0 only shows a toast reporting
        // the stored fullScreenShow setting as turned on or off, 1 writes that setting into the
        // window field, and any other value does nothing.
        int c = Gravity2.toFullscreenState(state);
        if (c == 0) {
            ToastUtils.showToastOnActivity(
                    baseActivity,
                    "已" + (!fullScreenShow   ? "取消" : "开启") + "全屏显示",
                    1
            );
            return;
        }
        if (c != 1) {
            return;
        }
        // Writes 1 when fullScreenShow is set and 0 otherwise into the same reflected splitState
        // field; failures are swallowed, so where the field is missing the call has no effect.
        try {
            WindowManager.LayoutParams layoutParams = baseActivity.getWindow().getAttributes();
            Field declaredField = layoutParams.getClass().getDeclaredField("splitState");
            declaredField.setAccessible(true);
            if (fullScreenShow) {
                declaredField.set(layoutParams, 1);
            } else {
                declaredField.set(layoutParams, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Widens an int[] element by element into a new long[], e.g. {1, -2} becomes {1L, -2L}; a
     * long[] is returned as the same instance without copying, and any other value, including
     * null, gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] iArr = (int[]) serializable;
            long[] jArr = new long[iArr.length];
            for (int i = 0; i < iArr.length; i++) {
                jArr[i] = iArr[i];
            }
            return jArr;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }

    /**
     * Binary search over the first size entries, which must be sorted ascending. Returns the index
     * of key or the complement of its insertion point; e.g. {1, 3, 5} with key 4: mid 1 holds 3 so
     * low becomes 2, mid 2 holds 5 so high becomes 1, and the result is ~2 = -3.
     */
    public static final int binarySearchInts(int size, int key, int[] ts) {
        // Dereferences the array so a null argument fails here with NullPointerException before
        // the search starts.
        ts.getClass();
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midVal = ts[mid];
            if (midVal < key) low = mid + 1;
            else if (midVal > key) high = mid - 1;
            else return mid;
        }
        // A negative result means not found; callers recover the insertion point with ~result.
        return ~low;
    }

    /**
     * Scans header from from up to limit and returns the first index whose character class matches
     * forward, or limit if none does. forward true finds the next delimiter, false the next
     * non-delimiter; parseHttpDate alternates the two to cut tokens.
     */
    public static int indexOfDelimiter(int from, int limit, String header, boolean forward) {
        for (; from < limit; from++) {
            char c = header.charAt(from);
            // A delimiter is tab or any character from space to tilde other than digits, letters
            // and ':'; other control characters and anything from DEL upward count as token
            // characters. So in "12:30:00 GMT" the colons stay inside the first token and the
            // space ends it.
            boolean delimiter = !(c < ' ' && c != '\t' || c >= '\u007f' || c >= '0' && c <= '9'
                    || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == ':');
            if (delimiter == forward) return from;
        }
        return limit;
    }

    /**
     * Logs the full stack trace at level 3, which logToStudio labels "error".
     */
    public static void logException(Exception exception) {
        String stackTrace = Log.getStackTraceString(exception);
        logToStudio(3, stackTrace);
    }

    /**
     * Same run-once lookup as themedResourceCacheLookedUp, for the mUnthemedEntries field; a
     * missing field leaves unthemedEntriesField null from then on.
     */
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesLookedUp;

    // 清除
    public static void clearThemedCache(Object obj) {
        // Both lookups bail out quietly, so on a platform without this hidden class or field the
        // method does nothing.
        if (!themedResourceCacheLookedUp) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException ignored) {
            }
            themedResourceCacheLookedUp = true;
        }
        if (themedResourceCacheClass == null) {
            return;
        }
        if (!unthemedEntriesLookedUp) {
            try {
                Field declaredField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            unthemedEntriesLookedUp = true;
        }
        if (unthemedEntriesField == null) {
            return;
        }
        LongSparseArray longSparseArray = null;
        try  {
            // obj must be an instance of the reflected cache class: only IllegalAccessException is
            // caught here, so a mismatched object throws out of this method. A null field value
            // leaves nothing to clear.
            longSparseArray = (LongSparseArray) unthemedEntriesField.get(obj);
        } catch (IllegalAccessException ignored) {
        }

        if (longSparseArray == null) {
            return;
        }
        longSparseArray.clear();
    }

    /**
     * Passes the message to Preconditions.failRequirement when the condition is false; a true
     * condition returns with no side effects.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            Preconditions.failRequirement(str);
        }
    }

    /**
     * Returns null when the attribute does not resolve in the theme; otherwise resolveColor reads
     * either the referenced color resource or the inline value.
     */
    public static Integer resolveThemeColor(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        return Integer.valueOf(resolveColor(context, typedValue));
    }

    /**
     * Only direct children are searched and the first ActionMenuView wins; a menu nested deeper is
     * not found.
     */
    public static ActionMenuView findActionMenuView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof ActionMenuView) {
                return (ActionMenuView) childAt;
            }
        }
        return null;
    }

    /**
     * The navigation button is identified by drawable identity with the toolbar's current
     * navigation icon, so without an icon, or once the button's drawable differs, this returns
     * null.
     */
    public static ImageButton findNavigationButton(Toolbar toolbar) {
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) childAt;
                if (imageButton.getDrawable() == navigationIcon) {
                    return imageButton;
                }
            }
        }
        return null;
    }

    /**
     * Collects every direct child TextView whose text equals charSequence character by character;
     * no match gives an empty list, not null.
     */
    public static ArrayList findTextViewsWithText(MaterialToolbar materialToolbar, CharSequence charSequence) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if ((childAt instanceof TextView) &&
                    TextUtils.equals(((TextView) childAt).getText(), charSequence)) {
                arrayList.add((TextView) childAt);
            }
        }
        return arrayList;
    }

    /**
     * Returns null, not the TypedArray's own value, when the XML tag lacks the attribute in the
     * android namespace, so callers can tell an absent attribute from an empty one.
     */
    public static String getOptionalString(TypedArray typedArray, XmlPullParser xmlPullParser,
                                           String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    /**
     * False when the activity is null, finishing or destroyed; otherwise true only when the host's
     * parameters hold no value for str.
     */
    public static boolean isUnset(ActivityHost activityHost, String str) {
        return !isActivityGone(activityHost) && activityHost.getParameters().get(str) == null;
    }

    public static boolean isActivityGone(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    public Object getPayload(Object obj, Object obj2) {
        return null;
    }

    public abstract boolean isCompatible(Object obj, Object obj2);

    public abstract boolean isEquivalent(Object obj, Object obj2);

    public static void requireNonNull(Object obj) {
        requireNonNullArg("Argument must not be null", obj);
    }

    /**
     * Same search as binarySearchInts on longs, with the argument order changed: array first, then
     * size and key.
     */
    public static final int binarySearchLongs(long[] jArr, int size, long key) {
        jArr.getClass();
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = jArr[mid];
            if (midVal < key) low = mid + 1;
            else if (midVal > key) high = mid - 1;
            else return mid;
        }
        return ~low;
    }

    /**
     * Scales the existing alpha by i2/255 with integer division and keeps the RGB channels, e.g.
     * alpha 200 with i2 128 gives 200 * 128 / 255 = 100.
     */
    public static int applyAlpha(int i, int i2) {
        return ColorUtils.setAlphaComponent(i, (Color.alpha(i) * i2) / 255);
    }

    /**
     * Multiplies overlay's own alpha by alphaFraction with rounding, then composites it over
     * background; e.g. an opaque overlay at 0.12 gets alpha round(30.6) = 31.
     */
    public static int overlayColor(int background, float alphaFraction, int overlay) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alphaFraction)), background);
    }

    /**
     * Returns null for null input or when reading the resolve info throws. The label prefers a
     * user-set name read from settings under "app_name_" + package + "#" + activity, falling back
     * to the entry's own name when that string is empty. The version is the long version code on
     * API 28 and above, the int versionCode below that, and 0 when packageInfo is absent.
     */
    public static AppInfo toAppInfo(BaseAppInfo base_momoInfo) {
        if (base_momoInfo == null) return null;
        try {
            ActivityInfo activityInfo1 = base_momoInfo.resolveInfo().activityInfo;
            String pkgNme = activityInfo1.packageName; //包名
            String appNme = activityInfo1.name; //活动名
            String text = SettingStore.readString("ixveza_setting", "app_name_" + pkgNme + "#" + appNme, "");
            String appNmeCache;
            if (text.isEmpty()) {
                appNmeCache = base_momoInfo.appNme();
            } else {
                appNmeCache = text;
            }
            long j = 0;
            if (base_momoInfo.packageInfo() != null) {
                PackageInfo packageInfo = base_momoInfo.packageInfo();
                if (Build.VERSION.SDK_INT >= 28) {
                    j = AndroidApiHelper.getPackageLongVersionCode(packageInfo);
                } else {
                    j = packageInfo.versionCode;
                }
            }
            return new AppInfo(appNmeCache, pkgNme, appNme, j);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Emits two lowercase hex digits per byte; Formatter treats a negative Byte as unsigned for
     * %x, so {0x0a, -1} becomes "0aff".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(bArr[i])));
        }
        return sb.toString();
    }


    /**
     * Splits "package#activity" at the first '#' only and returns {package, activity}, with
     * activity "" when there is no '#' or nothing after it. The app's own package with an empty
     * activity or the text "null" is special: both elements become the own package name. E.g.
     * "a.b#c" gives {"a.b", "c"} and "a.b" gives {"a.b", ""}. str must not be null.
     */
    public static String[] splitPackageAndName(String str) {
        String str1 = "";
        String str2 = str1;
        if (str.contains("#")) {
            String[] split = str.split("#", 2);
            String str3 = split[0];
            if (split.length > 1) {
                str2 = split[1];
            }
            str = str3;
        }
        if (App.instance.getPackageName().equals(str) && (TextUtils.isEmpty(str2) || "null".equals(str2))) {
            str1 = App.instance.getPackageName();
        } else {
            String str4 = str2;
            str1 = str;
            str = str4;
        }
        return new String[]{str1, str};
    }

    /**
     * The bitrate tables are read at bitrate index minus 1, so entry 0 serves index 1; the
     * sample-rate table is read at sample-rate index 0 to 2.
     */
    public static final String[] MPEG_MIME_TYPES = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    public static final int[] MPEG_SAMPLE_RATES = {44100, 48000, 32000};
    public static final int[] LAYER1_BITRATES = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    public static final int[] MPEG2_LAYER3_BITRATES = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    public static final int[] LAYER2_BITRATES = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    public static final int[] MPEG2_LAYER2_BITRATES = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    public static final int[] LOW_RATE_BITRATES = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};
    
    /**
     * Returns the frame length in bytes for a 32-bit MPEG audio header, or -1 for an invalid
     * header. The mask -2097152 has its top 11 bits set, so those bits must all be 1; version
     * index 1, layer index 0, bitrate index 0 or 15 and sample-rate index 3 are each rejected.
     */
    public static int computeMp3FrameSize(int header) {
        if ((header & -2097152) != -2097152) {
            return -1;
        }

        int versionIndex = (header >>> 19) & 3;
        if (versionIndex == 1) {
            return -1;
        }
        int layerIndex = (header >>> 17) & 3;
        if (layerIndex == 0) {
            return -1;
        }

        int bitrateIndex = (header >>> 12) & 15;
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return -1;
        }

        int sampleRateIndex = (header >>> 10) & 3;
        if (sampleRateIndex == 3) {
            return -1;
        }

        // The sample-rate table holds the rates for version index 3; version 2 halves them and
        // version 0 quarters them, e.g. 44100 becomes 22050 or 11025.
        int sampleRateBase = MPEG_SAMPLE_RATES[sampleRateIndex];
        if (versionIndex == 2) {
            sampleRateBase /= 2;
        } else if (versionIndex == 0) {
            sampleRateBase /= 4;
        }

        int padding = (header >>> 9) & 1;
        // Layer index 3 counts 4-byte slots: (12 * bitrate / rate + padding) * 4, e.g. version 3,
        // bitrate index 1, rate 44100 gives 12 * 32000 / 44100 = 8, times 4 = 32 bytes.
        if (layerIndex == 3) {
            int bitrate = (versionIndex == 3)
                    ? LAYER1_BITRATES[bitrateIndex - 1]
                    : MPEG2_LAYER3_BITRATES[bitrateIndex - 1];
            return (12 * bitrate / sampleRateBase + padding) * 4;
        }

        // Worked case: version 3, layer 1, bitrate index 9, rate index 0, no padding picks
        // MPEG2_LAYER2_BITRATES[8] = 128000 and multiplier 144, so 144 * 128000 / 44100 = 417
        // bytes.
        int scaledBitrateIndex = bitrateIndex - 1;
        int bitrate;
        if (versionIndex == 3) {
            bitrate = (layerIndex == 2) ? LAYER2_BITRATES[scaledBitrateIndex] : MPEG2_LAYER2_BITRATES[scaledBitrateIndex];
        } else {
            bitrate = LOW_RATE_BITRATES[scaledBitrateIndex];
        }

        // The multiplier drops to 72 only for layer index 1 outside version 3; the largest
        // product, 144 * 448000, stays well inside int range.
        int multiplier = 144;
        if (versionIndex != 3 && layerIndex == 1) {
            multiplier = 72;
        }

        return multiplier * bitrate / sampleRateBase + padding;
    }

    /**
     * Counts bits up to the highest set one, e.g. 5 (binary 101) gives 3; zero and any negative
     * input give 0 because the loop never runs.
     */
    public static int bitLength(int i) {
        int i2 = 0;
        while (i > 0) {
            i2++;
            i >>>= 1;
        }
        return i2;
    }

    /**
     * Resolves a stored "package#activity" string to an AppInfo. Empty input, or an empty package
     * after splitting, yields null. Otherwise a cached or launchable entry is converted through
     * toAppInfo, and when nothing is found a placeholder is built from the string itself.
     */
    public static AppInfo resolveAppInfo(String packageName){
        String appNme = null;
        AppInfo AppInfo = null;
        if (TextUtils.isEmpty(packageName)) {
            return AppInfo;
        }
        String[] resolvedComponent = splitPackageAndName(packageName);
        String pkgNme = resolvedComponent[0];
        String appNme2 = resolvedComponent[1];

        if (!TextUtils.isEmpty(pkgNme)) {
            // 私有软件
            if (App.instance.getPackageName().equals(pkgNme)) {
                LecoApps lecoApps = LecoApps.get(appNme2);
                if (lecoApps == LecoApps.TRAFFIC_LIGHT && !AppUtils.isChineseLocale()) {
                    return null;
                }
                AppInfo = Objects.requireNonNullElse(lecoApps, LecoApps.UNKNOWN).getAppInfo();
            }


            // 不包含活动
            if (TextUtils.isEmpty(appNme2)) {
                // Without an activity, the first entry cached for the package is used; if the
                // package has none, resolveLaunchApp with a null activity supplies a single
                // candidate.
                AppListCache appListCache = AppListCache.getInstance();
                List<BaseAppInfo> pkgAppBaseAppList = appListCache.appsByPackage.get(pkgNme);
                BaseAppInfo dim15Info = null;
                if (pkgAppBaseAppList == null || pkgAppBaseAppList.isEmpty()) {
                    BaseAppInfo resolveLaunchApp = appListCache.resolveLaunchApp(pkgNme, null);
                    if (resolveLaunchApp != null) {
                        pkgAppBaseAppList = Collections.singletonList(resolveLaunchApp);
                    }
                }
                if (!(pkgAppBaseAppList == null || pkgAppBaseAppList.isEmpty())) {
                    dim15Info = pkgAppBaseAppList.get(0);
                    AppInfo = AppRepository.toAppInfo(dim15Info);
                }
            } else {
                // With an activity, the cache is keyed by "package#activity"; a miss falls back to
                // resolveLaunchApp for that exact component.
                AppListCache appListCache = AppListCache.getInstance();
                BaseAppInfo launchAppInfo = appListCache.appsByComponent.get(pkgNme + "#" + appNme2);
                if (launchAppInfo == null) {
                    launchAppInfo = appListCache.resolveLaunchApp(pkgNme, appNme2);
                }
                if (launchAppInfo != null) {
                    AppInfo = AppRepository.toAppInfo(launchAppInfo);
                }

            }
            // Placeholder when nothing resolved: the package name doubles as the label, and the
            // activity slot holds the activity or, failing that, the package. E.g. "com.x" with no
            // cache entry gives (com.x, com.x, com.x, 0).
            if (AppInfo == null) {
                if (!TextUtils.isEmpty(appNme2)) {
                    appNme = appNme2;
                } else {
                    appNme = pkgNme;
                }
                return new AppInfo(pkgNme, pkgNme, appNme, 0L);
            }
        }
        return AppInfo;
    }

    /**
     * Parses a Vorbis comment header from the buffer's current position. With z set, the 7-byte
     * common header must carry type 3 first; z2 demands a trailing framing byte with its low bit
     * set. Strings are UTF-8, each preceded by a little-endian 32-bit length.
     */
    public static VorbisUtil.CommentHeader readVorbisComments(ParsableByteArray byteBuf, boolean z, boolean z2) throws ParserException {
        if (z) {
            checkVorbisHeader(3, byteBuf, false);
        }
        String vendor = byteBuf.readString((int) byteBuf.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        // The running length starts at 11 (7 header bytes plus the 4-byte vendor length) and adds
        // each string's char count. E.g. vendor "abc" and one comment "k=v" give 11 + 3, then + 4
        // for the count, + 4 + 3 for the comment, + 1 for the framing byte = 26.
        int length = 11 + vendor.length();
        int readVarInt = (int) byteBuf.readLittleEndianUnsignedInt();
        length += 4;
        String[] strArr = new String[readVarInt];
        for (int i = 0; i < readVarInt; i++) {
            strArr[i] = byteBuf.readString((int) byteBuf.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
            length += 4 + strArr[i].length();
        }
        if (z2 && (byteBuf.readUnsignedByte() & 1) == 0) {
            throw ParserException.createForMalformedContainer("framing bit expected to be set", null);
        }
        return new VorbisUtil.CommentHeader(vendor, strArr, length + 1);
    }

    /**
     * A resource reference wins and is loaded against the context's theme; otherwise a nonzero
     * inline color becomes a single-color list. An inline value of 0 is treated like an unresolved
     * attribute and yields null.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                return ResourcesCompat.getColorStateList(context.getResources(), resourceId, context.getTheme());
            }
            int i = typedValue.data;
            if (i != 0) {
                return ColorStateList.valueOf(i);
            }
        }
        return null;
    }

    /**
     * Reads the referenced color resource when resourceId is set, else the raw data word as an
     * ARGB int.
     */
    public static int resolveColor(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return typedValue.data;
    }

    /**
     * With no theme the attributes are read unstyled from resources; with a theme they are
     * resolved against it, without a default style attribute or style resource.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] styleable) {
        return theme == null
                ? resources.obtainAttributes(attrs, styleable)
                : theme.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    /**
     * Returns false for the eight HTTP hop-by-hop header names, compared case-insensitively, and
     * true for every other name.
     */
    public static boolean isEndToEndHeader(String header) {
        return !"Connection".equalsIgnoreCase(header)
                && !"Keep-Alive".equalsIgnoreCase(header)
                && !"Proxy-Authenticate".equalsIgnoreCase(header)
                && !"Proxy-Authorization".equalsIgnoreCase(header)
                && !"TE".equalsIgnoreCase(header)
                && !"Trailers".equalsIgnoreCase(header)
                && !"Transfer-Encoding".equalsIgnoreCase(header)
                && !"Upgrade".equalsIgnoreCase(header);
    }

    /**
     * Parses the first length characters of value as an HTTP date into epoch milliseconds in UTC.
     * Tokens are cut by indexOfDelimiter, and each is tried against the time, day, month and year
     * patterns in that order.
     */
    public static long parseHttpDate(int length, String value) {
        int delimiter = indexOfDelimiter(0, length, value, false);

        Pattern timePattern = HttpDatePatterns.TIME_PATTERN;
        Matcher matcher = timePattern.matcher(value);

        int day = -1;
        int month = -1;
        int year = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;

        while (delimiter < length) {
            int token = indexOfDelimiter(delimiter + 1, length, value, true);
            matcher.region(delimiter, token);

            // The -1 guards make the first matching token win for each field, and the order
            // matters: a token that matches the time pattern is never offered to the day pattern.
            // The getClass calls stop on a null group with NullPointerException.
            if (hour == -1 && matcher.usePattern(timePattern).matches()) {
                String hourStr = matcher.group(1);
                hourStr.getClass();
                hour = Integer.parseInt(hourStr);

                String minuteStr = matcher.group(2);
                minuteStr.getClass();
                minute = Integer.parseInt(minuteStr);

                String secondStr = matcher.group(3);
                secondStr.getClass();
                second = Integer.parseInt(secondStr);
            } else if (day == -1 && matcher.usePattern(HttpDatePatterns.DAY_PATTERN).matches()) {
                String dayStr = matcher.group(1);
                dayStr.getClass();
                day = Integer.parseInt(dayStr);
            } else if (month == -1 && matcher.usePattern(HttpDatePatterns.MONTH_PATTERN).matches()) {
                String monthStr = matcher.group(1);
                monthStr.getClass();
                monthStr = monthStr.toLowerCase(Locale.US);
                monthStr.getClass();
                // The month number is the position of the lowercase name within the month
                // pattern's source text, divided by 4; the calendar later receives month - 1.
                month = TextIndex.indexOf(HttpDatePatterns.MONTH_PATTERN.pattern(), monthStr, 0, false) / 4;
            } else if (year == -1 && matcher.usePattern(HttpDatePatterns.YEAR_PATTERN).matches()) {
                String yearStr = matcher.group(1);
                yearStr.getClass();
                year = Integer.parseInt(yearStr);
            }

            // Skips the delimiter run after the token to find the next token's start; reaching
            // length ends the loop.
            delimiter = indexOfDelimiter(token + 1, length, value, false);
        }

        // Two-digit years are widened: 70 to 99 get 1900 added and 0 to 69 get 2000, so 85 becomes
        // 1985 and 15 becomes 2015; larger values pass unchanged.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (0 <= year && year < 70) {
            year += 2000;
        }

        // Each failed check hands over to Preconditions.failRequirement and returns 0 if that call
        // comes back. Any field left at -1 fails its check.
        boolean valid = true;
        if (year < 1601) {
            valid = false;
        }
        if (!valid) {
            Preconditions.failRequirement("Failed requirement.");
            return 0L;
        }

        boolean v3 = month != -1;
        if (!v3) {
            Preconditions.failRequirement("Failed requirement.");
            return 0L;
        }

        boolean v4 = 1 <= day && day < 32;
        if (!v4) {
            Preconditions.failRequirement("Failed requirement.");
            return 0L;
        }

        boolean v5 = hour >= 0 && hour < 24;
        if (!v5) {
            Preconditions.failRequirement("Failed requirement.");
            return 0L;
        }

        boolean v6 = minute >= 0 && minute < 60;
        if (!v6) {
            Preconditions.failRequirement("Failed requirement.");
            return 0L;
        }

        boolean v7 = second >= 0 && second < 60;
        if (!v7) {
            Preconditions.failRequirement("Failed requirement.");
            return 0L;
        }

        // The calendar is non-lenient, so a value the checks above allow but the calendar does
        // not, such as day 31 in a 30-day month, throws IllegalArgumentException when the time is
        // computed instead of rolling over.
        GregorianCalendar calendar = new GregorianCalendar(Lists.UTC);
        calendar.setLenient(false);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Returns the length left after padding. i is the remaining length, i2 the flags and i3 the
     * padding length; when flag value 8 is set, one byte is taken off first. E.g. 10 remaining,
     * flag 8, padding 3 gives 9 - 3 = 6. Padding larger than what remains goes to
     * ErrorThrower.throwIoException.
     */
    public static int computePaddingLength(int i, int i2, int i3) {
        if ((i2 & 8) != 0) {
            i--;
        }
        if (i3 <= i) {
            return i - i3;
        }
        ErrorThrower.throwIoException(Gravity2.concat("PROTOCOL_ERROR padding ", i3, i, " > remaining length "));
        return 0;
    }
    
    /**
     * Checks the 7-byte common header: type byte i followed by the six characters named in the
     * error message. With z set it returns false instead of throwing. Bytes are consumed as they
     * are compared, so after a mismatch the position has moved partway into the header.
     */
    public static boolean checkVorbisHeader(int i, ParsableByteArray byteBuf, boolean z) throws ParserException {
        if (byteBuf.bytesLeft() < 7) {
            if (!z) {
                throw ParserException.createForMalformedContainer("too short header: " + byteBuf.bytesLeft(), (Throwable) null);
            }
        } else if (byteBuf.readUnsignedByte() != i) {
            if (!z) {
                throw ParserException.createForMalformedContainer("expected header type " + Integer.toHexString(i), (Throwable) null);
            }
        } else if (byteBuf.readUnsignedByte() == 118 && byteBuf.readUnsignedByte() == 111 && byteBuf.readUnsignedByte() == 114 && byteBuf.readUnsignedByte() == 98 && byteBuf.readUnsignedByte() == 105 && byteBuf.readUnsignedByte() == 115) {
            return true;
        } else {
            if (!z) {
                throw ParserException.createForMalformedContainer("expected characters 'vorbis'", (Throwable) null);
            }
        }
        return false;
    }


    private static final int TYPE_INFO = 1;
    private static final int TYPE_WARN = 2;
    private static final int TYPE_ERROR = 3;

    /**
     * Wraps the message as {"type":"log","data":{"message":..,"level":..}} and prints it at INFO
     * under a fixed tag, so the level appears only inside the JSON. Levels 1 to 3 map to info,
     * warn and error. Any other level throws inside the try and is swallowed, so nothing is
     * printed; a JSON failure is swallowed the same way.
     */
    public static void logToStudio(int level, String message) {
        try {
            JSONObject dataPayload = new JSONObject();
            dataPayload.put("message", message);

            String levelText;
            switch (level) {
                case TYPE_INFO:
                    levelText = "info";
                    break;
                case TYPE_WARN:
                    levelText = "warn";
                    break;
                case TYPE_ERROR:
                    levelText = "error";
                    break;
                default:
                    throw null;
            }
            dataPayload.put("level", levelText);

            JSONObject envelope = new JSONObject();
            envelope.put("type", "log");
            envelope.put("data", dataPayload);

            Log.println(Log.INFO, "LECO_STUDIO", envelope.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a new shallow copy of the array; null input throws NullPointerException.
     */
    public static final float[] copyFloats(float[] floats) {
        return floats.clone();
    }

    /**
     * Orders embed views by the ordinal of their task view id when it is one of the two enum
     * types. Returns Integer.MAX_VALUE, above any ordinal, when there is no task view or the id is
     * another type. Ordinals from the two enums can coincide.
     */
    public static int getTaskViewOrder(EmbedView view) {
        TaskView taskView = view.getTaskView();
        if (taskView == null) {
            return Integer.MAX_VALUE;
        }
        TaskViewConfig taskViewId = taskView.getTaskViewId();
        if (taskViewId instanceof TaskViewId) {
            return ((TaskViewId) taskViewId).ordinal();
        }
        if (taskViewId instanceof TaskViewIdVer) {
            return ((TaskViewIdVer) taskViewId).ordinal();
        }
        return Integer.MAX_VALUE;
    }

    public abstract void consumeItems(ArrayList arrayList, boolean z);
}
