/*
 * Static helpers for a launcher's music control, app picking, app launching and directional focus
 * geometry, next to general utilities for set equality and hashing, bounds checks, hex text,
 * primitive boxing, mapping Java names to Kotlin names, scanning MP4-style boxes and checking a
 * Glide module class. The music path starts in handleMediaKey: it checks the static key flags
 * first, then the chosen player package, then stored settings, and it may end in bringTaskToFront
 * to let the user pick a player. The focus methods all take a direction code, use the same
 * four-way switch and share a rectangle layout: isInFocusBand and getAxisGap feed
 * isBestFocusCandidate. Static caches such as cachedResources and the cached feature Booleans stay
 * null until first use and are then reused for the whole process. Instance code is an abstract
 * base whose drag-callback defaults return 0 or do nothing, and whose record-reflection hooks
 * throw unless overridden.
 */
package unnamed;

import com.otaliastudios.transcoder.common.TrackType;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.SavedStateHandleAttacher;
import androidx.media3.extractor.ExtractorInput;

import com.ixveza.App;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.lecoapi.IPushWallpaperCallback;
import com.ixveza.service.AutoService;
import com.ixveza.service.MusicService;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;

import java.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ExecutorService;

public abstract class AppConfig2 {
    /**
     * Built once when the class loads and shared by every caller; the byte argument is passed to
     * each constructor exactly as written.
     */
    public static final DialogListener2 defaultTaskParams = new DialogListener2((byte) 7);
    public static final ProtocolHelper defaultArrayParams = new ProtocolHelper((byte) 6);
    public static final NetworkImageHelper defaultFocusParams = new NetworkImageHelper((byte) 27);
    public static final ChannelUpmixProcessor defaultUpmixParams = new ChannelUpmixProcessor((byte) 7);
    /**
     * Filled by isWatchDevice: null means the feature has not been asked for yet, and after that
     * the first answer is reused without asking the PackageManager again.
     */
    public static Boolean cachedWatchResult;
    public static Boolean cachedWatchFeature;
    /**
     * Filled by isGoogleDevice on its first query of the feature flag, after the watch check; null
     * means not asked yet.
     */
    public static Boolean cachedGoogleFeature;
    public static Boolean cachedCompatFlag;
    public static boolean recordSupportFlag;
    public static final Object lock = new Object();
    /**
     * Taken from the first Context passed to getDrawableResId and kept for every later lookup,
     * even when a different context is passed.
     */
    public static Resources cachedResources;
    public static ExecutorService executorService;
    /**
     * When set, handleMediaKey turns play, previous and next into event-center broadcasts and
     * skips every player-specific route.
     */
    public static boolean useChoicewayKeys;
    /**
     * When set, handleMediaKey returns at once, so every media key is dropped.
     */
    public static boolean mediaKeysDisabled;
    /** Set when a head unit's music broadcast updated the music views; MusicService clears it. */
    public static volatile boolean nextTimeForceMediaUpdateUI;
    /** True while a wallpaper pushed by another app waits for the user's answer. */
    public static boolean wallpaperDialogShowing;

