/*
 * Custom view that draws a vertically scrolling list of lyric lines held by an LrcLineController,
 * highlighting the line at currentIndex and centering it through scrollOffset. defaultInfo comes
 * from constructor arguments or XML attributes, while currentInfo holds the stored info for the
 * view's tag or the default. applyLrcInfo and updatePaint turn currentInfo into pixel sizes,
 * colors and a typeface. layoutEntries measures the lines, scrollToLine computes, caches and
 * animates toward a line's offset, and onDraw stacks the lines using the same heights and divider.
 * Event subscriptions live only between attach and detach, and off-thread work is funneled to the
 * main thread through runOnUiThread.
 */
package com.ixveza.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.ixveza.R;
import com.ixveza.utils.model.LrcEntry;
import com.ixveza.widget3.enums.LrcViewType;
import com.ixveza.widget3.model.LrcInfo;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.DelayedMessageTask;
import unnamed.LrcAnimEndListener;
import unnamed.LrcLineController;
import unnamed.LrcListener;
import unnamed.LrcStyleHost;
import unnamed.LrcViewInterface;
import unnamed.LrcViewTask;
import unnamed.LongClickHandler;
import unnamed.DayNightEvent;
import unnamed.ProgressTask;
import unnamed.SettingStore;
import unnamed.StyleableAttrs2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeUtils;
import unnamed.ViewStateKind;
import unnamed.EventBusManager;

public class LrcView extends View implements LrcViewInterface, LrcListener, LrcStyleHost {
    public static final int DEFAULT_STYLE = 0;
    public final TextPaint textPaint;
    public final LrcLineController lrcController;
    public final long animationDuration;

    // 平滑滚动动画
    public ValueAnimator offsetAnimator;
    // 无歌词时的提示布局
    public StaticLayout emptyLayout;

    public int currentIndex;     // 当前高亮索引
    public float scrollOffset;   // 滚动偏移（像素）
    public int currentTextColor; // 高亮歌词颜色
    public int normalTextColor;  // 普通歌词颜色
    public float currentTextSize;// 高亮歌词字号(px)
    public float normalTextSize; // 普通歌词字号(px)
    public float dividerHeight;  // 歌词行间距(px)
    public float horizontalPadding;
    /**
     * Running center of the line being drawn in onDraw, in canvas coordinates after the
     * scrollOffset translation. It is reset to 0 on each frame.
     */
    public float lineY;
    /**
     * While true, the hide-lyrics setting is ignored by onSizeChanged and by the VISIBILITY event.
     */
    public boolean editMode;
    public final LrcInfo currentInfo, defaultInfo;
    /**
     * Holds pixels: dpToPx(10) in the programmatic constructor, or attribute 9 (default 0) from
     * XML. applyLrcInfo copies it into horizontalPadding.
     */
    public final float paddingDp;

