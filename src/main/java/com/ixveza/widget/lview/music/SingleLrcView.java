/*
 * Shows lyrics one line at a time as a single-line, end-ellipsized text view. Its style comes from
 * an LrcInfo keyed by the view's tag. Incoming lyric lines go to a line controller, and progress
 * updates and restyling are moved onto the main thread. Style changes arrive as sticky event-bus
 * messages and are filtered by tag, so several views can share the bus. When an animator exists,
 * onDraw replaces normal text drawing with a per-character transition from the old string to the
 * new one, driven by the animator's alpha, widths and character diff.
 */
package com.ixveza.widget.lview.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixveza.R;
import com.ixveza.utils.enums.MemoryLevel;
import com.ixveza.widget3.enums.LrcViewType;
import com.ixveza.widget3.model.LrcInfo;

import java.util.Objects;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LrcTextAnimator;
import unnamed.LrcListener;
import unnamed.Gravity2;
import unnamed.LrcLineController;
import unnamed.CardView2;
import unnamed.ProgressTask;
import unnamed.ViewStateKind;
import unnamed.AppUtils;
import unnamed.LongClickHandler;
import unnamed.LrcStyleHost;
import unnamed.LrcViewUpdater;
import unnamed.DayNightEvent;
import unnamed.StyleableAttrs2;
import unnamed.SettingStore;
import unnamed.UiTaskRunnable;
import unnamed.ThemeUtils;
import unnamed.EventBusManager;
import unnamed.LrcViewInterface;
import unnamed.LrcWord;
import org.greenrobot.eventbus.Subscribe;

/**
 * Single-line lyric view.
 */
public class SingleLrcView extends AppCompatTextView implements LrcViewInterface, LrcListener, CardView2, LrcStyleHost {
    public static final int DEFAULT_LINE_INDEX = 0;

    /**
     * The live style: it is copied into with set(), persisted with save(), and read by every
     * styling path; the tag it carries also filters incoming LrcInfo events.
     */
    public final LrcInfo currentInfo;
    /**
     * The fallback style: the XML-attribute values, or the object passed to the three-argument
     * constructor; resetToDefault copies it back into currentInfo.
     */
    public final LrcInfo defaultInfo;
    public LrcLineController lineController = new LrcLineController(this);
    // No animated renderer on low-memory devices
    public LrcTextAnimator renderer = MemoryLevel.isLowMemory() ? null : new LrcTextAnimator(this);

    public int scrollOffset;

    @Override
    public final void onTagChanged(String line) {
        // After release() the controller is null, so lines that arrive later are dropped instead
        // of failing.
        LrcLineController controller = lineController;
        if (controller != null) {
            controller.setLyric(line);
        }
    }


    @Override
    public final void onProgressUpdate(long duration, long position) {
        // The duration argument is unused; only the position is passed on, and the task runs
        // inline on the main thread or is posted there.
        runOnMainThread(new ProgressTask((byte) 3, position, this));
    }

    public SingleLrcView(Context context) throws Exception {
        this(context, null);
    }

