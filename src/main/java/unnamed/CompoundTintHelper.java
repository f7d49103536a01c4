/*
 * Serves one of two roles, chosen by the constructor. Built with no argument, it wraps a BaseCache
 * as a saved-state registry: providers are added by key, and restored bundles are handed out once
 * per key. Built with a TextView, it loads button drawable and tint attributes and reapplies a
 * stored tint list and mode to a compound button or checked text view drawable. The same fields
 * hold different types in each role, so methods from the other role fail with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public final class CompoundTintHelper
{
    /**
     * A BaseCache in the registry role, a CompoundButton or AppCompatCheckedTextView in the tint
     * role. Each method casts it to the type it needs.
     */
    public final Object view;
    /**
     * A Bundle of restored state in the registry role, a ColorStateList tint in the tint role.
     */
    public Parcelable savedState;
    public boolean restored;
    /**
     * Holds a PorterDuff.Mode, read only by the tint methods.
     */
    public Object tintMode;
    public boolean hasTint;
    /**
     * Gates whether the mode is applied in the tint role, and must be true before
     * consumeRestoredState will hand out state.
     */
    public boolean hasTintMode;

    {
        // Runs before either constructor body, so both roles start with no state and both flags
        // cleared.
        savedState = null;
        tintMode = null;
        hasTint = false;
        hasTintMode = false;
    }

    public CompoundTintHelper() {
        view = new BaseCache();
        restored = true;
    }

    public CompoundTintHelper(TextView view) {
        this.view = view;
    }

    /**
     * Returns the nested bundle stored under key and removes it, so each key is handed out at most
     * once. Example: with keys a and b saved, consuming a returns a's bundle and keeps b;
     * consuming b returns b's bundle and sets savedState to null; any later call returns null.
     * Without hasTintMode, requireState is called and, if it returns, the result is null.
     */
    public Bundle consumeRestoredState(String key) {
        if (!hasTintMode) {
            Preconditions.requireState("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
            return null;
        } else {
            Bundle state = (Bundle)savedState;
            if (state != null) {
                // An unknown key yields null, and the remove below is then a no-op.
                Bundle restoredState = state.getBundle(key);
                state = (Bundle)savedState;
                if (state != null) {
                    state.remove(key);
                }

                state = (Bundle)savedState;
                if (state != null && !state.isEmpty()) {
                    return restoredState;
                } else {
                    // Dropping the emptied bundle lets later calls return null at once without
                    // reading an empty bundle.
                    savedState = null;
                    return restoredState;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Does nothing without a button drawable or without either flag set.
     */
    public void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton)this.view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        if (buttonDrawable != null && (hasTint || hasTintMode)) {
            // mutate gives this button its own drawable state, so the tint is not shared with
            // other users of the same drawable.
            buttonDrawable = buttonDrawable.mutate();
            if (hasTint) {
                buttonDrawable.setTintList((ColorStateList)savedState);
            }

            if (hasTintMode) {
                buttonDrawable.setTintMode((PorterDuff.Mode)this.tintMode);
            }

            // Resyncs a stateful drawable with the button's current state, so the tint colour
            // matches checked or pressed state at once.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(compoundButton.getDrawableState());
            }

            compoundButton.setButtonDrawable(buttonDrawable);
        }

    }

    /**
     * Reads the compound button styleable. A loadable drawable at index 1 is used first, with
     * index 0 as fallback, then index 2 sets the tint list and index 3 the tint mode.
     */
    public void loadFromAttributes(AttributeSet attrs, int defaultStyle) {
        CompoundButton compoundButton = (CompoundButton)this.view;
        Context context = compoundButton.getContext();
        int[] iArray = StyleableIds2.attrsCompoundButton;
        MultipartBuilder multipartBuilder = MultipartBuilder.obtainStyledAttributes(defaultStyle, 0, context, attrs, iArray);
        TypedArray typedArray = (TypedArray)multipartBuilder.typedArray;
        ViewCompatUtils.saveAttributes(
                compoundButton,
                compoundButton.getContext(),
                iArray,
                attrs,
                (TypedArray)multipartBuilder.typedArray,
                defaultStyle
        );

        try {
            // Falls back to the second drawable attribute when the first is missing or cannot be loaded
            boolean buttonSet = false;
            if (typedArray.hasValue(1)) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(DrawableUtils.getDrawable(compoundButton.getContext(), resourceId));
                        buttonSet = true;
                    } catch (Resources.NotFoundException notFoundException) {
                    }
                }
            }

            // The fallback load is not guarded, so a NotFoundException here propagates after the
            // finally block recycles.
            if (!buttonSet && typedArray.hasValue(0)) {
                int resourceId = typedArray.getResourceId(0, 0);
                if (resourceId != 0) {
                    compoundButton.setButtonDrawable(DrawableUtils.getDrawable(compoundButton.getContext(), resourceId));
                }
            }

            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(multipartBuilder.getColorStateList(2));
            }

            if (typedArray.hasValue(3)) {
                // A missing value reads as -1, and parseTintMode gets null as its fallback for
                // unknown values.
                compoundButton.setButtonTintMode(
                        DrawableCompat.parseTintMode(typedArray.getInt(3, -1), null)
                );
            }
        } finally {
            // Recycling in finally releases the typed array even when a drawable load throws.
            multipartBuilder.recycle();
        }

    }

    /**
     * Adds the provider under key unless the key is already present. A duplicate keeps the first
     * provider and passes the not-registered check only if that stored value is null.
     */
    public void registerSavedState(String key, SavedStateProvider provider) {
        Object existing = ((BaseCache)this.view).find(key);
        Object oldValue;
        if (existing != null) {
            oldValue = ((KeyValueNode)existing).value;
        } else {
            KeyValueNode newEntry = new KeyValueNode(key, provider);
            BaseCache cache = (BaseCache)this.view;
            // New entries go at the tail of the doubly linked list, so entries keep insertion
            // order.
            ++cache.size;
            KeyValueNode tail = cache.tail;
            // An empty cache makes the new node both head and tail.
            if (tail == null) {
                cache.head = newEntry;
                cache.tail = newEntry;
            } else {
                tail.next = newEntry;
                newEntry.previous = tail;
                cache.tail = newEntry;
            }

            // A fresh entry has no previous value, so the check below passes.
            oldValue = null;
        }

        if (((SavedStateProvider)oldValue) != null) {
            Preconditions.checkNotRegistered("SavedStateProvider with the given key is already registered");
        }

    }

    /**
     * Mirrors applyButtonTint for the check mark drawable of a checked text view.
     */
    public void applyCheckMarkTint() {
        AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView)this.view;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (hasTint || hasTintMode)) {
            checkMarkDrawable = checkMarkDrawable.mutate();
            if (hasTint) {
                checkMarkDrawable.setTintList((ColorStateList)savedState);
            }

            if (hasTintMode) {
                checkMarkDrawable.setTintMode((PorterDuff.Mode)tintMode);
            }

            if (checkMarkDrawable.isStateful()) {
                checkMarkDrawable.setState(checkedTextView.getDrawableState());
            }

            checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
        }

    }
}
