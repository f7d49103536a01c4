/*
 * Drives the lyric change animation of a SingleLrcView. setLyric swaps in the new text, remeasures
 * per-character widths for both the new and the previous lyric, and pairs characters found in both
 * so they can move from old to new positions; it then restarts the slide animator, or just redraws
 * when the view is not shown. The global layout listener records the first line's start edge once
 * a layout exists. Both animators report progress back through listener objects created with this
 * instance.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixveza.widget.lview.music.SingleLrcView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public final class LrcTextAnimator implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SingleLrcView view;

    /**
     * Width of each character of text, in order, measured with paint; refilled by measure.
     */
    public final ArrayList charWidths = new ArrayList();
    /**
     * Same as charWidths but for oldText, measured with oldPaint.
     */
    public final ArrayList oldCharWidths = new ArrayList();
    /**
     * LrcWord pairs linking a character index in oldText to a matching index in text; old
     * characters with no match get no entry.
     */
    public final ArrayList charDiffs = new ArrayList();

    public CharSequence oldText;
    public CharSequence text;

    public float lineOffset = 0f;
    public float scrollOffset = 0f;
    public float anchorOffset = 0f;

    public float alpha;

    public float textSize;

    public final TextPaint paint;
    public final TextPaint oldPaint;

    public final ValueAnimator slideAnimator;
    public final ValueAnimator fadeAnimator;
    /**
     * Slide length in ms: 300 plus 15 for each character after the first, so a 5-character line
     * gives 300 + 4 * 15 = 360, and empty text counts as one character, giving 300.
     */
    public long duration;
    public float progress = 0f;

    public boolean ready = false;

    public LrcTextAnimator(SingleLrcView view) {
        this.view = view;
        oldText = "";
        text = view.getText();
        alpha = 1f;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // oldPaint starts as a copy of paint; measure resets its size, color and typeface on every
        // call.
        oldPaint = new TextPaint(paint);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The layout may not exist yet, so the line offset waits for onGlobalLayout; measuring now
        // fills the width lists before the first setLyric.
        measure();

        slideAnimator = new ValueAnimator();
        slideAnimator.setInterpolator(Interpolators.ACCELERATE_DECELERATE);
        slideAnimator.addListener(new AnimatorCallback(this, (byte) 14));
        slideAnimator.addUpdateListener(new ViewValueAnimatorListener(this, (byte) 0));

        fadeAnimator = new ValueAnimator();
        fadeAnimator.setInterpolator(Interpolators.ACCELERATE_DECELERATE);
        fadeAnimator.addUpdateListener(new ViewValueAnimatorListener(this, (byte) 1));

        int length = text.length();
        if (length <= 0) {
            length = 1;
        }
        duration = (long) (300 + (length - 1) * 15f);
    }

    /**
     * Copies text size, color and typeface from the view into both paints and refills both width
     * lists; oldPaint gets the same size as paint, so old and new widths are measured alike.
     */
    public final void measure() {
        final SingleLrcView v = view;
        textSize = v.getTextSize();
        TextPaint p = paint;
        p.setTextSize(textSize);
        p.setColor(v.getCurrentTextColor());
        p.setTypeface(v.getTypeface());
        ArrayList list = charWidths;
        list.clear();
        for (int i = 0; i < text.length(); i++) {
            list.add(p.measureText(String.valueOf(text.charAt(i))));
        }
        float oldSize = textSize;
        p = oldPaint;
        p.setTextSize(oldSize);
        p.setColor(v.getCurrentTextColor());
        p.setTypeface(v.getTypeface());
        list = oldCharWidths;
        list.clear();
        for (int i = 0; i < oldText.length(); i++) {
            list.add(p.measureText(String.valueOf(oldText.charAt(i))));
        }
    }

    public final void setLyric(CharSequence str) {
        final SingleLrcView v = view;
        v.setText(str);
        // Order matters: oldText must take the previous text before measure runs, or the old
        // widths would belong to the wrong line.
        oldText = text;
        text = str;
        measure();
        charDiffs.clear();
        CharSequence oldText = this.oldText;
        CharSequence newText = text;
        ArrayList<LrcWord> diffs = new ArrayList<>();
        // Holds indexes of the new text already paired, so each new character is matched at most
        // once. Example: old "abca" and new "aab": old 0 pairs with new 0, old 1 with new 2, 'c'
        // finds nothing, and old 3 takes new 1 because 0 is taken.
        Collection modifiedIndexes = new HashSet();
        // pair each old character with the first unused matching character of the new text
        for (int i = 0; i < oldText.length(); i++) {
            char c = oldText.charAt(i);
            for (int j = 0; j < newText.length(); j++) {
                if (modifiedIndexes.contains(j)) {
                    continue;
                }
                if (c == newText.charAt(j)) {
                    modifiedIndexes.add(j);
                    LrcWord w = new LrcWord();
                    w.sourceIndex = i;
                    w.targetIndex = j;
                    diffs.add(w);
                    break;
                }
            }
        }
        charDiffs.addAll(diffs);
        // A hidden view skips the animation: full alpha and a redraw show the new text at once.
        if (!v.isShown()) {
            alpha = 1f;
            v.invalidate();
            return;
        }
        int length = text.length();
        if (length <= 0) {
            length = 1;
        }
        duration = (long) (300 + (length - 1) * 15f);
        ValueAnimator animator = slideAnimator;
        // Cancel first so a lyric arriving mid-slide restarts from 0 with the new duration.
        animator.cancel();
        animator.setFloatValues(0f, 1f);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onGlobalLayout() {
        final SingleLrcView v = view;
        // Waits until the view has a layout, then unregisters so this runs once; any exception
        // while reading the layout is swallowed and leaves the offsets unchanged.
        try {
            if (v.getLayout() != null) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                textSize = v.getTextSize();
                lineOffset = 0f;
                if (v.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                    lineOffset = v.getLayout().getLineLeft(0);
                } else {
                    lineOffset = v.getLayout().getLineRight(0);
                }
                anchorOffset = 0f;
            }
        } catch (Exception ignored) {
        }
    }
}