    /**
     * The caller supplies both infos, and the duration is fixed at 500. The fields are assigned
     * before updatePaint and applyLrcInfo because both read currentInfo.
     */
    public LrcView(Context context, LrcInfo currentInfo, LrcInfo defaultInfo) {
        super(context);
        this.textPaint = new TextPaint();
        this.lrcController = new LrcLineController(this);
        this.currentInfo = currentInfo;
        this.defaultInfo = defaultInfo;
        this.animationDuration = 500;
        this.paddingDp = AppUtils.dpToPx(context, 10);
        updatePaint();
        runOnUiThread(new LrcViewTask(this, (byte) 0));
        applyLrcInfo();
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        Context mContext = context;
        textPaint = new TextPaint();
        Object tag = this.getTag();
        // A null or non-String tag falls back to "default". Both infos share this tag, and it
        // selects the stored info loaded after the attributes.
        String lrcTag = tag instanceof String ? (String) tag : "default";
        currentInfo = new LrcInfo(lrcTag, LrcViewType.LRC_VIEW);
        defaultInfo = new LrcInfo(lrcTag, LrcViewType.LRC_VIEW);
        lrcController = new LrcLineController(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs2.LRC_VIEW);
        try {
            float currentSize = ta.getDimension(11, getResources().getDimension(R.dimen.lrc_text_size));
            float normalSize = ta.getDimension(8, getResources().getDimension(R.dimen.lrc_text_size));
            float divider = ta.getDimension(6, getResources().getDimension(R.dimen.lrc_divider_height));
            this.paddingDp = ta.getDimension(9, 0.0F);
            this.animationDuration = Math.max(100, ta.getInt(4, getResources().getInteger(R.integer.lrc_animation_duration)));
            int norColor = ta.getColor(7, mContext.getColor(R.color.lrc_normal_text_color));
            // Night colors fall back to the day colors when their attributes are absent.
            int norNightColor = ta.hasValue(15) ? ta.getColor(15, 0) : norColor;
            int curColor = ta.getColor(5, mContext.getColor(R.color.lrc_current_text_color));
            int curNightColor = ta.hasValue(14) ? ta.getColor(14, 0) : curColor;
            int gravity = ta.getInteger(10, 0);
            boolean disableLongClick = ta.getBoolean(13, false);
            String fontFamily = ta.getString(3);
            int textStyle = ta.getInt(1, 0);
            // Bold is recorded only for the serif family with the bold style, the one bold
            // typeface updatePaint creates.
            boolean isBoldText = Objects.equals(fontFamily, "serif") && textStyle == Typeface.BOLD;

            // These four checks test the color for the current theme. When it equals a su_white or
            // te_white color, both the light and dark entries are replaced by that pair, so the
            // other theme gets the matching counterpart instead of a copy of the day color.
            if (!ThemeUtils.isDarkMode() && norColor == mContext.getColor(R.color.su_white) || ThemeUtils.isDarkMode() && norColor == mContext.getColor(R.color.su_white_dark)) {
                norColor = mContext.getColor(R.color.su_white);
                norNightColor = mContext.getColor(R.color.su_white_dark);
            }
            if (!ThemeUtils.isDarkMode() && curColor == mContext.getColor(R.color.te_white) || ThemeUtils.isDarkMode() && curColor ==
                    mContext.getColor(R.color.te_white_dark)) {
                curColor = mContext.getColor(R.color.te_white);
                curNightColor = mContext.getColor(R.color.te_white_dark);
            }

            if (!ThemeUtils.isDarkMode() && norColor == mContext.getColor(R.color.te_white) || ThemeUtils.isDarkMode() && norColor ==
                    mContext.getColor(R.color.te_white_dark)) {
                norColor = mContext.getColor(R.color.te_white);
                norNightColor = mContext.getColor(R.color.te_white_dark);
            }

            if (!ThemeUtils.isDarkMode() && curColor == mContext.getColor(R.color.su_white) || ThemeUtils.isDarkMode() && curColor ==
                    mContext.getColor(R.color.su_white_dark)) {
                curColor = mContext.getColor(R.color.su_white);
                curNightColor = mContext.getColor(R.color.su_white_dark);
            }

            // Sizes are stored unscaled. Text sizes become sp by dividing by scaledDensity and
            // rounding. The divider becomes dp by adding 0.5 and truncating, so 32 px at density 3
            // gives 10.67 + 0.5, stored as 11.
            defaultInfo.setCurTextLightColor(AppUtils.toHexColor(curColor)).setCurTextDarkColor(AppUtils.toHexColor(curNightColor)).setNorTextLightColor(AppUtils.toHexColor(norColor)).setNorTextDarkColor(AppUtils.toHexColor(norNightColor)).setCurTextSize(Math.round(currentSize / context.getResources().getDisplayMetrics().scaledDensity)).setNorTextSize(Math.round(normalSize / context.getResources().getDisplayMetrics().scaledDensity)).setDividerHeight((int) (
                    divider / context.getResources().getDisplayMetrics().density + 0.5f)).setGravity(gravity).setBold(isBoldText);
            if (!disableLongClick) {
                setOnLongClickListener(new LongClickHandler(this, (byte) 6));
            }

        } finally {
            ta.recycle();
        }
        // A stored info for this tag wins over the attribute default, and defaultInfo is still
        // kept for resetToDefault.
        currentInfo.set(Objects.requireNonNullElse(LrcInfo.getLrcInfo(currentInfo.getTag()), defaultInfo));
        updatePaint();
        runOnUiThread(new LrcViewTask(this, (byte) 0));
        applyLrcInfo();
    }