    /**
     * Takes both infos as given references and reads no XML, so it adds no long-click listener and
     * loads no saved style for the tag.
     */
    public SingleLrcView(Context context, LrcInfo currentLrcInfo, LrcInfo defaultLrcInfo) {
        super(context);
        currentInfo = currentLrcInfo;
        defaultInfo = defaultLrcInfo;
        applyStyle();
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public SingleLrcView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public SingleLrcView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        Object tag = getTag();
        // A non-string or missing tag falls back to "default", so every such view shares one
        // stored style and receives the same LrcInfo events.
        String tagStr = tag instanceof String ? (String) tag : "default";
        currentInfo = new LrcInfo(tagStr, LrcViewType.SINGLE_LRC_VIEW);
        defaultInfo = new LrcInfo(tagStr, LrcViewType.SINGLE_LRC_VIEW);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs2.LRC_VIEW_ATTRS);
        try {
            float textSizeDefault = getResources().getDimension(R.dimen.lrc_text_size);
            // 加载歌词默认配置
            float textSize = ta.getDimension(0, textSizeDefault);
            // Transparent is only a placeholder; if attribute 5 is absent, both colors are
            // replaced just below.
            int curTextLightColor = ta.getColor(5, Color.TRANSPARENT);
            int curTextDarkColor = ta.getColor(14, Color.TRANSPARENT);
            // Without a light color, the current text color is used for both modes
            if (!ta.hasValue(5)) {
                curTextLightColor = ta.getColor(2, context.getColor(R.color.lrc_current_text_color));
                curTextDarkColor = curTextLightColor;
            }
            boolean disableLongClick = ta.getBoolean(13, false);
            String fontName = ta.getString(3);
            int fontStyle = ta.getInt(1, Typeface.NORMAL);
            // Bold is recorded only for the exact pair serif font name plus BOLD style; any other
            // font or style gives false.
            boolean isBold = Objects.equals(fontName, "serif") && fontStyle == Typeface.BOLD;

            // Default colors
            if (!ThemeUtils.isDarkMode() && curTextLightColor == mContext.getColor(R.color.te_white)
                    || ThemeUtils.isDarkMode() && curTextLightColor == mContext.getColor(R.color.te_white_dark)) {
                // A light color equal to the theme's white is widened to the white/white-dark
                // pair, so a later day/night switch swaps between the two shades instead of
                // keeping one.
                curTextLightColor = mContext.getColor(R.color.te_white);
                curTextDarkColor = mContext.getColor(R.color.te_white_dark);
            }

            if (!ThemeUtils.isDarkMode() && curTextLightColor == mContext.getColor(R.color.te_white)
                    || ThemeUtils.isDarkMode() && curTextLightColor == mContext.getColor(R.color.te_white_dark)) {
                curTextLightColor = mContext.getColor(R.color.te_white);
                curTextDarkColor = mContext.getColor(R.color.te_white_dark);
            }
            // The text size is stored in sp and rounded, e.g. 42px at density 3 gives 14sp; colors
            // are stored as hex strings, because applyStyle parses them back with
            // Color.parseColor.
            defaultInfo.setCurTextLightColor(AppUtils.toHexColor(curTextLightColor))
                    .setCurTextDarkColor(AppUtils.toHexColor(curTextDarkColor))
                    .setCurTextSize(Math.round(AppUtils.pxToSpSafe(mContext, textSize)))
                    .setBold(isBold);
            if (!disableLongClick) {
                this.setOnLongClickListener(new LongClickHandler(this, (byte) 7));
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a color or dimension lookup
            // throws.
            ta.recycle();
        }
        // A style saved for this tag wins; only when none exists are the attribute defaults copied
        // in.
        currentInfo.set(Objects.requireNonNullElse(LrcInfo.getLrcInfo(currentInfo.getTag()), defaultInfo));
        applyStyle();
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }


    @Override
    public final void setActive(boolean isPlaying) { /* ignore */ }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The hide setting is checked again on each size change, using the same rule as the
        // VISIBILITY event handler.
        if (SettingStore.getBooleanItem(SettingStore.hideMusicLrc)) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBind(Object data) { /* ignore */ }

