/*
 * Holds two untyped slots whose meaning depends on a kind byte fixed at construction. Kind 27
 * compares and hashes two strings by value. Kind 29 collects key=value text entries for an owner
 * object. Kind 20 prints a tag for a lifecycle owner. Kind 15 pairs int keys with float fractions,
 * kind 22 resizes a FrameLayout through its margin params, and kind 11 wraps either an Animation
 * or an Animator. Methods cast the slots without checks, so each must be called only on a holder
 * whose slots hold the types that method expects.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Collections;
import androidx.lifecycle.LifecycleOwner;
import com.bumptech.glide.manager.RequestManagerRetriever;
import androidx.media3.common.FrameInfo;

public class TaggedHolder2 {
    /**
     * Set once in each constructor; equals, hashCode and toString branch on it.
     */
    public final byte kind;
    public Object primary;
    public Object secondary;

    public TaggedHolder2(byte kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedHolder2(byte kind, Object secondary, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaggedHolder2(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Appends to the list that the kind 29 constructor creates; String.valueOf turns a null value
     * into the text null, so addEntry("a", null) stores "a=null".
     */
    public void addEntry(String key, Object value) {
        ((ArrayList) this.primary).add(key + "=" + String.valueOf(value));
    }

    /**
     * Drops both references, including any map cached by getUnmodifiableView; kind is final and
     * stays as it was.
     */
    public void clear() {
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this.kind != 27) {
            return super.equals(other);
        }
        // Both sides must be kind 27, so a holder of another kind is never equal to a kind 27
        // holder, even with the same slots.
        if (!(other instanceof TaggedHolder2) || ((TaggedHolder2) other).kind != 27) {
            return false;
        }
        TaggedHolder2 that = (TaggedHolder2) other;
        // Null-aware comparison of each slot, so two kind 27 holders with both slots null are
        // equal.
        return (this.primary == null ? that.primary == null : this.primary.equals(that.primary))
                && (this.secondary == null ? that.secondary == null : this.secondary.equals(that.secondary));
    }

    @Override
    public int hashCode() {
        if (this.kind != 27) {
            return super.hashCode();
        }
        // Casts to String, so kind 27 slots must hold strings or null; the XOR stays consistent
        // with equals, e.g. ("a", null) hashes to "a".hashCode() ^ 0.
        String first = (String) this.primary;
        int firstHash = first == null ? 0 : first.hashCode();
        String second = (String) this.secondary;
        return firstHash ^ (second != null ? second.hashCode() : 0);
    }

    public void setHeightPx(float height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.primary;
        // Rounds to the nearest pixel, e.g. 12.5f becomes 13, then reassigns the params so the
        // FrameLayout lays out again with the new size.
        params.height = Math.round(height);
        ((FrameLayout) this.secondary).setLayoutParams(params);
    }

    public void setWidthPx(float width) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.primary;
        params.width = Math.round(width);
        ((FrameLayout) this.secondary).setLayoutParams(params);
    }

    /**
     * Builds the read-only copy on first call and caches it in secondary. The copy is taken only
     * once, so later changes to the HashMap in primary never appear in the returned map.
     * Synchronization means concurrent first calls build only one copy.
     */
    public synchronized Map getUnmodifiableView() {
        Map view = (Map) this.secondary;
        if (view == null) {
            view = Collections.unmodifiableMap(new HashMap((HashMap) this.primary));
            this.secondary = view;
        }
        return view;
    }

    @Override
    public String toString() {
        byte b = this.kind;
        // Kind 20 names the owner, kind 27 prints both strings, kind 29 joins its entries; any
        // other kind uses Object.toString.
        if (b != 20) {
            if (b != 27) {
                if (b != 29) {
                    return super.toString();
                }
                // Kind 29 prints the owner's simple class name followed by the entries in
                // insertion order, e.g. entries "a=1" and "b=2" give Name{a=1, b=2}.
                StringBuilder settingsStringBuilder = new StringBuilder(100);
                settingsStringBuilder.append(this.secondary.getClass().getSimpleName()).append('{');
                ArrayList settingsEntries = (ArrayList) this.primary;
                int settingsSize = settingsEntries.size();
                for (int i = 0; i < settingsSize; i++) {
                    settingsStringBuilder.append((String) settingsEntries.get(i));
                    // The separator goes only between entries, so an empty list prints Name{}.
                    if (i < settingsSize - 1) {
                        settingsStringBuilder.append(", ");
                    }
                }
                return settingsStringBuilder.append('}').toString();
            }
            // Null strings print as the text null.
            return "Pair{" + ((String) this.primary) + " " + ((String) this.secondary) + "}";
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        // The identity hash in hex tells instances apart.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LifecycleOwner owner = (LifecycleOwner) this.primary;
        // Appends a short class tag for the owner to sb.
        androidx.core.util.DebugUtils.buildShortClassTag(owner, sb);
        sb.append("}}");
        return sb.toString();
    }

    /**
     * The Animation goes in primary and secondary stays null; the Animator constructor below does
     * the reverse, so for a non-null argument exactly one slot is set.
     */
    public TaggedHolder2(Animation viewToAnimate) {
        this.kind = 11;
        this.primary = viewToAnimate;
        this.secondary = null;
    }

    public TaggedHolder2(Animator viewToAnimate) {
        this.kind = 11;
        this.primary = null;
        this.secondary = viewToAnimate;
    }

    /**
     * Copies element i of options into the int array and element i of values into the float array;
     * values must be at least as long as options, and a null element fails on unboxing.
     */
    public TaggedHolder2(ArrayList options, ArrayList values) {
        this.kind = 15;
        int valuesSize = options.size();
        this.primary = new int[valuesSize];
        this.secondary = new float[valuesSize];
        for (int i = 0; i < valuesSize; i++) {
            ((int[]) this.primary)[i] = ((Integer) options.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) values.get(i)).floatValue();
        }
    }

    /**
     * The two keys sit at fractions 0 and 1; the three-key form below puts its middle key at 0.5.
     */
    public TaggedHolder2(int keyframe, int keyframe2) {
        this.kind = 15;
        this.primary = new int[]{keyframe, keyframe2};
        float[] fractionsBetweenColors = {0.0f, 1.0f};
        this.secondary = fractionsBetweenColors;
    }

    public TaggedHolder2(int keyframe, int keyframe2, int keyframe3) {
        this.kind = 15;
        this.primary = new int[]{keyframe, keyframe2, keyframe3};
        float[] fractionsBetweenColors = {0.0f, 0.5f, 1.0f};
        this.secondary = fractionsBetweenColors;
    }

    public TaggedHolder2(Object owner) {
        this.kind = 29;
        this.secondary = owner;
        this.primary = new ArrayList();
    }

    /**
     * Keeps the view's own params object, so setHeightPx and setWidthPx change it in place; the
     * cast requires the view's params to be MarginLayoutParams or a subclass.
     */
    public TaggedHolder2(FrameLayout view) {
        this.kind = 22;
        this.secondary = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams absParams = (ViewGroup.MarginLayoutParams) params;
        this.primary = absParams;
        // Gravity is set only when the params belong to a LinearLayout; other margin params keep
        // their gravity settings.
        if (absParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) absParams).gravity = 8388611;
        }
    }
}
