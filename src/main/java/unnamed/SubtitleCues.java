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

import androidx.media3.extractor.text.Subtitle;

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

/**
 * Each constructor fills the five untyped slots with different kinds of object, and every method
 * casts them back to what its own constructor stored. Calling a method on an instance built by
 * another constructor fails with ClassCastException, so keep each method paired with the
 * constructor that sets up its slots.
 */
public final class SubtitleCues implements Subtitle {
    public static Boolean isDebuggable;
    public static final MultiComparator sharedHelper = new MultiComparator((byte) 3);

    public Object host;
    public Object buffer;
    public Object extra;
    public Object container;
    public Object state;

    public SubtitleCues(CueSource table,
            HashMap styles,
            HashMap fonts,
            HashMap bitmaps) {
        host = table;
        state = fonts;
        extra = bitmaps;
        // Styles are kept as an unmodifiable view, so getCues cannot change them.
        buffer = Collections.unmodifiableMap(styles);

        TreeSet treeSet;
        treeSet = new TreeSet();
        // Event times go through a TreeSet, so the array is sorted ascending with no duplicates.
        // getNextEventTimeIndex depends on that order.
        table.collectTimes(treeSet, false);
        long[] size = new long[treeSet.size()];
        int index = 0;
        Iterator eventTimesIterator = treeSet.iterator();
        while (eventTimesIterator.hasNext()) {
            size[index] = (Long) eventTimesIterator.next();
            index = index + 1;
        }

        container = size;
    }

    /**
     * Works on 15-bit colours made of three 5-bit channels; bits above 15 are dropped. Mode -1
     * exchanges the low and high channels, and mode -2 exchanges the middle and high channels. Any
     * other mode leaves the array unchanged. The range from..to is inclusive.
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
     * Shifts only, with no bit replication. From 5 to 8 bits, 31 becomes 248, not 255. From 8 to 5
     * bits, 255 becomes 31.
     */
    public static int rescaleBits(int value, int fromBits, int toBits) {
        return (toBits > fromBits ? value << toBits - fromBits : value >> fromBits - toBits) & (1 << toBits) - 1;
    }

    public static void requestPermissionsFromActivity(Activity activity,
            List list,
            BaseLauncher baseLauncher,
            ConfigFlag configFlag,
            CompletionTask completionTask) {
        // An empty list completes at once without launching anything.
        if (list.isEmpty()) {
            completionTask.run();
            return;
        }

        Iterator iterator;
        boolean allMatch;
        iterator = list.iterator();
        allMatch = true;
        // Launch mode 1 is used only when every item has type 1. One other type switches it to 2.
        while (iterator.hasNext()) {
            if (((PermissionItem) iterator.next()).getType() != 1) {
                allMatch = false;
                break;
            }
        }

        ExtractorOutput2 appInfoListener = new ExtractorOutput2(activity, list, completionTask, configFlag);
        // A null configFlag throws here, before anything is launched.
        Objects.requireNonNull(configFlag);
        baseLauncher.launch(list, allMatch ? 1 : 2, appInfoListener);
    }

    public final boolean isShowingTarget() {
        if (((CircularRevealView) this.host).isRevealed()) {
            Point3D point = (Point3D) state;
            int radiusNotSet;
            // The target counts as shown only when the view is revealed and there is either no
            // focus point or a full-reveal marker.
            if ((point != null) && (point.radius != Float.MAX_VALUE)) {
                radiusNotSet = 0;
            } else {
                radiusNotSet = 1;
            }

            if (radiusNotSet != 0) {
                return true;
            }
        }

        return false;
    }

    public final void setFocusPoint(Point3D newPoint) {
        View allocView = (ViewGroup) container;

        if (newPoint == null) {
            state = null;
        } else {
            Point3D existingPoint = (Point3D) this.state;

            // The caller's point is copied the first time and updated in place afterwards, so the
            // stored state never aliases the argument.
            if (existingPoint == null) {
                state = new Point3D(newPoint);
            } else {
                float x = newPoint.x;
                float y = newPoint.y;
                float radius = newPoint.radius;
                existingPoint.x = x;
                existingPoint.y = y;
                existingPoint.radius = radius;
            }

            int width = allocView.getWidth();
            int height = allocView.getHeight();
            float maxRadius = CurveFit.computeMaxRadius(newPoint.x, newPoint.y, width, height);

            // The radius is stored as Float.MAX_VALUE once it is within 0.0001 of the largest
            // radius the view needs. That marks the reveal as full, so it stays full when the view
            // is later resized. copyState turns the marker back into a real radius.
            if (newPoint.radius + 0.0001f >= maxRadius) {
                ((Point3D) this.state).radius = Float.MAX_VALUE;
            }
        }

        allocView.invalidate();
    }