    public final void runOnMainThread(Runnable task) {
        // On the main thread the task runs synchronously, so callers there see its effect at once;
        // elsewhere it is queued on this view's message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    public final void applyInfo(LrcInfo lrcInfo) {
        // The typeface is rebuilt only when the bold flag actually changes, which avoids needless
        // relayouts.
        boolean isBold = lrcInfo.isBold() != currentInfo.isBold();
        if (isBold) {
            Typeface typeface = lrcInfo.isBold() ? Typeface.create("serif", Typeface.BOLD) : Typeface.create("", Typeface.NORMAL);
            setTypeface(typeface);
        }
        currentInfo.set(lrcInfo);
        currentInfo.save();

        // super.setTextColor skips the overriding setter's updateText, so the text is re-rendered
        // once, on the next line, after both color and size are set.
        super.setTextColor(Color.parseColor(ThemeUtils.isDarkMode() ? currentInfo.getCurTextDarkColor() : currentInfo.getCurTextLightColor()));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, currentInfo.getCurTextSize());
        updateText(getText());
    }

    public final void applyStyle() {
        boolean isDarkMode = ThemeUtils.isDarkMode();
        String colorStr = isDarkMode ? currentInfo.getCurTextDarkColor() : currentInfo.getCurTextLightColor();
        this.setTextColor(Color.parseColor(colorStr));
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentInfo.getCurTextSize());
        Typeface typeface = currentInfo.isBold() ? Typeface.create("serif", Typeface.BOLD) : Typeface.create("", Typeface.NORMAL);
        this.setTypeface(typeface);
    }

    public final void updateText(CharSequence text) {
        LrcTextAnimator animator = this.renderer;
        // Without an animator, or while the view is not VISIBLE, text is set directly with no
        // transition; otherwise the change is handed to the animator through its view's queue.
        if (getVisibility() != View.VISIBLE || animator == null) {
            this.setText(text);
        } else {
            animator.view.post(new UiTaskRunnable(animator, text, (byte) 7));
        }
    }

    @Override
    public final void resetToDefault() {
        // The defaults are copied first, so the runtime style and the registered info both reflect
        // the reset values.
        currentInfo.set(defaultInfo);
        currentInfo.rest();
        applyRuntimeStyle(defaultInfo);
        AppUtils.registerSticky(defaultInfo);
    }

    @Override
    public final void saveInfo(LrcInfo lrcInfo) {
        // The style is applied through the main-thread path, then currentInfo is saved and the
        // info is passed to AppUtils.registerSticky.
        applyRuntimeStyle(lrcInfo);
        currentInfo.save();
        AppUtils.registerSticky(lrcInfo);
    }

    @Override
    public final void reset() {
        runOnMainThread(new LrcViewUpdater(this, (byte) 0));
    }

    @Override
    public final void refreshLayout() {
        runOnMainThread(new LrcViewUpdater(this, (byte) 1));
    }

    @Override
    public LrcInfo getLrcInfo() {
        return currentInfo;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Each color change re-renders the current text through updateText, so an active animator
        // picks up the new color as well.
        updateText(getText());
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers with both buses; the matching unregisters in onDetachedFromWindow must stay
        // paired with these calls.
        EventBusManager.getInstance().register(this);
        AppUtils.registerEventBus(this);
        // Shows the empty-lyrics placeholder until the first real line arrives.
        updateText(getContext().getString(R.string.lrc_view_empty));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
        AppUtils.unregisterEventBus(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // When the animator is null (low memory or after release) the platform TextView drawing is
        // used instead.
        if (renderer != null) {
            ArrayList<LrcWord> diffList = renderer.charDiffs;
            ArrayList<Float> oldWidthList = renderer.oldCharWidths;
            ArrayList<Float> widthList = renderer.charWidths;
            Paint oldPaint = renderer.oldPaint;
            Paint paint = renderer.paint;
            SingleLrcView tv = renderer.view;

            // While not shown, the new text is painted at full alpha and size, each character
            // centred in its measured slot, so no transition state is drawn.
            if (!tv.isShown()) {
                // If not visible, draw static text
                float startX = 0;
                if (tv.getLayout() != null) {
                    startX = tv.getLayout().getLineLeft(0);
                }
                float y = tv.getBaseline();
                float curX = startX - renderer.anchorOffset;

                // widthList must have at least as many entries as the text has characters, or
                // get(index) throws.
                for (int index = 0; index < renderer.text.length(); index++) {
                    paint.setAlpha(255);
                    paint.setTextSize(renderer.textSize);
                    float w = paint.measureText("" + renderer.text.charAt(index));
                    canvas.drawText("" + renderer.text.charAt(index), 0, 1, curX + (widthList.get(index) - w) / 2, y, paint);
                    curX += widthList.get(index);
                }
                return;
            }

            float startX = 0;
            if (tv.getLayout() != null) {
                startX = tv.getLayout().getLineLeft(0);
            }
            float y = tv.getBaseline();
            float curX;

            // Old string start X
            curX = renderer.lineOffset - renderer.anchorOffset;

            // New string start X
            float newX = startX - renderer.anchorOffset;

            // One pass covers the longer string; each cursor advances by its own slot width
            // whether or not a glyph is drawn, so the slots stay aligned.
            int length = Math.max(renderer.text.length(), renderer.oldText.length());
            for (int index = 0; index < length; index++) {
                // --- Draw Old Text Part ---
                if (index < renderer.oldText.length()) { // to prevent index out of range
                    // Calculate new index
                    int newIndex = -1;
                    // Linear search of the diff for the old index; if none is found, -1 marks the
                    // character as deleted.
                    for (LrcWord word : diffList) {
                        if (word.sourceIndex == index) {
                            newIndex = word.targetIndex;
                            break;
                        }
                    }

                    if (newIndex != -1) { // Persistent chars: move them to the right position in the new string
                        oldPaint.setTextSize(renderer.textSize);
                        oldPaint.setAlpha(255);

                        // Doubling alpha makes kept characters finish moving halfway through the
                        // animation, e.g. alpha 0.3 gives factor 0.6 and alpha 0.5 or more gives
                        // 1.
                        float factor = renderer.alpha * 2;
                        if (factor > 1) factor = 1;

                        // Position in the old string
                        float fromX = renderer.lineOffset;
                        // Position in the new string
                        float toX = startX;
                        // Target and source x are sums of the slot widths before the character in
                        // the new and old strings.
                        for (int j = 0; j < newIndex; j++) {
                            toX += widthList.get(j);
                        }
                        for (int i = 0; i < index; i++) {
                            fromX += oldWidthList.get(i);
                        }
                        // Gravity2.lerp combines the old and new positions using the factor.
                        float posX = Gravity2.lerp(toX, fromX, factor, fromX);
                        canvas.drawText("" + renderer.oldText.charAt(index), 0, 1,
                                posX - renderer.anchorOffset, y, oldPaint);
                    } else { // Deleted: fade out / scale down
                        // Deleted characters shrink and fade together, e.g. alpha 0.25 gives alpha
                        // 191 and 75% size, centred in their old slot.
                        oldPaint.setAlpha((int) ((1 - renderer.alpha) * 255));
                        oldPaint.setTextSize(renderer.textSize * (1 - renderer.alpha));

                        float w = oldPaint.measureText("" + renderer.oldText.charAt(index));
                        canvas.drawText("" + renderer.oldText.charAt(index), 0, 1,
                                curX + (oldWidthList.get(index) - w) / 2, y, oldPaint);
                    }
                    curX += oldWidthList.get(index);
                }

                // --- Draw New Text Part ---
                if (index < renderer.text.length()) {
                    // Check whether it is a new char or a persistent char
                    boolean isNew = true;
                    // A new index that appears as a diff target is a kept character, already drawn
                    // by the old-text branch, so it is skipped here.
                    for (LrcWord word : diffList) {
                        if (word.targetIndex == index) {
                            isNew = false; // if exists， this is a persistent char
                            break;
                        }
                    }

                    if (isNew) { // Newly added: fade in / scale up
                        float fadeFactor = renderer.alpha;
                        float totalTime = fadeFactor * renderer.duration;
                        // Each new character starts 15 duration units after the one before it,
                        // since 300/20 = 15.
                        float charStartTime = index * 300f / 20f;
                        float charRelativeTime = totalTime - charStartTime;

                        float speedScale = 0.85f;
                        // Alpha grows at 0.85 per unit and size reaches full at 300 units; e.g.
                        // alpha 0.5 with duration 600 gives total 300, and index 4 then has
                        // relative 240, alpha 204 and size 0.8 times the text size.
                        int charAlpha = (int) (speedScale * charRelativeTime);
                        // Clamping to 0..255 keeps characters that have not started yet invisible
                        // and caps ones that are already finished.
                        charAlpha = Math.min(charAlpha, 255);
                        charAlpha = Math.max(charAlpha, 0);

                        float charTextSize = renderer.textSize / 300f * charRelativeTime;
                        charTextSize = Math.min(charTextSize, renderer.textSize);
                        charTextSize = Math.max(charTextSize, 0);

                        paint.setAlpha(charAlpha);
                        paint.setTextSize(charTextSize);
                        float charWidth = paint.measureText("" + renderer.text.charAt(index));

                        canvas.drawText("" + renderer.text.charAt(index), 0, 1,
                                newX + (widthList.get(index) - charWidth) / 2, y, paint);
                    }
                    newX += widthList.get(index);
                }
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public final void onSourceChanged(String newText) {
    }

    @Override
    public final void onTrackChanged(String originalText, String translatedText) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DayNightEvent event) {
        boolean isDarkMode = ThemeUtils.isDarkMode();
        String colorStr = isDarkMode ? currentInfo.getCurTextDarkColor() : currentInfo.getCurTextLightColor();
        setTextColor(Color.parseColor(colorStr));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewStateKind kind) {
        switch (kind) {
            case VISIBILITY:
                if (SettingStore.getBooleanItem(SettingStore.hideMusicLrc)) {
                    this.setVisibility(View.INVISIBLE);
                } else {
                    this.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LrcInfo lrcInfo) {

        // Info for another tag belongs to a different view and is ignored.
        if (!Objects.equals(currentInfo.getTag(), lrcInfo.getTag())) {
            return;
        }
        // Equal info is skipped, so a repeated sticky delivery does not restyle the view again.
        if (!lrcInfo.equals(currentInfo)) {
            applyRuntimeStyle(lrcInfo);
        }
    }

    private void applyRuntimeStyle(LrcInfo lrcInfo) {
        runOnMainThread(new UiTaskRunnable(this, lrcInfo, (byte) 11));
    }

    @Override
    public final void release() {
        // After release, drawing, text updates and incoming lines all fall back to their
        // non-animated or no-op paths.
        this.renderer = null;
        this.lineController = null;
    }

}