    /**
     * Equality by content: the same object is equal at once; otherwise the other value must be a
     * Set of the same size that this set fully contains. Any non-Set, including null, gives false.
     */
    public static boolean isSetEqual(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (other instanceof Set) {
            Set otherSet = (Set) other;
            try {
                int i = set.size();
                // Size match plus containsAll is enough in one direction: if the sizes are equal
                // and every element of the other set is in this one, both hold the same elements.
                // Sets that reject null or foreign element types may throw from containsAll, and
                // those exceptions count as "not equal".
                if (i == otherSet.size() && set.containsAll(otherSet)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless the byteCount bytes from offset fit inside size
     * bytes. Example: size 10, offset 4, byteCount 7 leaves 10 - 4 = 6 < 7 and throws; offset 4
     * with byteCount 6 passes.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing both values sets the sign bit if either is negative, so one test catches both.
        // Comparing size - offset instead of adding offset + byteCount avoids long overflow when
        // both are large, since offset > size has already been excluded.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(StringBuilders.start("size=", size, " offset=").append(offset)
                    .append(" byteCount=").append(byteCount).toString());
        }
    }

    /**
     * True when dest overlaps source on the axis across the move. For 17 and 66, which getAxisGap
     * shows to be horizontal moves, the vertical extents must touch; for 33 and 130 the horizontal
     * extents must touch. Touching edges count, since the tests use >= and <=. Other codes fail
     * through Requirements.fail and give false.
     */
    public static boolean isInFocusBand(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
            case 66:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            case 33:
            case 130:
                return dest.right >= source.left && dest.left <= source.right;
            default:
                Requirements.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * True when dest lies further along the direction than source. For 17 dest must start left of
     * source's left edge, and source must either stick out past dest's right edge or sit wholly to
     * its right; the other three cases are the same test mirrored. A dest equal to source is never
     * accepted, because the last comparison is strict.
     */
    public static boolean isBeyondFocusTarget(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
                return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
            case 33:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            case 66:
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            case 130:
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            default:
                Requirements.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Decides whether altRect beats noAltRect as the next focus target from limit, based on
     * overlap with limit's band and distance along the move. altRect wins only if it lies in the
     * band and noAltRect does not.
     */
    public static boolean isBestFocusCandidate(int direction, Rect limit, Rect altRect, Rect noAltRect) {
        int altDistance;
        int noAltDistance;
        boolean altBeam = isInFocusBand(direction, limit, altRect);
        // If both rectangles lie in the band, or altRect does not, overlap cannot decide, so the
        // answer is false and the caller must compare the two another way.
        if (isInFocusBand(direction, limit, noAltRect) || !altBeam) {
            return false;
        }
        // If noAltRect is not wholly past limit in the move direction, for example its right edge
        // lies beyond limit.left when moving 17, the rectangle in the band wins at once.
        switch (direction) {
            case 17:
                if (limit.left < noAltRect.right) {
                    return true;
                }
                break;
            case 33:
                if (limit.top < noAltRect.bottom) {
                    return true;
                }
                break;
            case 66:
                if (limit.right > noAltRect.left) {
                    return true;
                }
                break;
            case 130:
                if (limit.bottom > noAltRect.top) {
                    return true;
                }
                break;
            default:
                Requirements.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // Horizontal directions stop here and return true. Vertical directions also need the gap
        // to altRect to be smaller than how far noAltRect reaches past limit.
        switch (direction) {
            case 17:
            case 66:
                break;
            default:
                // Worked example for 33: limit.top 100 and altRect.bottom 90 give a gap of 10;
                // noAltRect.top 40 gives 100 - 40 = 60; 10 < 60, so altRect wins. With
                // altRect.bottom 30 the gap is 70 >= 60 and the answer is false.
                int altDiff = getAxisGap(direction, limit, altRect);
                switch (direction) {
                    case 17:
                        altDistance = limit.left;
                        noAltDistance = noAltRect.left;
                        break;
                    case 33:
                        altDistance = limit.top;
                        noAltDistance = noAltRect.top;
                        break;
                    case 66:
                        altDistance = noAltRect.right;
                        noAltDistance = limit.right;
                        break;
                    case 130:
                        altDistance = noAltRect.bottom;
                        noAltDistance = limit.bottom;
                        break;
                    default:
                        Requirements.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                }
                // Kept at least 1, so a gap of 0 (rectangles touching) always wins, even when the
                // far edges line up.
                int minEdgeAdjacent = Math.max(1, altDistance - noAltDistance);
                if (altDiff >= minEdgeAdjacent) {
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Empty space between source's leading edge and dest's facing edge in the move direction,
     * clamped to 0 when they overlap. Example for 66: source.right 100 and dest.left 130 give 30;
     * dest.left 80 gives 0.
     */
    public static int getAxisGap(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
                return Math.max(0, source.left - dest.right);
            case 33:
                return Math.max(0, source.top - dest.bottom);
            case 66:
                return Math.max(0, dest.left - source.right);
            case 130:
                return Math.max(0, dest.top - source.bottom);
            default:
                Requirements.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Offset between the centres on the axis across the move, used as a secondary measure. Example
     * for 66: source top 0 and height 40 give centre 20, dest top 50 and height 20 give centre 60,
     * so the result is 40. Integer halving rounds odd sizes down.
     */
    public static int getAxisDistance(int direction, Rect source, Rect dest) {
        int sourceX;
        int destX;
        switch (direction) {
            case 17:
            case 66:
                sourceX = source.top + (source.height() / 2);
                destX = dest.top + (dest.height() / 2);
                break;
            case 33:
            case 130:
                sourceX = source.left + (source.width() / 2);
                destX = dest.left + (dest.width() / 2);
                break;
            default:
                Requirements.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
        return Math.abs(sourceX - destX);
    }

    /**
     * Sum of element hash codes, with null elements adding 0. This matches the usual Set hashCode
     * contract, so two sets equal under isSetEqual get the same value whatever order they iterate
     * in; the int sum wraps on overflow.
     */
    public static int setHashCode(Set set) {
        int hash = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }

    /**
     * Shows the player-picker dialog over act, with the current player preselected, and passes
     * listener to the action run when a choice is made. Before that it may bring the activity's
     * task forward, switch MainActivity to the music page and, when z is set, post an ActivityTask
     * for act after 200 ms.
     */
    public static void bringTaskToFront(final Activity act, AppPickCallback listener, boolean z) {
        // Only a system-uid build may move tasks. MainActivity goes through AutoService;
        // SetupActivity moves its own task with the home flag. Failures from the activity manager
        // are swallowed so the dialog still opens.
        if (AppUtils.isSystemUid() && (act instanceof BaseActivity) && ((BaseActivity) act).isInBackground()) {
            if (act instanceof MainActivity) {
                AutoService.bringMainActivityToFront();
            }
            if (act instanceof SetupActivity) {
                boolean starting = AutoService.starting;
                Activity setupActivity = SetupActivity.instance;
                if (setupActivity != null) {
                    int taskId = setupActivity.getTaskId();
                    // A task id of -1 means the activity has no task yet, and there is nothing to
                    // move.
                    if (taskId != -1) {
                        try {
                            ActivityManager activityManager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
                            if (activityManager != null) {
                                activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }
        // The picker is shown on top of the music page, so MainActivity changes page first unless
        // it is already there.
        if (act instanceof MainActivity && IndexPage.getCurrentPage() != IndexPage.MUSIC) {
            IndexPage.skipPage(IndexPage.MUSIC);
        }
        if (z) {
            MainThreads.postDelayed(new ActivityTask(act, (byte) 2), 200L);
        }
        // getFocusedPackageName returns "" when no installed player is stored, so selectedApp
        // depends on how resolveAppInfo treats an empty name; the preselection may be null.
        String focusPackageName = getFocusedPackageName();
        AppInfo selectedApp = AppUtils2.resolveAppInfo(focusPackageName);
        AppInfo alternativeApp = LecoApps.MUSIC.getAppInfo();
        AppInfo resolvedApp = selectedApp;
        // The launcher itself stands for its built-in music page
        if (resolvedApp != null && resolvedApp.getPackageName().equals(App.instance.getPackageName())) {
            resolvedApp = alternativeApp;
        }
        AppsPickerDialog deviceDialog = new AppsPickerDialog(act);
        AppsPickerDialog pickerActivity = deviceDialog;
        pickerActivity.setSelectedApp(resolvedApp);
        // Filter value 2 is passed as given and limits which apps the dialog lists.
        pickerActivity.applyFilter(2);
        // The dialog keeps the preselected app, the listener and the activity in its popup action,
        // and uses them once the user chooses.
        pickerActivity.popup = new AppPickAction(resolvedApp, listener, act, (byte) 8);
        pickerActivity.show();
    }

    /**
     * Opens info from MainActivity. A normal startActivity is used unless all three hold: the
     * platform is recent enough, an embedded home widget is active and the app has system uid. In
     * that case the app is either raised through the home screen or opened with a delay through
     * AppLauncher.
     */
    public static void launchAppInfo(final MainActivity activity, final AppInfo info) {
        Intent it = info.toIntent(activity);
        // Any one condition is enough for a plain start: SDK below 27, or neither the EMBED widget
        // nor the embed palette being active, or not running as system uid.
        if (Build.VERSION.SDK_INT < 27 || (HomeWidget.getHomeWidget() != HomeWidget.EMBED && !ColorPalette.isEmbedActive())
                || !AppUtils.isSystemUid()) {
            activity.startActivity(it);
        } else {
            // If the app already shows in one of the task views, it is not started again. The home
            // page is brought up instead, and first the wallpaper-mode app is opened when that
            // setting is on.
            for (AppInfo i : BaseTaskView.getCurrentAppInfos().values()) {
                if (Objects.equals(i, info)) {
                    if (SettingStore.getBooleanItem(SettingStore.wallpaperMode)) {
                        AppLauncher.postOpenApp(LecoApps.WALLPAPER_MODE.getAppInfo());
                    }
                    if (IndexPage.getCurrentPage() != IndexPage.HOME) {
                        IndexPage.skipPage(IndexPage.HOME);
                        return;
                    }
                    return;
                }
            }
            // Errors from the delayed open become a toast: the localized error text with the
            // exception message appended, which reads "null" when the exception has no message.
            try {
                AppLauncher.openAppDelayed(activity, info);
            } catch (Exception e) {
                ToastUtils.showToast(activity, activity.getString(com.ixveza.R.string.widget_content_open_error) + e.getMessage(), 2);
            }
        }
    }

    /**
     * Returns the wrapper class for a primitive type held in bridgePromotion.type, for example int
     * becomes Integer and void becomes Void. Non-primitive classes come back unchanged.
     */
    public static final Class toBoxedClass(ClassRef bridgePromotion) {
        Class cls = bridgePromotion.type;
        if (cls.isPrimitive()) {
            String str = cls.getName();
            // A switch on the name's hash code followed by equals, which is how a string switch
            // runs. A hash match with a different name leaves cls as it is.
            switch (str.hashCode()) {
                case -1325958191:
                    if (str.equals("double")) {
                        cls = Double.class;
                        break;
                    }
                    break;
                case 104431:
                    if (str.equals("int")) {
                        cls = Integer.class;
                        break;
                    }
                    break;
                case 3039496:
                    if (str.equals("byte")) {
                        cls = Byte.class;
                        break;
                    }
                    break;
                case 3052374:
                    if (str.equals("char")) {
                        cls = Character.class;
                        break;
                    }
                    break;
                case 3327612:
                    if (str.equals("long")) {
                        cls = Long.class;
                        break;
                    }
                    break;
                case 3625364:
                    if (str.equals("void")) {
                        cls = Void.class;
                        break;
                    }
                    break;
                case 64711720:
                    if (str.equals("boolean")) {
                        cls = Boolean.class;
                        break;
                    }
                    break;
                case 97526364:
                    if (str.equals("float")) {
                        cls = Float.class;
                        break;
                    }
                    break;
                case 109413500:
                    if (str.equals("short")) {
                        cls = Short.class;
                        break;
                    }
                    break;
            }
        }
        return cls;
    }

    // Hex form without leading zeros
    public static String toHexString(int toHexString) {
        // Eight hex digits are built from the most significant nibble down, then leading
        // characters equal to '0' are dropped. Negative values keep all eight, because their top
        // nibble is non-zero.
        int i = 0;
        // Zero returns early because every nibble would be zero and the skip would consume all
        // eight characters, leaving an empty string.
        if (toHexString == 0) {
            return "0";
        }
        char[] cArr = HexDigits.digits;
        char c = cArr[(toHexString >> 28) & 15];
        int i3 = toHexString >> 24;
        char c2 = cArr[i3 & 15];
        int i4 = toHexString >> 20;
        char c3 = cArr[i4 & 15];
        int i5 = toHexString >> 16;
        char c4 = cArr[i5 & 15];
        int i6 = toHexString >> 12;
        char c5 = cArr[i6 & 15];
        int i7 = toHexString >> 8;
        char cArr2 = cArr[i7 & 15];
        int i8 = toHexString >> 4;
        // Each shift followed by & 15 takes one nibble, and the arithmetic shift does no harm
        // thanks to the mask. For 26 the nibbles are 0,0,0,0,0,0,1,10, so, given a table whose
        // zero entry is '0', only the last two characters remain.
        char[] cArr3 = new char[]{c, c2, c3, c4, c5, cArr2, cArr[i8 & 15], cArr[toHexString & 15]};
        // i ends at the index of the first character that is not '0'; the string covers index i
        // through 7.
        while (true) {
            if (i < 8) {
                if (cArr3[i] != '0') {
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (i >= 0) {
            if (i <= 8) {
                return new String(cArr3, i, 8 - i);
            }
            Requirements.fail(UiUtils.joinWithIntAndStrings(i, "startIndex: ", " > endIndex: 8"));
            return null;
        } else {
            IndexChecks.outOfBounds(UiUtils.joinWithIntAndStrings(i, "startIndex: ", ", endIndex: 8, size: 8"));
            return null;
        }
    }

    /**
     * Maps a Java class name or primitive name to the Kotlin simple name, for example
     * "java.lang.Object" to "Any", "int" and "java.lang.Integer" to "Int", and
     * kotlin.jvm.functions.FunctionN to "FunctionN" for N from 0 to 22. Companion object classes
     * map to "Companion". Names not in the table give null, and a null argument throws when
     * hashCode is called.
     */
    public static final String mapKotlinClassName(String str) {
        switch (str.hashCode()) {
            case -2061550653:
                if (str.equals("kotlin.jvm.internal.DoubleCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -2056817302:
                if (str.equals("java.lang.Integer")) {
                    return "Int";
                }
                return null;
            case -2034166429:
                if (str.equals("java.lang.Cloneable")) {
                    return "Cloneable";
                }
                return null;
            case -1979556166:
                if (str.equals("java.lang.annotation.Annotation")) {
                    return "Annotation";
                }
                return null;
            case -1571515090:
                if (str.equals("java.lang.Comparable")) {
                    return "Comparable";
                }
                return null;
            case -1383349348:
                if (str.equals("java.util.Map")) {
                    return "Map";
                }
                return null;
            case -1383343454:
                if (str.equals("java.util.Set")) {
                    return "Set";
                }
                return null;
            case -1325958191:
                if (str.equals("double")) {
                    return "Double";
                }
                return null;
            case -1182275604:
                if (str.equals("kotlin.jvm.internal.ByteCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -1062240117:
                if (str.equals("java.lang.CharSequence")) {
                    return "CharSequence";
                }
                return null;
            case -688322466:
                if (str.equals("java.util.Collection")) {
                    return "Collection";
                }
                return null;
            case -527879800:
                if (str.equals("java.lang.Float")) {
                    return "Float";
                }
                return null;
            case -515992664:
                if (str.equals("java.lang.Short")) {
                    return "Short";
                }
                return null;
            case -246476834:
                if (str.equals("kotlin.jvm.internal.CharCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -207262728:
                if (str.equals("kotlin.jvm.internal.LongCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -165139126:
                if (str.equals("java.util.Map$Entry")) {
                    return "Entry";
                }
                return null;
            case 104431:
                if (str.equals("int")) {
                    return "Int";
                }
                return null;
            case 3039496:
                if (str.equals("byte")) {
                    return "Byte";
                }
                return null;
            case 3052374:
                if (str.equals("char")) {
                    return "Char";
                }
                return null;
            case 3327612:
                if (str.equals("long")) {
                    return "Long";
                }
                return null;
            case 64711720:
                // Both boolean spellings break out of the switch instead of returning, and reach
                // the shared "Boolean" return at the end of the method.
                if (str.equals("boolean")) {
                    break;
                }
                return null;
            case 65821278:
                if (str.equals("java.util.List")) {
                    return "List";
                }
                return null;
            case 77230534:
                if (str.equals("kotlin.jvm.internal.ShortCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 97526364:
                if (str.equals("float")) {
                    return "Float";
                }
                return null;
            case 109413500:
                if (str.equals("short")) {
                    return "Short";
                }
                return null;
            case 155276373:
                if (str.equals("java.lang.Character")) {
                    return "Char";
                }
                return null;
            case 226173651:
                if (str.equals("kotlin.jvm.internal.EnumCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 344809556:
                if (str.equals("java.lang.Boolean")) {
                    break;
                }
                return null;
            case 398507100:
                if (str.equals("java.lang.Byte")) {
                    return "Byte";
                }
                return null;
            case 398585941:
                if (str.equals("java.lang.Enum")) {
                    return "Enum";
                }
                return null;
            case 398795216:
                if (str.equals("java.lang.Long")) {
                    return "Long";
                }
                return null;
            case 482629606:
                if (str.equals("kotlin.jvm.internal.FloatCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 499831342:
                if (str.equals("java.util.Iterator")) {
                    return "Iterator";
                }
                return null;
            case 577341676:
                if (str.equals("java.util.ListIterator")) {
                    return "ListIterator";
                }
                return null;
            case 599019395:
                if (str.equals("kotlin.jvm.internal.StringCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 761287205:
                if (str.equals("java.lang.Double")) {
                    return "Double";
                }
                return null;
            case 1052881309:
                if (str.equals("java.lang.Number")) {
                    return "Number";
                }
                return null;
            case 1063877011:
                if (str.equals("java.lang.Object")) {
                    return "Any";
                }
                return null;
            case 1195259493:
                if (str.equals("java.lang.String")) {
                    return "String";
                }
                return null;
            case 1275614662:
                if (str.equals("java.lang.Iterable")) {
                    return "Iterable";
                }
                return null;
            case 1383693018:
                if (str.equals("kotlin.jvm.internal.BooleanCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 1630335596:
                if (str.equals("java.lang.Throwable")) {
                    return "Throwable";
                }
                return null;
            case 1877171123:
                if (str.equals("kotlin.jvm.internal.IntCompanionObject")) {
                    return "Companion";
                }
                return null;
            // Hash codes missing from the first table are tried against the Function10–19 table,
            // then Function20–22, then Function0–9. A hash match with a different name returns
            // null.
            default:
                switch (str.hashCode()) {
                    case -1811142716:
                        if (str.equals("kotlin.jvm.functions.Function10")) {
                            return "Function10";
                        }
                        return null;
                    case -1811142715:
                        if (str.equals("kotlin.jvm.functions.Function11")) {
                            return "Function11";
                        }
                        return null;
                    case -1811142714:
                        if (str.equals("kotlin.jvm.functions.Function12")) {
                            return "Function12";
                        }
                        return null;
                    case -1811142713:
                        if (str.equals("kotlin.jvm.functions.Function13")) {
                            return "Function13";
                        }
                        return null;
                    case -1811142712:
                        if (str.equals("kotlin.jvm.functions.Function14")) {
                            return "Function14";
                        }
                        return null;
                    case -1811142711:
                        if (str.equals("kotlin.jvm.functions.Function15")) {
                            return "Function15";
                        }
                        return null;
                    case -1811142710:
                        if (str.equals("kotlin.jvm.functions.Function16")) {
                            return "Function16";
                        }
                        return null;
                    case -1811142709:
                        if (str.equals("kotlin.jvm.functions.Function17")) {
                            return "Function17";
                        }
                        return null;
                    case -1811142708:
                        if (str.equals("kotlin.jvm.functions.Function18")) {
                            return "Function18";
                        }
                        return null;
                    case -1811142707:
                        if (str.equals("kotlin.jvm.functions.Function19")) {
                            return "Function19";
                        }
                        return null;
                    default:
                        switch (str.hashCode()) {
                            case -1811142685:
                                if (str.equals("kotlin.jvm.functions.Function20")) {
                                    return "Function20";
                                }
                                return null;
                            case -1811142684:
                                if (str.equals("kotlin.jvm.functions.Function21")) {
                                    return "Function21";
                                }
                                return null;
                            case -1811142683:
                                if (str.equals("kotlin.jvm.functions.Function22")) {
                                    return "Function22";
                                }
                                return null;
                            default:
                                switch (str.hashCode()) {
                                    case 80123371:
                                        if (str.equals("kotlin.jvm.functions.Function0")) {
                                            return "Function0";
                                        }
                                        return null;
                                    case 80123372:
                                        if (str.equals("kotlin.jvm.functions.Function1")) {
                                            return "Function1";
                                        }
                                        return null;
                                    case 80123373:
                                        if (str.equals("kotlin.jvm.functions.Function2")) {
                                            return "Function2";
                                        }
                                        return null;
                                    case 80123374:
                                        if (str.equals("kotlin.jvm.functions.Function3")) {
                                            return "Function3";
                                        }
                                        return null;
                                    case 80123375:
                                        if (str.equals("kotlin.jvm.functions.Function4")) {
                                            return "Function4";
                                        }
                                        return null;
                                    case 80123376:
                                        if (str.equals("kotlin.jvm.functions.Function5")) {
                                            return "Function5";
                                        }
                                        return null;
                                    case 80123377:
                                        if (str.equals("kotlin.jvm.functions.Function6")) {
                                            return "Function6";
                                        }
                                        return null;
                                    case 80123378:
                                        if (str.equals("kotlin.jvm.functions.Function7")) {
                                            return "Function7";
                                        }
                                        return null;
                                    case 80123379:
                                        if (str.equals("kotlin.jvm.functions.Function8")) {
                                            return "Function8";
                                        }
                                        return null;
                                    case 80123380:
                                        if (str.equals("kotlin.jvm.functions.Function9")) {
                                            return "Function9";
                                        }
                                        return null;
                                    default:
                                        return null;
                                }
                        }
                }
        }
        // Reached only by the two boolean cases, since every other path returns inside the switch.
        return "Boolean";
    }

    /**
     * Sorts a track into audio or video by the prefix of its "mime" string, and gives null for any
     * other type.
     */
    public static final TrackType getTrackType(MediaFormat mediaFormat) {
        // The getClass calls serve as null checks: a null format, or a format with no mime entry,
        // throws NullPointerException here instead of yielding null.
        mediaFormat.getClass();
        String mimeType = mediaFormat.getString("mime");
        mimeType.getClass();
        if (StringUtil.startsWith(mimeType, "audio/", false)) {
            return TrackType.AUDIO;
        }
        mimeType = mediaFormat.getString("mime");
        mimeType.getClass();
        if (StringUtil.startsWith(mimeType, "video/", false)) {
            return TrackType.VIDEO;
        }
        // Text, subtitle and other mime types give null, so callers must handle a track that is
        // neither audio nor video.
        return null;
    }

    /**
     * Stored music player package, or "" when none is stored or that package is no longer
     * installed; the result is never null.
     */
    public static String getFocusedPackageName() {
        String packageName = SettingStore.getStringItem(SettingStore.choiceMusicPlayer);
        // TextUtils.isEmpty also accepts null, so a missing setting takes the same "" path as an
        // empty one.
        if (TextUtils.isEmpty(packageName) || !AppUtils.isPackageInstalled(packageName)) {
            return "";
        }
        return packageName;
    }

    /**
     * Falls back to this app's own package, which the music code treats as the built-in player
     * page.
     */
    public static String getPackageNameOrDefault() {
        String packageName = getFocusedPackageName();
        if (packageName.isEmpty()) {
            return App.instance.getPackageName();
        }
        return packageName;
    }

    /**
     * Looks up a drawable by resource name in the caller's package and returns 0 when the name is
     * empty or the resource is missing, since getIdentifier reports "not found" as 0.
     */
    public static int getDrawableResId(Context context, String iconName) {
        // Only the first context fills the cache. Later calls use those Resources, but the package
        // name still comes from the context passed in.
        if (cachedResources == null) {
            cachedResources = context.getResources();
        }
        if (!TextUtils.isEmpty(iconName) && cachedResources != null) {
            return cachedResources.getIdentifier(iconName, "drawable", context.getPackageName());
        }
        return 0;
    }

    /**
     * True when no usable external player is chosen, so music falls back to this app.
     * getPackageNameOrDefault already replaces "" with the own package, so the own-package test
     * decides.
     */
    public static boolean isOwnPackage() {
        boolean z;
        String packageName = AppConfig2.getPackageNameOrDefault();
        if (!packageName.equals(App.instance.getPackageName())) {
            if (!packageName.isEmpty()) {
                z = false;
                return z;
            }
        }
        z = true;
        return z;
    }

    /**
     * Posts a MainPageTask for the current MainActivity; it does nothing if there is none.
     */
    public static void refreshMusicPage() {
        MainActivity activity = MainActivity.getInstance();
        if (activity == null) {
            return;
        }
        long delay = 0;
        // Only a system-uid build on the home page, with the activity in the background, brings it
        // forward. The task then waits 500 ms so it runs after the activity is back in front; in
        // every other case it is posted with no delay.
        if (AppUtils.isSystemUid()) {
            IndexPage p = IndexPage.getCurrentPage();
            if (p == IndexPage.HOME) {
                if (activity.isInBackground()) {
                    AutoService.bringMainActivityToFront();
                    delay = 500;
                }
            }
        }
        MainThreads.postDelayed(new MainPageTask(activity, (byte) 3), delay);
    }

    /**
     * Result of the watch-hardware feature check, computed on the first call and reused from
     * cachedWatchResult afterwards.
     */
    public static boolean isWatchDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Boolean bool = cachedWatchResult;
        if (bool == null) {
            cachedWatchResult = bool = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        return bool.booleanValue();
    }

    /**
     * True on a watch below SDK 24. Otherwise it is true only when the "cn.google" system feature
     * is present and the SDK is below 26 or at least 30; SDK 26 through 29 always give false, even
     * with the feature.
     */
    public static boolean isGoogleDevice(Context context) {
        if (isWatchDevice(context) && Build.VERSION.SDK_INT < 24) {
            return true;
        }
        Boolean bool = cachedGoogleFeature;
        if (bool == null) {
            cachedGoogleFeature = bool = context.getPackageManager().hasSystemFeature("cn.google");
        }
        if (bool.booleanValue()) {
            int sdk = Build.VERSION.SDK_INT;
            // Example: with the feature present, SDK 25 and SDK 30 return true, and SDK 28 returns
            // false.
            if (sdk < 26 || sdk >= 30) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads an app icon into avatarView. This app's own package shows the built-in music entry;
     * other packages are resolved by name, and nothing is loaded when they can't be.
     */
    public static void loadAppIcon(ImageView avatarView, String packageName) {
        AppInfo appInfo;
        if (packageName.equals(App.instance.getPackageName())) {
            appInfo = LecoApps.MUSIC.getAppInfo();
        } else {
            appInfo = AppUtils2.resolveAppInfo(packageName);
        }
        if (appInfo == null) {
            return;
        }
        AppIconLoader.loadIcon2(appInfo, avatarView, false, -1.0F);
    }

    /**
     * Always throws a RuntimeException that wraps the reflection failure, so callers never
     * continue after it.
     */
    public static void throwModuleInstantiationError(Class cls, ReflectiveOperationException cause) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, cause);
    }

    /**
     * Loads className, builds it through its no-argument constructor and checks that it is a Glide
     * module. Each step throws on failure: IllegalArgumentException for a missing class,
     * RuntimeException for a failed construction or a wrong type. On success nothing is returned.
     */
    public static void instantiateModule(String className) {
        Object module;
        Class<?> cls;
        try {
            cls = Class.forName(className);
            module = cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            // Any of the four reflection failures ends in throwModuleInstantiationError, which
            // always throws, so module is never left holding the Class when the type check runs.
            module = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (InstantiationException e) {
            throwModuleInstantiationError(cls, e);
        } catch (IllegalAccessException e) {
            throwModuleInstantiationError(cls, e);
        } catch (NoSuchMethodException e) {
            throwModuleInstantiationError(cls, e);
        } catch (InvocationTargetException e) {
            throwModuleInstantiationError(cls, e);
        }
        // A class that constructs but does not implement GlideModule is refused with the built
        // instance in the message.
        if (!(module instanceof com.bumptech.glide.module.GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
    }

    /**
     * Peeks through box headers without consuming input. The first box must match the expected
     * type and brand. With z false that is enough and the result is true; with z true the scan
     * goes on until a box of the target type shows up. Running out of input, or a box smaller than
     * its own header, gives false.
     */
    public static boolean findMp4Box(ExtractorInput input, boolean z) throws java.io.IOException {
        androidx.media3.common.util.ParsableByteArray header = new androidx.media3.common.util.ParsableByteArray(16);
        boolean firstAtom = true;
        while (true) {
            header.reset(8);
            // Each peekFully moves the peek position forward, so after the header it sits right
            // after the type field; peekFully returns false at end of input instead of throwing,
            // because the last argument is true.
            if (!input.peekFully(header.getData(), 0, 8, true)) {
                return false;
            }
            // Size and type are read as a 32-bit unsigned size followed by a 32-bit type code. A
            // size of 0 is smaller than any header and gives false at the check below.
            long atomSize = header.readUnsignedInt();
            int atomType = header.readInt();
            int headerSize;
            if (atomSize == 1L) {
                // 64-bit extended size follows the type
                if (!input.peekFully(header.getData(), 8, 8, true)) {
                    return false;
                }
                header.setLimit(16);
                // The reader's position is already 8, so this reads bytes 8 to 15 as the 64-bit
                // size.
                atomSize = header.readUnsignedLongToLong();
                headerSize = 16;
            } else {
                headerSize = 8;
            }
            long headerLength = headerSize;
            // A size smaller than its own header would make the payload negative, so the input is
            // treated as not matching.
            if (atomSize < headerLength) {
                return false;
            }
            // Example: a 24-byte box with an 8-byte header has a 16-byte payload.
            int payloadSize = (int) (atomSize - headerLength);
            if (firstAtom) {
                // First atom must be "ftyp" with the "heic" major brand
                if (atomType != 1718909296 || payloadSize < 8) {
                    return false;
                }
                header.reset(4);
                // The four brand bytes come right after the header, and the peek position moves
                // past them.
                input.peekFully(header.getData(), 0, 4);
                if (header.readInt() != 1751476579) {
                    return false;
                }
                // The four brand bytes are taken off the payload, so the skip lands exactly at the
                // next box. In the 24-byte example 12 bytes are skipped, ending at byte 24.
                if (z) {
                    payloadSize -= 4;
                    input.advancePeekPosition(payloadSize);
                    firstAtom = false;
                    continue;
                }
            } else if (atomType != 1836086884) {
                // Skip everything until an "mpvd" atom
                if (payloadSize != 0) {
                    input.advancePeekPosition(payloadSize);
                }
                continue;
            }
            // Reached after a valid first box when z is false, or when a later box has the target
            // type.
            return true;
        }
    }

    /**
     * Restores saved task-view settings from the JSON under configKey, but only when its version
     * equals currentVersion. It copies a valid saved order into variants, writes non-negative size
     * and margin to the two preference keys and reports the result. A result with restored false
     * means nothing was applied.
     */
    public static SwapLayoutResult restoreTaskViews(PreferenceKey configKey, int currentVersion, int[] variants, PreferenceKey preferenceKey, PreferenceKey preferenceKey2) {
        int[] iArr = variants;
        SwapLayoutResult result = new SwapLayoutResult((byte) 0);
        // A null key, unparsable JSON or a version mismatch all return the fresh result untouched,
        // with variants and the preferences unchanged.
        if (configKey != null) {
            ConcurrentHashMap concurrentHashMap = SettingStore.keyCache;
            String oldTaskViewsJson = SettingStore.getStringItemIn(configKey.summary, configKey, "");
            SwapStateConfig themeConfig = SwapStateConfig.parse(oldTaskViewsJson);
            // Size, margin, mask and enabled are applied whenever the version matches, even if the
            // saved order itself is refused.
            if (themeConfig != null && themeConfig.version == currentVersion) {
                // The saved order is used only when it holds all three task views
                if (themeConfig.bounds != null && themeConfig.bounds.length == 3) {
                    int x = themeConfig.bounds.length;
                    for (int i = 0; i < x; i++) {
                        if (themeConfig.bounds[i] == com.ixveza.R.id.task_view1) {
                            int x2 = themeConfig.bounds.length;
                            for (int i2 = 0; i2 < x2; i2++) {
                                if (themeConfig.bounds[i2] == com.ixveza.R.id.task_view2) {
                                    int x3 = themeConfig.bounds.length;
                                    for (int i3 = 0; i3 < x3; i3++) {
                                        if (themeConfig.bounds[i3] == com.ixveza.R.id.task_view3) {
                                            // Reached only when all three task-view ids appear. It
                                            // copies variants.length entries from the three saved
                                            // ones, so variants must not be longer than 3.
                                            System.arraycopy(themeConfig.bounds, 0, iArr, 0, iArr.length);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                // A negative saved value means "not set", and the preference keeps its current
                // value.
                if (themeConfig.size >= 0) {
                    SettingStore.setIntItem(preferenceKey, themeConfig.size);
                }
                if (themeConfig.verticalMargin >= 0) {
                    SettingStore.setIntItem(preferenceKey2, themeConfig.verticalMargin);
                }
                // The mask is built from the saved mode and the order now in variants, which is
                // the restored order or the caller's original.
                result.allowedMask = CompatHelpers.computeAllowedMask(themeConfig.mode, currentVersion, iArr);
                result.enabled = themeConfig.enabled;
                result.restored = true;
            }
        }
        return result;
    }

    /**
     * Carries out a play, previous or next action on the best route available. In order, the
     * routes are: the event-center broadcast when useChoicewayKeys is set; the player's own
     * control API when that player is chosen and notification access is off; media key events when
     * that setting is on; and otherwise the MainActivity path, which may open the picker, ask for
     * notification access, rebind the listener or dispatch the control directly.
     */
    public static void handleMediaKey(Context context, KeyAction control) {
        if (!mediaKeysDisabled) {
            boolean choiceway = useChoicewayKeys;
            int playCommand = 3;
            // Ordinals 0, 1 and 2 each send one broadcast with their own extra value; any other
            // ordinal sends nothing.
            if (choiceway) {
                int ordinal = control.ordinal();
                if (ordinal == 0) {
                    Intent intent = new Intent("com.choiceway.eventcenter.EventUtils.ZXW_CAN_KEY_EVT");
                    intent.putExtra("com.choiceway.eventcenter.EventUtils.ZXW_CAN_KEY_EVT_EXTRA", 6);
                    context.sendBroadcast(intent);
                    return;
                }
                if (ordinal == 1) {
                    Intent intent = new Intent("com.choiceway.eventcenter.EventUtils.ZXW_CAN_KEY_EVT");
                    intent.putExtra("com.choiceway.eventcenter.EventUtils.ZXW_CAN_KEY_EVT_EXTRA", 3);
                    context.sendBroadcast(intent);
                    return;
                }
                if (ordinal == 2) {
                    Intent intent = new Intent("com.choiceway.eventcenter.EventUtils.ZXW_CAN_KEY_EVT");
                    intent.putExtra("com.choiceway.eventcenter.EventUtils.ZXW_CAN_KEY_EVT_EXTRA", 2);
                    context.sendBroadcast(intent);
                    return;
                }
            } else {
                // The package test checks both the focused player and the stored player setting,
                // so either one choosing that player selects the direct control route.
                String packageName = getFocusedPackageName();
                // Without notification access the Kuwo player is driven through its own API
                if (!MusicService.isListenerEnabled(App.instance) && (packageName.contains("cn.kuwo")
                        || SettingStore.getStringItem(SettingStore.musicPlayerPackage).contains("cn.kuwo"))) {
                    int ordinal = control.ordinal();
                    if (ordinal == 0) {
                        KuwoPlayerControl player = KuwoPlayerControl.getInstance();
                        KuwoPlayerControl state = KuwoPlayerControl.getInstance();
                        // Play/pause sends command 4 while the player is disconnected or its track
                        // name or artist is empty, and command 3 once both are known.
                        player.sendControl(!state.connected || TextUtils.isEmpty(state.trackName)
                                || TextUtils.isEmpty(state.trackArtist) ? 4 : playCommand);
                        return;
                    }
                    if (ordinal == 1) {
                        KuwoPlayerControl.getInstance().sendControl(1);
                        return;
                    }
                    if (ordinal == 2) {
                        KuwoPlayerControl.getInstance().sendControl(2);
                        return;
                    }
                } else {
                    // The key-event branch maps ordinal 0 to play/pause, 1 to previous and 2 to
                    // next. Each sends a down event and then an up event through AudioManager, so
                    // the active media session sees a full press.
                    boolean useKeyEvents = SettingStore.getBooleanItem(SettingStore.mediaKeyEvents);
                    KeyEvent up = null;
                    if (useKeyEvents) {
                        int ordinal = control.ordinal();
                        KeyEvent down;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    down = null;
                                } else {
                                    down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
                                    up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
                                }
                            } else {
                                down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                                up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                            }
                        } else {
                            down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                            up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        }
                        AudioManager audioManager = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.dispatchMediaKeyEvent(down);
                        audioManager.dispatchMediaKeyEvent(up);
                        return;
                    }
                    // Without a MainActivity instance this last route does nothing.
                    MainActivity activity = MainActivity.getInstance();
                    if (activity != null) {
                        // With no player chosen anywhere, the picker opens on the music page
                        // instead, with the z flag set so bringTaskToFront also posts its
                        // follow-up task.
                        if (TextUtils.isEmpty(getFocusedPackageName())
                                && TextUtils.isEmpty(SettingStore.getStringItem(SettingStore.musicPlayerPackage))) {
                            bringTaskToFront(activity, null, true);
                            return;
                        }
                        // Without notification listener access the control can't reach the player,
                        // so a dialog shows the tips and offers an action that opens the grant
                        // flow.
                        if (!MusicService.isListenerEnabled(context)) {
                            String tips = context.getString(com.ixveza.R.string.permission_bind_notification_listener_service_denied_tips);
                            ToastUtils.showActionDialog(1, new ContextTask(context, (byte) 3), activity, tips,
                                    activity.getString(com.ixveza.R.string.index_music_noitic_get), true);
                            return;
                        }
                        // Access is granted but the listener is not bound yet. It asks for a
                        // rebind and posts a MediaControlTask with the same control after 300 ms,
                        // giving the connection time to form.
                        if (MusicService.isListenerEnabled(context) && !MusicService.listenerConnected) {
                            MusicService.requestRebind(context);
                            MainThreads.postDelayed(new MediaControlTask(control, (byte) 19), 300L);
                            return;
                        }
                        AppUtils.dispatchMediaControl(control);
                        return;
                    }
                }
            }
        }
    }

    /**
     * A music key from a control, a themed button or a media button.
     */
    public static void sendAction(Context context, KeyAction action) {
        handleMediaKey(context, action);
    }

    /**
     * Head units of the Yigaoxin family (Choiceway event center) broadcast their own player's
     * title, state and progress; only there is that broadcast followed.
     */
    public static boolean isMusicSyncEnabled() {
        Platform platform = Platform.getPlatform();
        return platform == Platform.YIGAOXIN_FYT || platform == Platform.YIGAOXIN_GT6 || platform == Platform.YIGAOXIN_KYLIN;
    }

    /**
     * Reports the outcome of a pushed wallpaper to the other app. A null callback is ignored, and
     * a RemoteException from a dead or unreachable caller is dropped, so the launcher is not
     * affected.
     */
    public static void notifyWallpaperResult(IPushWallpaperCallback wallpaperCallback, boolean z, String message) {
        if (wallpaperCallback == null) {
            return;
        }
        try {
            wallpaperCallback.onResult(z, message);
        } catch (RemoteException ignore) {
        }
    }

    /**
     * Checks the first i entries in order and throws through ThrowUtils at the first null, with
     * its index in the message. An i larger than the array throws ArrayIndexOutOfBoundsException
     * once the loop passes the end.
     */
    public static void requireNonNullElements(int i, Object[] objArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                ThrowUtils.throwNullPointer(UiUtils.concatIntString(i2, "at index "));
                break;
            }
        }
    }

    /**
     * Default drag hooks: horizontal offset, drag range and vertical offset are all 0 unless a
     * subclass overrides them.
     */
    public int getHorizontalDragOffset(View view, int ownX) {
        return 0;
    }

    public int getDragRange(View view) {
        return 0;
    }

    public int getVerticalDragOffset() {
        return 0;
    }

    /**
     * Record support is off in this base: isRecordClass is always false, and the three record
     * hooks throw, so callers must check isRecordClass before using them.
     */
    public Constructor getRecordConstructor(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    public boolean isRecordClass(Class cls) {
        return false;
    }

    /**
     * Subclasses must handle drag errors, bind callbacks, and define release, position change,
     * drag permission and clamping; the other drag events default to doing nothing.
     */
    public abstract void onDragError(Throwable th);

    public abstract void bindCallback(MultiTypeHolder i);

    public Method getRecordAccessor(Class cls, Field fs) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    public void onEdgeLocked() {
    }

    public void onViewCaptured(View view, int routType) {
    }

    public void onDragStateChanged(int templates) {
    }

    public void onEdgeTouched(int routePreviewSupport, int startPreview) {
    }

    public abstract void onViewReleased(View view, float called, float ebp);

    public abstract void onViewPositionChanged(View view, int radius, int pathInfoList);

    public abstract boolean canDragView(View view, int index);

    public abstract int clampViewPosition(View c, int i);

    public String[] getRecordComponentNames(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
