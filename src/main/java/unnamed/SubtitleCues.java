/*
 * Computes split-screen layout rectangles and visibilities for up to three task views and their
 * divider bars, runs runtime permission requests, and offers two static helpers for packed 5-bit
 * colour channels. The five untyped fields change role with the constructor: with a Context and
 * type 12, host is the Context and buffer a list of PermissionItem; with any other type, container
 * maps view ids to Rect and buffer maps view ids to visibility. layoutPanels clears both maps,
 * stores its two bar views in state and extra, then fills the maps through putRect,
 * putClampedRect, putToolBarRect and putVisibility. requestPermissions copies the list, finds the
 * Activity behind host, and hands the outcome to a second type-12 instance whose
 * splitGrantedPermissions reports to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.math.MathUtils;

import com.ixveza.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParserException;
import java.util.Collections;

public final class SubtitleCues {
    /**
     * A Context or Activity when built with the Context constructor, a LinkedHashMap with the
     * byte-only one; methods cast it without checking.
     */
    public Object host;
    /**
     * An ArrayList of PermissionItem for permission requests, or a SparseIntArray of visibility
     * per view id for layout.
     */
    public Object buffer;
    /**
     * The PermissionResultListener on an outcome instance; during layout, the bar view that
     * putToolBarRect measures for tool_bar2 and tool_bar_size2.
     */
    public Object extra;
    /**
     * SparseArray from view id to Rect, filled by the layout methods.
     */
    public Object container;
    /**
     * During layout, the bar view that putToolBarRect measures for the ids other than tool_bar2
     * and tool_bar_size2.
     */
    public Object state;

    /**
     * Rewrites colors[from..to] inclusive in place; modes -1 and -2 pick the swap, any other mode
     * leaves the array untouched. Each result is rebuilt from the three low 5-bit fields only, so
     * bits above bit 14 are dropped. Example, mode -1: 0x7C00 becomes 0x001F; mode -2: 0x03E0
     * becomes 0x7C00.
     */
    public static void swapColorChannels(int[] colors, int mode, int from, int to) {
        if (mode != -2) {
            if (mode == -1) {
                // swap the low and the high 5-bit channel
                for (; from <= to; from++) {
                    int color = colors[from];
                    colors[from] = color >> 10 & 0x1f | ((color & 0x1f) << 10 | (color >> 5 & 0x1f) << 5);
                }
            }
        } else {
            // swap the middle and the high 5-bit channel
            for (; from <= to; from++) {
                int color = colors[from];
                colors[from] = color & 0x1f | ((color >> 5 & 0x1f) << 10 | (color >> 10 & 0x1f) << 5);
            }
        }
    }

    /**
     * Widens by shifting left, filling new low bits with zero, or narrows by dropping low bits,
     * then masks to toBits bits. Example: 31 from 5 to 8 bits gives 31 << 3 = 248, not 255; 255
     * from 8 to 5 bits gives 31. Equal widths only mask.
     */
    public static int rescaleBits(int value, int fromBits, int toBits) {
        return (toBits > fromBits ? value << toBits - fromBits : value >> fromBits - toBits) & (1 << toBits) - 1;
    }

    /**
     * Needs buffer to be an ArrayList. Removing the first equal entry before appending means an
     * item passed twice is held once and moves to the end, so the list keeps last-added order,
     * which requestPermissions sends as is.
     */
    public void moveToEnd(PermissionItem item) {
        ArrayList list = (ArrayList) buffer;
        list.remove(item);
        list.add(item);
    }

    /**
     * Records a zero-thickness Rect for a view that takes no space: on the x axis in landscape,
     * the y axis otherwise, at 0 or, when isEnd, at the far edge, spanning the whole other axis.
     * Example: landscape, 1000 by 600, isEnd gives Rect(1000, 0, 1000, 600).
     */
    public void putRect(int key, int width, int height, boolean isLandscape, boolean isEnd) {
        SparseArray sparseArray = (SparseArray) container;
        if (isLandscape) {
            if (!isEnd) {
                width = 0;
            }
            sparseArray.put(key, new Rect(width, 0, width, height));
        } else {
            if (!isEnd) {
                height = 0;
            }
            sparseArray.put(key, new Rect(0, height, width, height));
        }
    }

    /**
     * Here width and height are the start and end of the span along the split axis, while
     * dimension and some are the full layout width and height. Start is clamped into [0, axis
     * length] and end into [start, axis length]. Example: landscape, 1000 by 600, span -10 to 1200
     * gives Rect(0, 0, 1000, 600).
     */
    public void putClampedRect(int key, int width, int height, int dimension, int some, boolean isLandscape) {
        int clampedWidth;
        int clampedHeight;

        if (isLandscape) {
            clampedWidth = dimension;
        } else {
            clampedWidth = some;
        }
        clampedWidth = MathUtils.clamp(width, 0, clampedWidth);

        if (isLandscape) {
            clampedHeight = dimension;
        } else {
            clampedHeight = some;
        }
        // Clamping against the clamped start rather than 0 keeps end at or after start, so the
        // Rect is never inverted.
        clampedHeight = MathUtils.clamp(height, clampedWidth, clampedHeight);

        SparseArray sparseArray = (SparseArray) container;
        if (isLandscape) {
            sparseArray.put(key, new Rect(clampedWidth, 0, clampedHeight, some));
        } else {
            sparseArray.put(key, new Rect(0, clampedWidth, dimension, clampedHeight));
        }
    }

    /**
     * Places a bar Rect spanning the full cross axis. Edge bars take their thickness from the
     * divider setting; inner bars take it from the stored bar view and are centred on position,
     * which edge bars never read. isFirst wins when both flags are set.
     */
    public void putToolBarRect(int key, int position, int width, int height, boolean isLandscape, boolean isFirst, boolean isLast) {
        Context context = (Context) host;
        View toolBarView;

        // layoutPanels stores its toolBarSize argument in extra and its toolBar argument in state
        // before any call here.
        if ((key == R.id.tool_bar2) || (key == R.id.tool_bar_size2)) {
            toolBarView = (View) extra;
        } else {
            toolBarView = (View) state;
        }

        int size;
        // Edge bars use the expanded divider size in dp, plus 5 dp for the two size ids, converted
        // to pixels.
        if (isFirst || isLast) {
            int settingValue = CarPlateValidator.getDividerSize();
            int settingSize = CarPlateValidator.getDividerExpandedDp(settingValue);
            int extraSize = ((key == R.id.tool_bar_size) || (key == R.id.tool_bar_size2)) ? 5 : 0;
            size = AppUtils.dpToPx(context, settingSize + extraSize);
        } else {
            // Inner bars default to 24 dp; a positive layout-params size wins, then a positive
            // measured size. MATCH_PARENT and WRAP_CONTENT are negative and an unmeasured view is
            // 0, so those keep the default.
            size = AppUtils.dpToPx(context, 24f);

            if (toolBarView != null) {
                ViewGroup.LayoutParams layoutParams = toolBarView.getLayoutParams();
                int layoutSize = 0;

                if (layoutParams != null) {
                    // Orientation here comes from AppUtils.isLandscape(context), not from the
                    // isLandscape argument, which only sets the axis of the Rect.
                    layoutSize = AppUtils.isLandscape(context) ? layoutParams.width : layoutParams.height;
                }

                if (layoutSize > 0) {
                    size = layoutSize;
                } else {
                    int viewSize = AppUtils.isLandscape(context) ? toolBarView.getWidth() : toolBarView.getHeight();
                    if (viewSize > 0) {
                        size = viewSize;
                    }
                }
            }
        }

        int start;
        int end;
        // Layout length along the split axis.
        int limit = isLandscape ? width : height;

        if (isFirst) {
            start = 0;
            end = size;
        } else if (isLast) {
            start = limit - size;
            end = limit;
        } else {
            // Not clamped, so a bar near an edge can reach past 0 or limit. Example: position 500,
            // size 25 gives start 488 (500 - 12) and end 513.
            start = position - size / 2;
            end = size + start;
        }

        SparseArray sparseArray = (SparseArray) container;
        if (isLandscape) {
            sparseArray.put(key, new Rect(start, 0, end, height));
        } else {
            sparseArray.put(key, new Rect(0, start, width, end));
        }
    }

    /**
     * The layout code writes View visibility constants 0 (VISIBLE) and 8 (GONE); a later put for
     * the same key replaces the earlier one.
     */
    public void putVisibility(int key, int visibility) {
        ((SparseIntArray) buffer).put(key, visibility);
    }

    /** Reports the items of a finished request to the listener, split into granted and denied. */
    public void splitGrantedPermissions() {
        // host must be the Activity, buffer the items and extra the listener, as
        // requestPermissions sets them on a type-12 instance.
        Activity activity = (Activity) host;
        ArrayList items = (ArrayList) buffer;

        // When the activity is gone by the time the result arrives, the listener is never called.
        if (AppUtils2.isActivityGone(activity)) {
            return;
        }

        int initialCapacity = items.size();
        ArrayList granted = new ArrayList(initialCapacity);
        ArrayList denied = new ArrayList(initialCapacity);

        // Each grant state is read again from the activity, and both lists keep request order.
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            PermissionItem item = (PermissionItem) iterator.next();

            if (item.isGranted(activity, false)) {
                granted.add(item);
            } else {
                denied.add(item);
            }
        }

        PermissionResultListener listener = (PermissionResultListener) extra;
        listener.onPermissionsGranted(granted, denied);
    }

    /**
     * byteA and byteB are the layout width and height in pixels, as task_view1's full Rect shows,
     * and taskViewGap is the space kept on each side of a split point. Modes below 3 arrange
     * task_view1 and task_view2 with task_view3 parked; mode 3 and up splits the three ids in
     * taskViewIds at two per-mille positions.
     */
    public void layoutPanels(TaskViewState taskViewState, int byteA, int byteB, int taskViewGap, View toolBar, View toolBarSize) {
        Context context = (Context) host;
        SparseArray sparseArray = (SparseArray) container;
        // Both maps are cleared first so no id from an earlier layout lingers, and the bar views
        // are stored before any putToolBarRect call reads them.
        sparseArray.clear();
        ((SparseIntArray) buffer).clear();
        state = toolBar;
        extra = toolBarSize;

        // A zero or negative size returns with both maps empty.
        if (byteA <= 0 || byteB <= 0) {
            return;
        }

        if (taskViewState.mode < 3) {
            // Any mode below 2, negatives included, gives task_view1 the whole area, zero-size
            // edge Rects to the other two and hidden edge bars.
            if (taskViewState.mode != 2) {
                boolean isLandscape = AppUtils.isLandscape(context);
                sparseArray.put(R.id.task_view1, new Rect(0, 0, byteA, byteB));
                putVisibility(R.id.task_view1, 0);
                putRect(R.id.task_view2, byteA, byteB, isLandscape, false);
                putRect(R.id.task_view3, byteA, byteB, isLandscape, true);
                boolean isLandscape2 = AppUtils.isLandscape(context);
                int dimension = isLandscape2 ? byteA : byteB;
                putToolBarRect(R.id.tool_bar, 0, byteA, byteB, isLandscape2, true, false);
                putToolBarRect(R.id.tool_bar_size, 0, byteA, byteB, isLandscape2, true, false);
                putVisibility(R.id.tool_bar, 8);
                putVisibility(R.id.tool_bar_size, 8);
                putToolBarRect(R.id.tool_bar2, dimension, byteA, byteB, isLandscape2, false, true);
                putToolBarRect(R.id.tool_bar_size2, dimension, byteA, byteB, isLandscape2, false, true);
                putVisibility(R.id.tool_bar2, 8);
                putVisibility(R.id.tool_bar_size2, 8);
                return;
            }

            // Any id other than task_view1 or task_view2 means neither of the two is collapsed.
            int collapsedView = CompatHelpers.bitToTaskView(taskViewState.lastIndex);

            if (collapsedView != R.id.task_view1 && collapsedView != R.id.task_view2) {
                // both task views are visible, split at the stored ratio
                boolean isLandscape3 = AppUtils.isLandscape(context);
                int dimension2 = isLandscape3 ? byteA : byteB;
                // task_view1's share works out to milli when visible is false and 1000 - milli
                // when true, whatever the order: dirty only swaps which view comes first, and
                // ratio picks the first view's share. Example: milli 300, visible false, dirty
                // true gives first task_view2 with ratio 700, so task_view1 still gets the last
                // 300.
                int milli = MathUtils.clamp(taskViewState.pendingCount, 0, 1000);
                int dvStatus = taskViewState.visible ? 1000 - milli : milli;
                int dv2Status = taskViewState.visible ? milli : 1000 - milli;
                int first = taskViewState.dirty ? R.id.task_view2 : R.id.task_view1;
                int second = taskViewState.dirty ? R.id.task_view1 : R.id.task_view2;
                int ratio = first != R.id.task_view1 ? dv2Status : dvStatus;
                // Example: dimension 1000, ratio 300, gap 8 gives split 300, first view [0, 292],
                // second [308, 1000], and bars centred on 300.
                int splitPosition = MathUtils.clamp(Math.round(ratio / 1000.0f * dimension2), taskViewGap, dimension2 - taskViewGap);
                putClampedRect(first, 0, Math.max(0, splitPosition - taskViewGap), byteA, byteB, isLandscape3);
                putClampedRect(second, Math.min(dimension2, splitPosition + taskViewGap), dimension2, byteA, byteB, isLandscape3);
                putVisibility(R.id.task_view1, 0);
                putVisibility(R.id.task_view2, 0);
                putRect(R.id.task_view3, byteA, byteB, isLandscape3, true);
                putVisibility(R.id.task_view3, 8);
                putToolBarRect(R.id.tool_bar, splitPosition, byteA, byteB, isLandscape3, false, false);
                putToolBarRect(R.id.tool_bar_size, splitPosition, byteA, byteB, isLandscape3, false, false);
                putVisibility(R.id.tool_bar, 0);
                putVisibility(R.id.tool_bar_size, 0);
                putToolBarRect(R.id.tool_bar2, dimension2, byteA, byteB, isLandscape3, false, true);
                putToolBarRect(R.id.tool_bar_size2, dimension2, byteA, byteB, isLandscape3, false, true);
                putVisibility(R.id.tool_bar2, 8);
                putVisibility(R.id.tool_bar_size2, 8);
                return;
            }

            // one task view is collapsed, the other fills the space
            boolean isLandscape4 = AppUtils.isLandscape(context);
            int otherView;

            if (collapsedView == R.id.task_view1) {
                otherView = R.id.task_view2;
            } else {
                otherView = R.id.task_view1;
            }

            int dimension3 = isLandscape4 ? byteA : byteB;
            // atStart is true when the collapsed view is the one ordered first; it then lies as a
            // zero Rect at 0 and the other view begins after half a divider, otherwise both sit at
            // the far end.
            boolean atStart = taskViewState.dirty ? collapsedView == R.id.task_view2 : collapsedView == R.id.task_view1;
            int target = atStart ? 0 : dimension3;
            int size = getToolBarSize();
            if (atStart) {
                putClampedRect(otherView, size, dimension3, byteA, byteB, isLandscape4);
            } else {
                putClampedRect(otherView, 0, Math.max(0, dimension3 - size), byteA, byteB, isLandscape4);
            }

            putVisibility(otherView, 0);
            boolean flag = !atStart;
            putRect(collapsedView, byteA, byteB, isLandscape4, flag);
            putVisibility(collapsedView, 8);
            putRect(R.id.task_view3, byteA, byteB, isLandscape4, true);
            putVisibility(R.id.task_view3, 8);
            // As an edge bar, each one lies beside the collapsed view.
            putToolBarRect(R.id.tool_bar, target, byteA, byteB, isLandscape4, atStart, flag);
            putToolBarRect(R.id.tool_bar_size, target, byteA, byteB, isLandscape4, atStart, flag);
            putVisibility(R.id.tool_bar, 0);
            putVisibility(R.id.tool_bar_size, 0);
            putToolBarRect(R.id.tool_bar2, dimension3, byteA, byteB, isLandscape4, false, true);
            putToolBarRect(R.id.tool_bar_size2, dimension3, byteA, byteB, isLandscape4, false, true);
            putVisibility(R.id.tool_bar2, 8);
            putVisibility(R.id.tool_bar_size2, 8);
            return;
        }

        // Modes from 3 up split the three ids in taskViewIds; m4 and m5 decide whether the first
        // and third id become zero Rects and are hidden.
        boolean isLandscape = AppUtils.isLandscape(context);
        int total = isLandscape ? byteA : byteB;
        int taskViewIds0 = taskViewState.taskViewIds[0];
        int taskViewIds1 = taskViewState.taskViewIds[1];
        int taskViewIds2 = taskViewState.taskViewIds[2];
        int bitPos = CompatHelpers.normalizeTaskView(taskViewState.lastIndex);
        boolean m4 = CompatHelpers.hasTaskViewBit(taskViewIds0, bitPos);
        boolean m5 = CompatHelpers.hasTaskViewBit(taskViewIds2, bitPos);
        boolean both = m4 && m5;

        int left = MathUtils.clamp(taskViewState.pendingCount, 0, 1000);
        // right is clamped to at least left, so d2 >= d1 and the middle span is never negative.
        // Example: total 1200, left 250, right 750 give d1 300 and d2 900; with gap 8 the views
        // get [0, 292], [308, 892] and [908, 1200].
        int right = MathUtils.clamp(taskViewState.position, left, 1000);

        int d1 = MathUtils.clamp(Math.round(left / 1000f * total), 0, total);
        int d2 = MathUtils.clamp(Math.round(right / 1000f * total), 0, total);

        // With both outer views collapsed, the middle view fills the space less half a divider at
        // each end, and all four bars show at the edges.
        if (both) {
            int startInset = getToolBarSize();
            int endInset = getToolBarSize();

            putRect(taskViewIds0, byteA, byteB, isLandscape, false);
            // The max keeps the end at or after the start when the two insets exceed total.
            putClampedRect(taskViewIds1, startInset, Math.max(startInset, total - endInset), byteA, byteB, isLandscape);
            putRect(taskViewIds2, byteA, byteB, isLandscape, true);
            putVisibility(taskViewIds0, 8);
            putVisibility(taskViewIds1, 0);
            putVisibility(taskViewIds2, 8);
            putToolBarRect(R.id.tool_bar, 0, byteA, byteB, isLandscape, true, false);
            putToolBarRect(R.id.tool_bar2, total, byteA, byteB, isLandscape, false, true);
            putToolBarRect(R.id.tool_bar_size, 0, byteA, byteB, isLandscape, true, false);
            putToolBarRect(R.id.tool_bar_size2, total, byteA, byteB, isLandscape, false, true);
            putVisibility(R.id.tool_bar, 0);
            putVisibility(R.id.tool_bar2, 0);
            putVisibility(R.id.tool_bar_size, 0);
            putVisibility(R.id.tool_bar_size2, 0);
        } else {
            int n1;
            int n2;

            if (m4) {
                putRect(taskViewIds0, byteA, byteB, isLandscape, false);
                putVisibility(taskViewIds0, 8);
            } else {
                putClampedRect(taskViewIds0, 0, Math.max(0, d1 - taskViewGap), byteA, byteB, isLandscape);
                putVisibility(taskViewIds0, 0);
            }

            // A collapsed first view lets the middle start at 0 with no gap; a collapsed third
            // lets it run to total.
            n1 = m4 ? 0 : Math.min(total, d1 + taskViewGap);
            n2 = m5 ? total : Math.max(n1, d2 - taskViewGap);

            putClampedRect(taskViewIds1, n1, n2, byteA, byteB, isLandscape);
            putVisibility(taskViewIds1, 0);

            if (m5) {
                putRect(taskViewIds2, byteA, byteB, isLandscape, true);
                putVisibility(taskViewIds2, 8);
            } else {
                putClampedRect(taskViewIds2, Math.min(total, d2 + taskViewGap), total, byteA, byteB, isLandscape);
                putVisibility(taskViewIds2, 0);
            }

            // Bars are centred on d1 and d2 even when hidden, so each id still gets a Rect.
            putToolBarRect(R.id.tool_bar, d1, byteA, byteB, isLandscape, false, false);
            putToolBarRect(R.id.tool_bar_size, d1, byteA, byteB, isLandscape, false, false);
            putToolBarRect(R.id.tool_bar2, d2, byteA, byteB, isLandscape, false, false);
            putToolBarRect(R.id.tool_bar_size2, d2, byteA, byteB, isLandscape, false, false);
            // A bar shows only beside an outer view that is itself shown.
            putVisibility(R.id.tool_bar, !m4 ? 0 : 8);
            putVisibility(R.id.tool_bar_size, !m4 ? 0 : 8);
            putVisibility(R.id.tool_bar2, !m5 ? 0 : 8);
            putVisibility(R.id.tool_bar_size2, m5 ? 8 : 0);
        }
    }

    /**
     * Half the expanded divider size in pixels, rounded down by integer division, so 25 px gives
     * 12; used as the inset beside a collapsed view. host must be a Context.
     */
    public int getToolBarSize() {
        int screenCorner = CarPlateValidator.getDividerSize();
        int maxDimension = CarPlateValidator.getDividerExpandedDp(screenCorner);
        int dpSize = AppUtils.dpToPx((Context) this.host, maxDimension);
        return dpSize / 2;
    }

    /**
     * Asks for the items added through moveToEnd. When all of them are granted the listener hears
     * at once; otherwise the platform's permission request runs and splitGrantedPermissions
     * reports the outcome. Outside an AndroidX activity the request goes out unreported.
     */
    public void requestPermissions(PermissionResultListener listener) {
        // A null host returns without calling the listener.
        Context context = (Context) this.host;

        if (context == null) {
            return;
        }

        // Work on a copy, so later moveToEnd calls never change a running request.
        ArrayList items = new ArrayList((ArrayList) buffer);
        Context unwrappedContext = context;

        // Follows ContextWrapper base contexts until an Activity turns up; a context that is
        // neither, or a null base, ends the walk with null.
        activityResolveLoop:
        while (true) {
            if (unwrappedContext instanceof Activity) {
                break;
            }

            if (unwrappedContext instanceof ContextWrapper) {
                unwrappedContext = ((ContextWrapper) unwrappedContext).getBaseContext();
                if (unwrappedContext != null) {
                    continue activityResolveLoop;
                }
            }

            unwrappedContext = null;
            break;
        }

        Activity activity = (Activity) unwrappedContext;
        // When AppUtils2.isActivityGone reports true, the listener is never called.
        if (AppUtils2.isActivityGone(activity)) {
            return;
        }

        String[] names = new String[items.size()];
        boolean allGranted = true;
        for (int i = 0; i < names.length; i++) {
            PermissionItem item = (PermissionItem) items.get(i);
            names[i] = item.getName();
            // The non-short-circuit &= checks every item and fills every name; an empty list stays
            // all granted, so the listener then gets two empty lists.
            allGranted &= item.isGranted(activity, false);
        }

        // When everything is already granted, the listener gets all items and an empty denied
        // list, and nothing is asked.
        if (allGranted) {
            listener.onPermissionsGranted(items, new ArrayList());
            return;
        }

        // Carries the activity, the copied items and the listener that splitGrantedPermissions
        // reads later.
        SubtitleCues outcome = new SubtitleCues(activity, (byte) 12);
        outcome.buffer = items;
        outcome.extra = listener;
        if (activity instanceof ComponentActivity) {
            // A one-element array lets the callback reach the launcher that register is still
            // returning.
            ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
            // The key is unique per outcome through its identity hash. A launcher registered
            // straight on the registry, without a lifecycle owner, needs a manual unregister,
            // which the callback does first; the result map is not read.
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "permissions#" + System.identityHashCode(outcome),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        outcome.splitGrantedPermissions();
                    });
            launcher[0].launch(names);
        } else {
            // Request code 0; the answer goes to the activity's own onRequestPermissionsResult.
            activity.requestPermissions(names, 0);
        }
    }

    /**
     * Every type sets host to an empty LinkedHashMap and buffer to an empty ArrayList; the other
     * fields stay null.
     */
    public SubtitleCues(byte type) {
        switch (type) {
            default:
                this.host = new LinkedHashMap();
                this.buffer = new ArrayList();
                break;
        }
    }

    /**
     * Type 12 prepares a permission request, with buffer a list for moveToEnd; any other type
     * prepares the layout maps, container for Rects and buffer for visibilities.
     */
    public SubtitleCues(Context context, byte type) {
        switch (type) {
            case 12:
                this.buffer = new ArrayList();
                this.host = context;
                break;
            default:
                this.host = context;
                this.container = new SparseArray();
                this.buffer = new SparseIntArray();
                break;
        }
    }

    /**
     * Leaves all five fields null; they must be set before any method that casts them.
     */
    public SubtitleCues() {
        super();
    }
}