    public LrcView(Context context) throws Exception {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, DEFAULT_STYLE);
    }

    /**
     * Example: width 600 with horizontalPadding 30 gives 540. A view narrower than both paddings
     * gives 0 rather than a negative width.
     */
    private int getLrcWidth() {
        int contentWidth = (int) (getWidth() - 2 * horizontalPadding);
        return Math.max(0, contentWidth);
    }

    /**
     * Brings the line at index to the vertical center. An empty list or an out-of-range index is
     * ignored, and a duration of 0 or a view that is not shown jumps without animation.
     */
    public final void scrollToLine(int index, long duration) {
        if (lrcController.lines.isEmpty() || index < 0 || index >= lrcController.lines.size()) {
            return;
        }

        // 计算目标偏移
        float targetOffset = scrollOffset;
        List<LrcEntry> lines = lrcController.lines;
        if (index >= 0 && index < lines.size()) {
            LrcEntry targetEntry = lines.get(index);
            // Float.MIN_VALUE marks an offset not yet computed. Once it is set, later calls reuse
            // the cached value.
            if (Objects.nonNull(targetEntry) && targetEntry.getOffset() == Float.MIN_VALUE) {
                float y = getHeight() / 2f;
                for (int i = 1; i <= index; i++) {
                    LrcEntry pre = lines.get(i - 1);
                    LrcEntry cur = lines.get(i);
                    if (Objects.nonNull(pre) && Objects.nonNull(cur)) {
                        // The shift parses as (pre + cur) >> 1, so each step removes half of both
                        // heights plus the divider, the spacing onDraw uses. With height 1000,
                        // line heights 40 and 60 and divider 20, index 1 gets 500 − (50 + 20) =
                        // 430, which puts that line's center at mid-height.
                        y -= (pre.getHeight() + cur.getHeight() >> 1) + dividerHeight;
                    }
                }
                targetEntry.setOffset(y);
                targetOffset = targetEntry.getOffset();
            } else if (Objects.nonNull(targetEntry)){
                //提取偏移量
                targetOffset = targetEntry.getOffset();
            }
        }

        // 结束正在执行的动画
        if (offsetAnimator != null && offsetAnimator.isRunning()) {
            // end() jumps the old animator to its final value and runs its end listener, so the
            // new animation starts from the settled scrollOffset.
            offsetAnimator.end();
        }

        float startOffset = scrollOffset;

    // 立即执行（无动画）
    if (!isShown() || duration <= 0) {
        currentIndex = index;
        scrollOffset = targetOffset;
        invalidate();
        return;
    }

        // 创建整体动画（只动画化偏移量）
        PathInterpolator interpolator = new PathInterpolator(0.2f, 0f, 0.5f, 1f);
        // 开始平滑滚动动画
        offsetAnimator = ValueAnimator.ofFloat(startOffset, targetOffset);
        // Durations above 555 ms are capped. On this path currentIndex is left unchanged here and
        // is handed to the end listener.
        offsetAnimator.setDuration(Math.min(duration, 555));
        offsetAnimator.setInterpolator(interpolator);
        offsetAnimator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        // 动画结束时更新索引
        offsetAnimator.addListener(new LrcAnimEndListener(this, index, targetOffset));

        offsetAnimator.start();

    }

    /* 将配置信息应用到界面属性 */
    public final void applyLrcInfo() {
        // Color strings go through Color.parseColor, which throws IllegalArgumentException on a
        // malformed value. Text sizes convert from sp to pixels and the divider from dp.
        boolean isDarkMode = ThemeUtils.isDarkMode();
        LrcInfo info = currentInfo;
        currentTextColor = Color.parseColor(isDarkMode ? info.getCurTextDarkColor() :info.getCurTextLightColor());
        normalTextColor = Color.parseColor(isDarkMode ? info.getNorTextDarkColor() :info.getNorTextLightColor());
        currentTextSize = AppUtils.spToPx(getContext(), info.getCurTextSize());
        normalTextSize = AppUtils.spToPx(getContext(), info.getNorTextSize());
        dividerHeight = AppUtils.dpToPx(getContext(), info.getDividerHeight());
        horizontalPadding = paddingDp;
    }

    /* 重置到默认样式 */
    @Override
    public final void resetToDefault() {
        // On the main thread setLrcInfo applies at once. From another thread it is posted and runs
        // after the two calls below.
        setLrcInfo(defaultInfo);
        currentInfo.rest();
        AppUtils.registerSticky(defaultInfo);
    }

    @Override
    public final void setActive(boolean editable) {

    }

    /* 在UI线程执行代码 */
    public final void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }

    /* 重新计算所有歌词行的布局 */
    public final void layoutEntries() {
        try {
            // A width of 0 means the view has not been laid out yet, so measuring waits for
            // onLayout.
            if (lrcController.lines.isEmpty() || getWidth() == 0) {
                return;
            }
            // Every entry is measured with the highlighted text size and the padded width.
            textPaint.setTextSize(currentTextSize);
            TextPaint paint = textPaint;
            int lrcWidth = getLrcWidth();
            int gravity = currentInfo.getGravity();
            for (LrcEntry entry : lrcController.lines) {
                if (entry != null) {
                    entry.init(paint, lrcWidth, gravity);
                }
            }
            // Puts the first line's center at mid-height. onLayout then snaps back to
            // currentIndex.
            scrollOffset = getHeight() / 2f;
        } catch (Exception ignored) {
        }
    }


    @Override
    public final void onBind(Object obj) {

    }


    /* 更新画笔配置 */
    public final void updatePaint() {
        LrcInfo info = currentInfo;
        // Bold uses the serif family, matching the rule that sets isBold from attributes.
        // Otherwise the default family at normal weight is used.
        Typeface mTypeface = info.isBold() ? Typeface.create("serif", Typeface.BOLD) : Typeface.create("", Typeface.NORMAL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AppUtils.spToPx(getContext(), info.getCurTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(mTypeface);
    }


    @Override
    public final void refreshLayout() {
        runOnUiThread(new LrcViewTask(this, (byte) 2));
    }

    /**
     * 公共保存入口（接受 LrcInfo 参数）
     */
    @Override
    public final void saveInfo(LrcInfo info) {
        // Applies the info, then saves currentInfo and registers the info as sticky. The LrcInfo
        // subscriber skips infos that are equal or carry another tag.
        setLrcInfo(info);
        currentInfo.save();
        AppUtils.registerSticky(info);
    }


    @Override
    public final void onTrackChanged(String title, String artist) {

    }

    /* 构建空歌词提示布局 */
    public final void buildEmptyLayout() {
        String text = getContext().getString(R.string.lrc_view_empty);
        // The prompt shares textPaint, so the color and size set in onDraw apply to it. It wraps
        // at the padded width.
        emptyLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, getLrcWidth()).setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(0f, 1f).setIncludePad(false).build();
        invalidate();
    }

    @Override
    public final void onSourceChanged(String message) {

    }

    // 获取歌词信息
    @Override
    public LrcInfo getLrcInfo() {
        return currentInfo;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBusManager.getInstance().register(this);
            AppUtils.registerEventBus(this);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 反注册事件并清空歌词
        try {
            EventBusManager.getInstance().unregister(this);
            AppUtils.unregisterEventBus(this);

            LrcLineController controller = lrcController;
            // With the lines cleared, onDraw shows the empty prompt if the view is attached again
            // before new lyrics arrive.
            controller.lines = Collections.EMPTY_LIST;
            controller.lyricText = null;
        } catch (Throwable ignored) {

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        List<LrcEntry> entries = lrcController.lines;
        // With no lines, only the empty prompt is drawn, vertically centered and offset by the
        // left padding.
        if (entries.isEmpty()) {

            int centerY = viewHeight / 2;

            Paint paint = textPaint;
            paint.setColor(currentTextColor);
            paint.setTextSize(currentTextSize);

            // 绘制空提示
            if (emptyLayout != null) {
                canvas.save();
                canvas.translate(horizontalPadding, centerY - (emptyLayout.getHeight() >> 1));
                emptyLayout.draw(canvas);
                canvas.restore();
            }
            return;
        }
        // 绘制歌词
        canvas.save();
        // Lines are placed in translated coordinates. lineY starts at 0 for the first non-null
        // entry and grows by half the previous height, plus the divider, plus half the current
        // height.
        canvas.translate(0, scrollOffset);
        lineY = 0.0F;
        LrcEntry previousEntry = null;
        for (int i = 0; i < entries.size(); i++) {
            LrcEntry oldEntry = entries.get(i);
            // Null entries never become previousEntry, so the spacing runs straight from the last
            // non-null entry to the next.
            if (!Objects.nonNull(oldEntry)) {
                continue;
            }
            Paint paint = textPaint;
            //可视区过滤：跳过完全不可见的项目
            int oldHeight = oldEntry.getHeight();
            if (Objects.nonNull(previousEntry)) {
                int preHeight = previousEntry.getHeight();
                lineY = oldHeight / 2f + (preHeight / 2f + dividerHeight) + lineY;
            }
            // Adding scrollOffset maps the line back to view coordinates for culling. For example,
            // scrollOffset 430, lineY 70 and height 60 give top 470 and bottom 530, which is
            // visible in a 1000 px view.
            float itemTop = lineY - oldHeight / 2f + scrollOffset;
            float itemBottom = itemTop + oldHeight;
            if (itemBottom < 0.0F || itemTop > viewHeight) {
                // A culled line still becomes previousEntry, so the lines below keep their
                // positions.
                previousEntry = oldEntry;
                continue;
            }
            //设置文本样式
            if (i == currentIndex) {
                // The layout draws with this shared paint, so these per-line size and color
                // changes decide how the line is rendered.
                paint.setTextSize(currentTextSize);
                paint.setColor(currentTextColor);
            } else {
                paint.setTextSize(normalTextSize);
                paint.setColor(normalTextColor);
            }
            //绘制文本
            StaticLayout layout = oldEntry.getStaticLayout();
            float currentCenter = lineY;
            if (Objects.nonNull(layout)) {
                canvas.save();
                canvas.translate(horizontalPadding, currentCenter - (layout.getHeight() >> 1));
                layout.draw(canvas);
                canvas.restore();
            }
            previousEntry = oldEntry;
        }
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only on a real size or position change. It re-measures, then snaps to currentIndex
        // with duration 0 because layoutEntries reset scrollOffset.
        if (changed) {
            layoutEntries();
            if (!lrcController.lines.isEmpty()) {
                scrollToLine(currentIndex, 0L);
            }
        }
    }

    /* 主线程执行代码 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewStateKind kind) {
        // requireNonNull throws on a null event, and kinds other than VISIBILITY are ignored.
        if (Objects.requireNonNull(kind) == ViewStateKind.VISIBILITY) {
            // The hide-lyrics setting applies only outside edit mode.
            // A view shorter than one normal-size line stays hidden, as in onSizeChanged.
            if (SettingStore.getBooleanItem(SettingStore.hideMusicLrc) && !editMode) {
                setVisibility(INVISIBLE);
            } else if (getHeight() <= 0 || getHeight() >= AppUtils.spToPx(getContext(), currentInfo.getNorTextSize())) {
                setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int currentHeight = getHeight();
        // Hides a view taller than 0 but shorter than one normal-size line. At 16 sp with scale 3
        // that line is 48 px, so a height of 40 hides the view.
        if (currentHeight > 0 && currentHeight < AppUtils.spToPx(getContext(), currentInfo.getNorTextSize())) {
            if (getVisibility() == VISIBLE) {
                setVisibility(INVISIBLE);
            }
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
        // The hide setting then overrides the size check outside edit mode, matching the
        // VISIBILITY event handler.
        if (SettingStore.getBooleanItem(SettingStore.hideMusicLrc) && !editMode) {
            setVisibility(INVISIBLE);
        } else if (currentHeight <= 0 || currentHeight >= AppUtils.spToPx(getContext(), currentInfo.getNorTextSize())) {
            setVisibility(VISIBLE);
        }
        runOnUiThread(new LrcViewTask(this, (byte) 0));
    }


    @Override
    public final void onProgressUpdate(long duration, long position) {
        // Only the position is forwarded, and the duration is not used here.
        runOnUiThread(new ProgressTask((byte) 2, position, this));
    }

    /* 重置到初始状态 */
    @Override
    public final void reset() {
        runOnUiThread(new LrcViewTask(this, (byte) 1));
    }


    // 设置编辑模式
    public void setEditMode(boolean isEditing) {
        editMode = isEditing;
    }

    /**
     * 公共方法：在UI线程设置歌词信息
     *
     * @param info 要设置的歌词信息
     */
    public void setLrcInfo(LrcInfo info) {
        runOnUiThread(new DelayedMessageTask(this, info, (byte) 14));
    }

    @Override
    public final void onTagChanged(String subtitle) {
        lrcController.setLyric(subtitle);
    }


    /*接收LrcInfo对象*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LrcInfo info) {
        final LrcInfo existing = currentInfo;
        // Infos for other tags, and infos equal to the current one, are ignored, so a repeated
        // sticky delivery does not reapply the same style.
        if (Objects.equals(existing.getTag(), info.getTag()) && !info.equals(existing)) {
            setLrcInfo(info);
        }
    }

    /**
     * 页面事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DayNightEvent event) {
        // Recomputes the light or dark values for the current mode. The event's content is not
        // read.
        applyLrcInfo();
        invalidate();
    }


}
