package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Helpers shared by the cards and the split home: view lookups, car-plate checks, screen sizes,
 * the cached last frame of a Lottie animation, and the split-home window settings.
 */
public class CarPlateValidator {

    /**
     * A mainland plate: province character, the issuing-office letter, then five characters
     * (six for new-energy plates); the last may be a special-use character.
     */
    public static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z]"
                    + "(?:[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[DF][A-HJ-NP-Z0-9]{5}|[A-HJ-NP-Z0-9]{5}[DF])$");

    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Whether the text is a well-formed plate number (letters in upper case). */
    public static boolean isValid(String plate) {
        return plate != null && PLATE.matcher(plate.trim()).matches();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full display height, system bars included. */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return getScreenHeight(context);
        }
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /** Where the last frame of a Lottie animation is kept, so it can show without animating. */
    public static File getCacheFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "lottie_frames");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(name.hashCode()) + ".png");
    }

    /** The file a Lottie frame is written to; the same file getCacheFile reads. */
    public static File resolveCacheFile(Context context, String name) {
        return getCacheFile(context, name);
    }

    /** Number of split-home windows, 1 to 3. */
    public static int getMultiCount() {
        return Math.max(1, Math.min(3, SettingStore.getIntItem(SettingStore.multiPictureCount)));
    }

    /** The stored divider level of the split home (0 thin, 1 normal, 2 wide). */
    public static int getDividerSize() {
        return SettingStore.getIntItem(SettingStore.multiPictureDividerSize);
    }

    public static boolean isFixedResizeRatio() {
        return SettingStore.getBooleanItem(SettingStore.multiPictureFixedResizeRatio);
    }
    /** Divider level (0 small, 1 medium, 2 large) of a divider size; other sizes count as medium. */
    public static int toDividerLevel(int dividerSize) {
        return dividerSize >= 0 && dividerSize <= 2 ? dividerSize : 1;
    }

    /** Length of the divider button in dp: 36, 48 or 60 by level. */
    public static int getDividerLengthDp(int dividerSize) {
        return 36 + 12 * toDividerLevel(dividerSize);
    }

    /** Thickness of an expanded (dragged) divider in dp, its touch size: 19, 24 or 29 by level. */
    public static int getDividerExpandedDp(int dividerSize) {
        return 19 + 5 * toDividerLevel(dividerSize);
    }

    /** Gap between two windows in dp: the divider button's thickness (3, 4 or 5 by level). */
    public static int getWidgetGapDp() {
        return 3 + toDividerLevel(getDividerSize());
    }

    /** Whether the split home (swap mode) is on. */
    public static boolean isSwapEnabled() {
        return SettingStore.getBooleanItem(SettingStore.swaphomeMode);
    }
}