    public final void setDrawable(Drawable drawable) {
        extra = drawable;
        ((ViewGroup) container).invalidate();
    }

    public final void drawContent(Canvas canvas) {
        Paint paint = (Paint) buffer;
        ViewGroup layout = (ViewGroup) container;

        Point3D point = (Point3D) state;
        int radiusNotSet = point != null && point.radius != Float.MAX_VALUE ? 0 : 1;

        CircularRevealView view = (CircularRevealView) host;
        if (radiusNotSet == 0) {
            view.drawReveal(canvas);

            // A fully transparent paint skips the fill. The paint starts at colour 0, so nothing
            // is filled until setColor2 gives it alpha.
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0f, 0f, layout.getWidth(), layout.getHeight(), paint);
            }
        } else {
            view.drawReveal(canvas);

            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0f, 0f, layout.getWidth(), layout.getHeight(), paint);
            }
        }

        Drawable drawableObj = (Drawable) extra;
        if (drawableObj != null) {
            if (state != null) {
                Rect bounds = drawableObj.getBounds();
                float left = ((Point3D) state).x - (bounds.width() / 2f);
                float top = ((Point3D) state).y - (bounds.height() / 2f);

                // The drawable is centred on the focus point using its own bounds. The translate
                // back restores the canvas for later drawing.
                canvas.translate(left, top);
                ((Drawable) extra).draw(canvas);
                canvas.translate(-left, -top);
            }
        }
    }

    public void moveToEnd(PermissionItem item) {
        ArrayList list = (ArrayList) buffer;
        // After this the item appears once at the end. An item not already present is simply
        // appended.
        list.remove(item);
        list.add(item);
    }

    /**
     * Stores a zero-thickness rect marking a collapsed panel. It sits at position 0 when isEnd is
     * false, and at the far edge when isEnd is true.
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

    public Point3D copyState() {
        Point3D point = (Point3D) state;
        if (point == null) {
            return null;
        }

        Point3D copy = new Point3D(point);

        // Expand the full-reveal marker into the actual maximum radius for the current view size,
        // so callers never see Float.MAX_VALUE.
        if (copy.radius == Float.MAX_VALUE) {
            float x = copy.x;
            float y = copy.y;
            ViewGroup layout = (ViewGroup) container;
            int width = layout.getWidth();
            int height = layout.getHeight();
            float maxRadius = CurveFit.computeMaxRadius(x, y, width, height);
            copy.radius = maxRadius;
        }

        return copy;
    }

    public void putClampedRect(int key, int width, int height, int dimension, int some, boolean isLandscape) {
        int clampedWidth;
        int clampedHeight;

        if (isLandscape) {
            clampedWidth = dimension;
        } else {
            clampedWidth = some;
        }
        // width and height are really start and end positions along the split axis. The end is
        // clamped to at least the start, so the rect never inverts. In landscape the axis is
        // dimension and the rect spans the full height "some". In portrait the axis is "some" and
        // the rect spans the full width dimension.
        clampedWidth = FileNames.clamp(width, 0, clampedWidth);

        if (isLandscape) {
            clampedHeight = dimension;
        } else {
            clampedHeight = some;
        }
        clampedHeight = FileNames.clamp(height, clampedWidth, clampedHeight);

        SparseArray sparseArray = (SparseArray) container;
        if (isLandscape) {
            sparseArray.put(key, new Rect(clampedWidth, 0, clampedHeight, some));
        } else {
            sparseArray.put(key, new Rect(0, clampedWidth, dimension, clampedHeight));
        }
    }

    public void putToolBarRect(int key, int position, int width, int height, boolean isLandscape, boolean isFirst, boolean isLast) {
        Context context = (Context) host;
        View toolBarView;

        // The second pair of bars reads the view stored in extra, and the first pair reads state.
        // Both are set by layoutPanels.
        if ((key == R.id.tool_bar2) || (key == R.id.tool_bar_size2)) {
            toolBarView = (View) extra;
        } else {
            toolBarView = (View) state;
        }

        int size;
        // Edge bars take their size from the setting. The size bars get 5 dp extra.
        if (isFirst || isLast) {
            int settingValue = CarPlateValidator.getDividerSize();
            int settingSize = CarPlateValidator.getDividerExpandedDp(settingValue);
            int extraSize = ((key == R.id.tool_bar_size) || (key == R.id.tool_bar_size2)) ? 5 : 0;
            size = AppUtils.dpToPx(context, settingSize + extraSize);
        } else {
            size = AppUtils.dpToPx(context, 24f);

            if (toolBarView != null) {
                ViewGroup.LayoutParams layoutParams = toolBarView.getLayoutParams();
                int layoutSize = 0;

                if (layoutParams != null) {
                    layoutSize = AppUtils.isLandscape(context) ? layoutParams.width : layoutParams.height;
                }

                // MATCH_PARENT and WRAP_CONTENT are negative, so they fall through to the measured
                // size. If that is also 0, the 24 dp default stays.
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
        int limit = isLandscape ? width : height;

        if (isFirst) {
            start = 0;
            end = size;
        } else if (isLast) {
            start = limit - size;
            end = limit;
        } else {
            // Middle bars are centred on position. With position 500 and size 24 the bar spans
            // 488..512. An odd size of 25 gives 488..513.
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

    public void putVisibility(int key, int visibility) {
        ((SparseIntArray) buffer).put(key, visibility);
    }

    /**
     * The split home's target layout: a rect and a visibility for each window and divider, by
     * view id. The windows lie side by side (landscape) or stacked, in info.taskViewIds order;
     * info.pendingCount and info.position are the cuts between them, out of 1000. A window whose
     * bit is in info.lastIndex is folded to its edge, and the divider beside it becomes an edge bar.
     * Windows are gap px apart; each divider is centred on its cut.
     */
    public void layoutPanels(TaskViewState info, int width, int height, int gap, View toolBar, View toolBar2) {
        state = toolBar;
        extra = toolBar2;
        ((SparseArray) container).clear();
        ((SparseIntArray) buffer).clear();
        boolean landscape = AppUtils.isLandscape((Context) host);
        int length = landscape ? width : height;
        int count = Math.max(1, Math.min(3, info.mode));
        int[] ids = info.taskViewIds;
        boolean[] folded = new boolean[3];
        int shown = 0;
        for (int i = 0; i < count; i++) {
            int bit = CompatHelpers.taskViewToBit(ids[i]);
            folded[i] = count > 1 && (info.lastIndex & bit) != 0;
            if (!folded[i])
                shown++;
        }
        // Every window folded is no layout: all of them show.
        if (shown == 0)
            folded = new boolean[3];
        // bounds[i]..bounds[i + 1] is window i; a folded window shrinks to its edge.
        int[] bounds = {0, length, length, length};
        if (count == 2) {
            bounds[1] = length * info.pendingCount / 1000;
        } else if (count == 3) {
            bounds[1] = length * info.pendingCount / 1000;
            bounds[2] = length * info.position / 1000;
        }
        if (folded[0])
            bounds[1] = 0;
        if (folded[count - 1])
            bounds[count - 1] = length;
        for (int i = 0; i < 3; i++) {
            if (i >= count || folded[i]) {
                putRect(ids[i], width, height, landscape, i > 0);
                putVisibility(ids[i], View.GONE);
            } else {
                int start = bounds[i] + (i > 0 ? gap / 2 : 0);
                int end = bounds[i + 1] - (i < count - 1 ? gap - gap / 2 : 0);
                putClampedRect(ids[i], start, end, width, height, landscape);
                putVisibility(ids[i], View.VISIBLE);
            }
        }
        int[][] bars = {{R.id.tool_bar, R.id.tool_bar_size}, {R.id.tool_bar2, R.id.tool_bar_size2}};
        for (int i = 0; i < 2; i++) {
            for (int key : bars[i]) {
                if (i + 1 < count) {
                    putToolBarRect(key, bounds[i + 1], width, height, landscape, folded[i], folded[i + 1]);
                    putVisibility(key, View.VISIBLE);
                } else {
                    putRect(key, width, height, landscape, true);
                    putVisibility(key, View.GONE);
                }
            }
        }
    }

    public void convertValue(Object value) {
        extra = ((DrawableUtils) extra).convert(ReflectionHelper.kotlinClassOf(Object.class), value);
    }

    public boolean containsExcludedColor(float[] colorArray) {
        ColorRule[] rules = (ColorRule[]) state;

        // Null or empty rules always give false. A null rule entry throws through getClass.
        if (rules != null && rules.length > 0) {
            for (ColorRule rule : rules) {
                rule.getClass();

                // The colour is rejected when index 2 is at least 0.95 or at most 0.05, or when
                // index 0 is in 10..37 with index 1 at most 0.82.
                float brightness = colorArray[2];
                if (brightness >= 0.95f || brightness <= 0.05f) {
                    return true;
                }

                float hue = colorArray[0];
                if (hue >= 10f && hue <= 37f && colorArray[1] <= 0.82f) {
                    return true;
                }
            }
        }

        return false;
    }

    public void splitGrantedPermissions() {
        Activity activity = (Activity) host;
        ArrayList items = (ArrayList) buffer;

        // An unusable activity gets no callback at all.
        if (AppUtils2.isActivityGone(activity)) {
            return;
        }

        int initialCapacity = items.size();
        ArrayList granted = new ArrayList(initialCapacity);
        ArrayList denied = new ArrayList(initialCapacity);

        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            PermissionItem item = (PermissionItem) iterator.next();

            if (item.checkGranted(activity, false)) {
                granted.add(item);
            } else {
                denied.add(item);
            }
        }

        AppInfoListener listener = (AppInfoListener) extra;
        listener.notifyResult(granted, denied);

        PermissionRunnable permissionRunnable = new PermissionRunnable(activity, (byte) 1);
        // The follow-up runs 100 ms after the listener has been notified.
        UiHandler.handler.postDelayed(permissionRunnable, 100L);
    }

    public void setHeader(String name, String value) {
        // A null value throws before any validation.
        value.getClass();

        HeaderMap headerMap = (HeaderMap) buffer;
        headerMap.getClass();

        CompatHelpers.checkHeaderName(name);
        CompatHelpers.checkHeaderValue(value, name);

        // Removing first makes the new value replace every earlier value for this name.
        headerMap.removeHeader(name);
        CompatHelpers.addHeader(headerMap, name, value);
    }

    public void layoutPanels(TaskViewState taskViewState, int byteA, int byteB, int taskViewGap, View toolBar, View toolBarSize) {
        Context context = (Context) host;
        SparseArray sparseArray = (SparseArray) container;
        // Rects and visibilities from the previous layout are dropped first. The toolbar views are
        // stored before any putToolBarRect call reads them. With a non-positive size the maps stay
        // empty.
        sparseArray.clear();
        ((SparseIntArray) buffer).clear();
        state = toolBar;
        extra = toolBarSize;

        if (byteA <= 0 || byteB <= 0) {
            return;
        }

        if (taskViewState.mode < 3) {
            // Any mode below 3 other than 2 shows task_view1 alone. task_view2 is collapsed at the
            // start edge, task_view3 at the end edge, and every bar is hidden. Visibility 0 is
            // View.VISIBLE and 8 is View.GONE.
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

            int collapsedView = CompatHelpers.bitToTaskView(taskViewState.lastIndex);

            if (collapsedView != R.id.task_view1 && collapsedView != R.id.task_view2) {
                // both task views are visible, split at the stored ratio
                boolean isLandscape3 = AppUtils.isLandscape(context);
                int dimension2 = isLandscape3 ? byteA : byteB;
                // Ratios are in thousandths. Worked example: pendingCount 300, visible false,
                // dirty false, length 1000, gap 8. First gets ratio 300 and the split lands at
                // 300. task_view1 then spans 0..292 and task_view2 spans 308..1000. Clamping the
                // split to [gap, length - gap] keeps both edges inside the view.
                int milli = FileNames.clamp(taskViewState.pendingCount, 0, 1000);
                int dvStatus = taskViewState.visible ? 1000 - milli : milli;
                int dv2Status = taskViewState.visible ? milli : 1000 - milli;
                int first = taskViewState.dirty ? R.id.task_view2 : R.id.task_view1;
                int second = taskViewState.dirty ? R.id.task_view1 : R.id.task_view2;
                int ratio = first != R.id.task_view1 ? dv2Status : dvStatus;
                int splitPosition = FileNames.clamp(Math.round(ratio / 1000.0f * dimension2), taskViewGap, dimension2 - taskViewGap);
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
            // dirty swaps which edge counts as the start. The remaining view is inset by half a
            // toolbar size on the side where the collapsed view sits.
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

        boolean isLandscape = AppUtils.isLandscape(context);
        int total = isLandscape ? byteA : byteB;
        int taskViewIds0 = taskViewState.taskViewIds[0];
        int taskViewIds1 = taskViewState.taskViewIds[1];
        int taskViewIds2 = taskViewState.taskViewIds[2];
        int bitPos = CompatHelpers.normalizeTaskView(taskViewState.lastIndex);
        boolean m4 = CompatHelpers.hasTaskViewBit(taskViewIds0, bitPos);
        boolean m5 = CompatHelpers.hasTaskViewBit(taskViewIds2, bitPos);
        boolean both = m4 && m5;

        // right is clamped to at least left, so the middle view never has negative length. Worked
        // example: total 1200, left 250, right 750, gap 10 gives d1 300 and d2 900. The views then
        // span 0..290, 310..890 and 910..1200.
        int left = FileNames.clamp(taskViewState.pendingCount, 0, 1000);
        int right = FileNames.clamp(taskViewState.pendingMax, left, 1000);

        int d1 = FileNames.clamp(Math.round(left / 1000f * total), 0, total);
        int d2 = FileNames.clamp(Math.round(right / 1000f * total), 0, total);

        // When both outer views are collapsed, the middle view fills the axis minus half a toolbar
        // size at each end, and all four bars are shown.
        if (both) {
            int startInset = getToolBarSize();
            int endInset = getToolBarSize();

            putRect(taskViewIds0, byteA, byteB, isLandscape, false);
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

            putToolBarRect(R.id.tool_bar, d1, byteA, byteB, isLandscape, false, false);
            putToolBarRect(R.id.tool_bar_size, d1, byteA, byteB, isLandscape, false, false);
            putToolBarRect(R.id.tool_bar2, d2, byteA, byteB, isLandscape, false, false);
            putToolBarRect(R.id.tool_bar_size2, d2, byteA, byteB, isLandscape, false, false);
            putVisibility(R.id.tool_bar, !m4 ? 0 : 8);
            putVisibility(R.id.tool_bar_size, !m4 ? 0 : 8);
            putVisibility(R.id.tool_bar2, !m5 ? 0 : 8);
            putVisibility(R.id.tool_bar_size2, m5 ? 8 : 0);
        }
    }

    @Override
    public java.util.ArrayList getCues(long timeUs) {
        CueSource table = (CueSource) this.host;
        Map styles = (Map) this.buffer;
        HashMap fonts = (HashMap) this.state;
        Map bitmaps = (Map) this.extra;

        ArrayList bitmapCues = new ArrayList();
        // Bitmap cues are added before text cues. Text cues follow the key order of the TreeMap.
        table.collectCues(timeUs, table.rootIndex, bitmapCues);

        TreeMap textCueMap = new TreeMap();
        table.collectStyles(timeUs, false, table.rootIndex, textCueMap);
        table.collectLayout(timeUs, styles, fonts, table.rootIndex, textCueMap);

        ArrayList cues = new ArrayList();

        for (Object cueObject : bitmapCues) {
            Pair cueInfo = (Pair) cueObject;
            String bitmapHex = (String) bitmaps.get(cueInfo.second);
            // A cue whose bitmap key has no encoded image is skipped. A style missing from fonts
            // throws NullPointerException through getClass.
            if (bitmapHex == null) continue;

            byte[] bitmapBytes = Base64.decode(bitmapHex, 0);
            Bitmap bitmapObj = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
            TextStyleConfig3get styleConfig = (TextStyleConfig3get) fonts.get(cueInfo.first);
            styleConfig.getClass();

            float screenX = styleConfig.textSize;
            float screenY = styleConfig.lineSpacing;
            int textAlign = styleConfig.gravity;
            float scaleFactor = styleConfig.shadowRadius;
            float strokeWidth = styleConfig.shadowDx;
            int textAlpha = styleConfig.alpha;

            BitmapCue bitmapCueObj = new BitmapCue(
                null, null, null, bitmapObj, screenY, 0, textAlign,
                screenX, 0, Integer.MIN_VALUE, -3.4028235E38F,
                scaleFactor, strokeWidth, -16777216, textAlpha, 0.0F, 0
            );
            cues.add(bitmapCueObj);
        }

        for (Map.Entry entry : (Set<Map.Entry>) textCueMap.entrySet()) {
            TextStyleConfig3get styleConfig = (TextStyleConfig3get) fonts.get(entry.getKey());
            styleConfig.getClass();

            CueDraft textCue = (CueDraft) entry.getValue();
            CharSequence cueText = textCue.text;
            SpannableStringBuilder spannable = (SpannableStringBuilder) cueText;
            MarkerSpan[] markerSpans = (MarkerSpan[]) spannable.getSpans(0, spannable.length(), MarkerSpan.class);

            // Text covered by marker spans is removed before whitespace is normalised, so the gaps
            // it leaves are collapsed too.
            for (MarkerSpan span : markerSpans) {
                spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "");
            }

            // At a space, count the spaces after it and delete that many starting at i, leaving
            // exactly one. For example, "a   b" becomes "a b".
            int i = 0;
            while (i < spannable.length()) {
                if (spannable.charAt(i) == ' ') {
                    int start = i + 1;
                    int end = start;

                    while (end < spannable.length() && spannable.charAt(end) == ' ') {
                        end++;
                    }

                    int extraSpaces = end - start;
                    if (extraSpaces > 0) {
                        spannable.delete(i, i + extraSpaces);
                    }
                }
                i++;
            }

            if (spannable.length() > 0 && spannable.charAt(0) == ' ') {
                spannable.delete(0, 1);
            }

            for (i = 0; i < spannable.length() - 1; i++) {
                if (spannable.charAt(i) == '\n' && spannable.charAt(i + 1) == ' ') {
                    spannable.delete(i + 1, i + 2);
                }
            }

            if (spannable.length() > 0 && spannable.charAt(spannable.length() - 1) == ' ') {
                spannable.delete(spannable.length() - 1, spannable.length());
            }

            for (i = 0; i < spannable.length() - 1; i++) {
                if (spannable.charAt(i) == ' ' && spannable.charAt(i + 1) == '\n') {
                    spannable.delete(i, i + 1);
                }
            }

            if (spannable.length() > 0 && spannable.charAt(spannable.length() - 1) == '\n') {
                spannable.delete(spannable.length() - 1, spannable.length());
            }

            textCue.lineSpacing = styleConfig.lineSpacing;
            textCue.lineMode = styleConfig.lineMode;
            textCue.gravity = styleConfig.gravity;
            textCue.textSize = styleConfig.textSize;
            textCue.shadowRadius = styleConfig.shadowRadius;
            textCue.letterSpacing = styleConfig.letterSpacing;
            textCue.shadowColor = styleConfig.shadowColor;
            textCue.alpha = styleConfig.alpha;
            cues.add(textCue.build());
        }

        return cues;
    }

    public void setMethod(String method, RequestBody requestBody) {
        method.getClass();

        // An empty method is rejected. A null method throws through getClass.
        if (method.length() <= 0) {
            Preconditions.require("method.isEmpty() == true");
            return;
        }

        // Body-requiring methods need a body, and methods that do not permit one must have none.
        // The fields change only when both checks pass.
        if (requestBody == null) {
            boolean requiresBody = method.equals("POST") ||
                                   method.equals("PUT") ||
                                   method.equals("PATCH") ||
                                   method.equals("PROPPATCH") ||
                                   method.equals("QUERY") ||
                                   method.equals("REPORT");

            if (requiresBody) {
                CodecHelper.throwIllegalArgument(
                    Gravity2.join("method ", method, " must have a request body.")
                );
                return;
            }
        } else if (!ArgumentChecks.permitsRequestBody(method)) {
            CodecHelper.throwIllegalArgument(
                Gravity2.join("method ", method, " must not have a request body.")
            );
            return;
        }

        this.container = method;
        this.state = requestBody;
    }

    /**
     * Half of the configured toolbar size in pixels. For example, a 48 px size gives an inset of
     * 24.
     */
    public int getToolBarSize() {
        int screenCorner = CarPlateValidator.getSettingValue();
        int maxDimension = CarPlateValidator.toSize(screenCorner);
        int dpSize = AppUtils.dpToPx((Context) this.host, maxDimension);
        return dpSize / 2;
    }

    @Override
    public final int getEventTimeCount() {
        return ((long[]) this.container).length;
    }

    public void setColor2(int color) {
        ((Paint) this.buffer).setColor(color);
        ((ViewGroup) this.container).invalidate();
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        long[] eventTimeArray = (long[]) this.container;
        int nextIndex = BitConstants.readLine(eventTimeArray, timeUs, false);
        // An index equal to the array length means no later event, and -1 is returned instead.
        return nextIndex < eventTimeArray.length ? nextIndex : -1;
    }

    @Override
    public final long getEventTime(int index) {
        return ((long[]) this.container)[index];
    }

    public void requestPermissions(AppInfoListener listener) {
        Context context = (Context) this.host;

        if (context == null) {
            return;
        }

        AppCore core;
        ConfigFlag configFlag;
        ArrayList items;

        if (container == null) {
            container = new AppCore((byte) 16);
        }
        core = (AppCore) container;

        if (state == null) {
            state = new ConfigFlag((byte) 16);
        }
        configFlag = (ConfigFlag) state;

        // Work on a copy, so the expansion below never changes the stored list.
        items = new ArrayList((ArrayList) buffer);
        Context unwrappedContext = context;

        // Walks the ContextWrapper chain to the underlying Activity. The result is null when no
        // Activity is reached.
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
        boolean debuggable;
        Boolean isDebuggableObj = (Boolean) extra;
        // The debuggable flag is read once from the first context and cached in the static field.
        // Each instance also keeps its own copy in extra. Bit 2 is
        // ApplicationInfo.FLAG_DEBUGGABLE.
        if (isDebuggableObj == null) {
            if (isDebuggable == null) {
                isDebuggable = (context.getApplicationInfo().flags & 2) != 0;
            }
            isDebuggableObj = (Boolean) isDebuggable;
            extra = isDebuggableObj;
        }
        debuggable = isDebuggableObj.booleanValue();

        // The activity-state, manifest and CREATOR checks run only in debuggable builds. Release
        // builds go straight to the SDK expansion.
        if (debuggable) {
            if (activity == null) {
                Preconditions.require("The instance of the context must be an activity object");
                return;
            }

            if (activity.isFinishing()) {
                Preconditions.requireState("The activity has been finishing, please manually determine the status of the activity");
                return;
            }

            if (activity.isDestroyed()) {
                Preconditions.requireState("The activity has been destroyed, please manually determine the status of the activity");
                return;
            }

            String sourceDir = context.getApplicationInfo().sourceDir;
            AssetManager assets = context.getAssets();
            int cookie = 0;

            // find the asset cookie of the app's own apk to read its manifest
            findCookie:
            {
                try {
                    // The findCookieForPath lookup runs only on SDK 28 and 29 when the app targets
                    // 28 or higher. Otherwise, or when it yields nothing, the cookie comes from
                    // addAssetPath. A cookie of 0 means the manifest check below is skipped.
                    if (context.getApplicationInfo().targetSdkVersion >= 28) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 28 && sdkInt < 30) {
                            Method m1 = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                            m1.setAccessible(true);
                            Method m2 = (Method) m1.invoke(
                                AssetManager.class,
                                "findCookieForPath",
                                new Class[]{String.class}
                            );
                            if (m2 != null) {
                                m2.setAccessible(true);
                                Integer found = (Integer) m2.invoke(context.getAssets(), sourceDir);
                                if (found != null) {
                                    cookie = found;
                                    break findCookie;
                                }
                            }
                        }
                    }

                    Integer added = (Integer) assets.getClass().getDeclaredMethod("addAssetPath", String.class)
                            .invoke(assets, sourceDir);
                    if (added != null) {
                        cookie = added;
                    } else {
                        cookie = 0;
                    }
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                    cookie = 0;
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                    cookie = 0;
                } catch (InvocationTargetException e3) {
                    e3.printStackTrace();
                    cookie = 0;
                }
            }

            PopupViewBinder binder = null;
            if (cookie != 0) {
                try {
                    PopupViewBinder viewBinder = NativeBridge.inflateBinder(context, cookie);
                    if (java.util.Objects.equals(context.getPackageName(), (String) viewBinder.rootLayout)) {
                        binder = viewBinder;
                    }
                } catch (IOException | XmlPullParserException e) {
                    e.printStackTrace();
                }
            }

            if (items.isEmpty()) {
                Preconditions.require("The requested permission cannot be empty");
                return;
            }

            int itemCount = items.size();
            for (int index = 0; index < itemCount; index++) {
                PermissionItem item = (PermissionItem) items.get(index);
                Class<?> itemClass = item.getClass();
                String className = itemClass.getName();
                Field creatorField = null;
                try {
                    creatorField = item.getClass().getDeclaredField("CREATOR");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

                if (creatorField != null) {
                    Object creatorObj = null;
                    try {
                        creatorObj = creatorField.get(null);
                    } catch (Exception e) {
                        Preconditions.require(Gravity2.join(
                            "The CREATOR field in the ", className,
                            " has an access exception. Please modify CREATOR field with \"public static final\""
                        ));
                        return;
                    }

                    if (creatorObj instanceof Parcelable.Creator) {
                        Type genericType = creatorField.getGenericType();

                        if (genericType instanceof ParameterizedType) {
                            Type[] typeArgs = ((ParameterizedType) genericType).getActualTypeArguments();

                            if (typeArgs.length == 1) {
                                Type argType = typeArgs[0];

                                if (argType instanceof Class && itemClass.isAssignableFrom((Class) argType)) {
                                    Object[] parcelArray = ((Parcelable.Creator) creatorObj).newArray(0);

                                    if (parcelArray != null) {
                                        ConfigGate permission = (ConfigGate) item;
                                        int requiredSdkVersion = permission.getRequiredSdk(activity);
                                        int targetSdk = activity.getApplicationInfo().targetSdkVersion;

                                        // Throws rather than reporting when the app's
                                        // targetSdkVersion is below what this permission requires.
                                        if (targetSdk < requiredSdkVersion) {
                                            throw new IllegalStateException(
                                                "Request \"" + permission.getPermissionName() + "\" permission, The targetSdkVersion SDK must be " +
                                                requiredSdkVersion + " or more, if you do not want to upgrade targetSdkVersion, " +
                                                "please apply with the old permission"
                                            );
                                        }

                                        if (binder != null) {
                                            ArrayList views = (ArrayList) binder.views;
                                            permission.showWithConfig(
                                                activity,
                                                items,
                                                binder,
                                                views,
                                                ConfigGate.buildConfig(permission.getPermissionName(), views)
                                            );
                                        }

                                        permission.showDirect(activity, items);
                                    } else {
                                        Preconditions.require(Gravity2.join(
                                            "The newArray method of the CREATOR field in this ", className,
                                            " returns an empty value. This method cannot return an empty value"
                                        ));
                                        return;
                                    }
                                } else {
                                    Preconditions.require(Gravity2.join(
                                        "The generic type defined in the CREATOR field of this ", className,
                                        " is incorrect"
                                    ));
                                    return;
                                }
                            } else {
                                Preconditions.require(Gravity2.join(
                                    "The number of generics defined in the CREATOR field of this ", className,
                                    " can only be one"
                                ));
                                return;
                            }
                        } else {
                            Preconditions.require(Gravity2.join(
                                "The generic type defined for the CREATOR field in this ", className, " is empty"
                            ));
                            return;
                        }
                    } else {
                        StringBuilder sb = CommonUtils.concat(
                            "The CREATOR field in this ", className, " is not of type "
                        );
                        CodecHelper.throwWithBuilder(Parcelable.Creator.class.getName(), sb);
                        return;
                    }
                } else {
                    Preconditions.require("This permission class does not define the CREATOR field");
                    return;
                }
            }
        }

        if (AppUtils2.isActivityGone(activity)) {
            return;
        }

        synchronized (Checks.class) {
            // Items this SDK does not support (SDK_INT below getMinSdk) get their children
            // inserted right after them, skipping children already in the list. The ++i in add
            // moves the cursor past each inserted child, so inserted children are never expanded
            // themselves, and the size check is re-read on every pass.
            for (int i = -1; ++i < items.size();) {
                PermissionItem item = (PermissionItem) items.get(i);
                if (Build.VERSION.SDK_INT >= item.getMinSdk()) continue;

                Collection children = item.getChildren();
                if (children != null && !children.isEmpty()) {
                    for (Object child : children) {
                        PermissionItem childItem = (PermissionItem) child;
                        if (items.contains(childItem)) continue;
                        items.add(++i, childItem);
                    }
                }
            }
        }

        // When everything is already granted, the listener gets all items and an empty denied
        // list, and no launcher is created.
        if (Checks.allGranted(context, items)) {
            listener.notifyResult(items, new ArrayList());
            return;
        }

        FragmentLauncher launcher;
        // Hosts exposing their own fragment manager use it. Any other activity uses the platform
        // fragment manager.
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            launcher = new FragmentLauncher(activityHost, activityHost.getHostFragmentManager(), (byte) 1);
        } else {
            launcher = new FragmentLauncher(activity, activity.getFragmentManager(), (byte) 0);
        }

        core.requestWithOrientationLock(activity, items, launcher, configFlag, listener);
    }

    public void setUrl(String url) {
        url.getClass();

        String processed;
        processed = StringUtil.startsWithIgnoreCase(url, "ws:", true) ? "http:" + url.substring(3) :
                    StringUtil.startsWithIgnoreCase(url, "wss:", true) ? "https:" + url.substring(4) : url;

        UrlBuilder root = new UrlBuilder((byte) 0);
        root.set(null, processed);
        this.host = root.build();
    }

    public SubtitleCues(byte type) {
        switch (type) {
            // Type 9 starts as a GET request with no headers.
            case 9:
                extra = EmptyObject.EMPTY;
                this.container = "GET";
                this.buffer = new HeaderMap();
                break;
            default:
                this.host = new LinkedHashMap();
                this.buffer = new ArrayList();
                break;
        }
    }

    public SubtitleCues(Drawable.Callback callback) {
        this.host = new TaggedHolder2((byte) 27, false);
        this.container = new HashMap();
        this.buffer = new HashMap();
        this.extra = ".ttf";

        // Without a hosting View there is no AssetManager, so image and font assets cannot load.
        // The warning is registered only once.
        if (!(callback instanceof View)) {
            KeywordRegistry.registerKeyOnce("LottieDrawable must be inside of a view for images to work.");
            this.state = null;
        } else {
            this.state = ((View) callback).getContext().getAssets();
        }
    }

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

    public SubtitleCues(ViewHolderFactory factory,
            BaseIconProvider provider,
            AnimatableDimension width,
            AnimatableDimension height,
            BaseIconProvider iconProvider) {
        this.host = factory;
        this.container = provider;
        this.buffer = width;
        this.state = height;
        this.extra = iconProvider;
    }

    public SubtitleCues(CircularRevealView circularRevealView) {
        this.host = circularRevealView;
        View view = (View) circularRevealView;
        this.container = (ViewGroup) view;

        // ViewGroups skip their own drawing by default. Without this, drawContent would never run.
        view.setWillNotDraw(false);

        new Path();
        new Paint(7);
        // Flag 1 is ANTI_ALIAS_FLAG. Colour 0 is transparent, so no fill is drawn at first.
        this.buffer = new Paint(1);
        ((Paint) this.buffer).setColor(0);
    }

    public SubtitleCues() {
        super();
    }
}
