/*
 * Drives a TextView's compound drawables and text colors from styled attributes. It keeps one
 * drawable per state (normal, pressed, disabled, selected, checked) for the start, end, top and
 * bottom slots and for a single gravity drawable. The constructor reads the attributes and calls
 * applyStateColors, which picks the set for the view's current state, builds the text
 * ColorStateList and calls updateDrawableBounds to size and install the drawables. The other state
 * methods and onTouchEvent only swap the current drawables and reinstall them the same way. If any
 * gravity drawable is defined, it alone is shown. onGlobalLayout records the base padding that
 * applyCenteredPadding enlarges to center the content.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public class CompoundDrawableHelper extends BaseTextHelper implements TouchStateHandler {
    /**
     * The drawables currently shown. Every state method overwrites these and then calls
     * updateDrawableBounds to put them on the view.
     */
    public Drawable drawableGravity = null;
    public Drawable drawableStart = null;
    public Drawable drawableTop = null;
    public Drawable drawableBottom = null;
    public Drawable drawableEnd = null;
    /**
     * A state color of 0 means unset, and applyStateColors replaces it with textColor.
     */
    public int textColor = 0;
    public int focusedColor = 0;
    public int disabledColor = 0;
    public int selectedColor = 0;
    public int checkedColor = 0;
    /**
     * Six state specs for the text ColorStateList, filled by applyStateColors in the same order as
     * the colors array built there.
     */
    public final int[][] stateLists = new int[6][];
    /**
     * Base padding taken from the view by onGlobalLayout; applyCenteredPadding adds its computed
     * offsets on top of these.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public boolean paddingAdjustEnabled = false;
    /**
     * Keys of the padding last applied by the gravity branch and the side-drawable branch of
     * applyCenteredPadding; when the new key equals the stored one, setPadding is skipped.
     */
    public String lastPaddingKey;
    public String lastPaddingKeyAlt;
    /**
     * Padding last set by setAdjustedPadding, so onGlobalLayout can tell its own adjustment apart
     * from padding set elsewhere.
     */
    private int[] lastAppliedPadding;
    public Drawable normalStartDrawable;
    public Drawable pressedStartDrawable;
    public Drawable disabledStartDrawable;
    public Drawable selectedStartDrawable;
    public Drawable checkedStartDrawable;
    public Drawable normalEndDrawable;
    public Drawable pressedEndDrawable;
    public Drawable disabledEndDrawable;
    public Drawable selectedEndDrawable;
    public Drawable checkedEndDrawable;
    public Drawable normalTopDrawable;
    public Drawable pressedTopDrawable;
    public Drawable disabledTopDrawable;
    public Drawable selectedTopDrawable;
    public Drawable checkedTopDrawable;
    public Drawable normalBottomDrawable;
    public Drawable pressedBottomDrawable;
    public Drawable disabledBottomDrawable;
    public Drawable selectedBottomDrawable;
    public Drawable checkedBottomDrawable;
    public Drawable normalGravityDrawable;
    public Drawable pressedGravityDrawable;
    public Drawable disabledGravityDrawable;
    public Drawable selectedGravityDrawable;
    public Drawable checkedGravityDrawable;
    /**
     * Pixel sizes per slot. A slot whose width and height are both 0 takes the intrinsic size of
     * the first drawable updateDrawableBounds finds there.
     */
    public int startWidth;
    public int startHeight;
    public int endWidth;
    public int endHeight;
    public int topWidth;
    public int topHeight;
    public int bottomWidth;
    public int bottomHeight;
    public int gravityWidth;
    public int gravityHeight;
    /**
     * Side for the gravity drawable: 1 start, 2 top, 3 end, 4 bottom, defaulting to 1.
     * updateDrawableBounds swaps 1 and 3 to the other side in an RTL locale.
     */
    public int gravity;
    /**
     * Asset path of a typeface; when it is not empty, applyStateColors loads it with
     * Typeface.createFromAsset.
     */
    public String fontPath;

    public CompoundDrawableHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        // Without a context or attributes, nothing is read. All drawables stay null and every
        // color stays 0, and applyStateColors still runs with those defaults.
        if (context == null || attrs == null) {
            applyStateColors();
            return;
        }
        // The numbers passed below are indices into the Styleables.DRAWABLE_TEXT_VIEW attribute
        // array.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.DRAWABLE_TEXT_VIEW);
        this.normalStartDrawable = ta.getDrawable(45);
        this.pressedStartDrawable = ta.getDrawable(49);
        this.disabledStartDrawable = ta.getDrawable(62);
        this.selectedStartDrawable = ta.getDrawable(53);
        this.checkedStartDrawable = ta.getDrawable(35);
        this.normalEndDrawable = ta.getDrawable(46);
        this.pressedEndDrawable = ta.getDrawable(50);
        this.disabledEndDrawable = ta.getDrawable(63);
        this.selectedEndDrawable = ta.getDrawable(54);
        this.checkedEndDrawable = ta.getDrawable(36);
        this.normalTopDrawable = ta.getDrawable(47);
        this.pressedTopDrawable = ta.getDrawable(51);
        this.disabledTopDrawable = ta.getDrawable(64);
        this.selectedTopDrawable = ta.getDrawable(55);
        this.checkedTopDrawable = ta.getDrawable(37);
        this.normalBottomDrawable = ta.getDrawable(44);
        this.pressedBottomDrawable = ta.getDrawable(48);
        this.disabledBottomDrawable = ta.getDrawable(61);
        this.selectedBottomDrawable = ta.getDrawable(52);
        this.checkedBottomDrawable = ta.getDrawable(34);
        Drawable drawableStart = ta.getDrawable(2);
        Drawable drawableEnd = ta.getDrawable(3);
        Drawable drawableTop = ta.getDrawable(0);
        Drawable drawableBottom = ta.getDrawable(1);
        Drawable drawableLeft = ta.getDrawable(4);
        Drawable drawableRight = ta.getDrawable(5);
        this.normalGravityDrawable = ta.getDrawable(57);
        this.pressedGravityDrawable = ta.getDrawable(58);
        this.disabledGravityDrawable = ta.getDrawable(60);
        this.selectedGravityDrawable = ta.getDrawable(59);
        this.checkedGravityDrawable = ta.getDrawable(56);
        // Plain left and right attributes are mapped by layout direction. In an RTL locale right
        // becomes start and left becomes end; otherwise left is start and right is end. A side
        // that is not given leaves the start or end attribute in place.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            if (drawableRight != null) {
                drawableStart = drawableRight;
            }
            if (drawableLeft != null) {
                drawableEnd = drawableLeft;
            }
        } else {
            if (drawableLeft != null) {
                drawableStart = drawableLeft;
            }
            if (drawableRight != null) {
                drawableEnd = drawableRight;
            }
        }
        // A resolved generic drawable overrides the state-specific normal attribute for the same
        // slot.
        if (drawableStart != null) {
            this.normalStartDrawable = drawableStart;
        }
        if (drawableEnd != null) {
            this.normalEndDrawable = drawableEnd;
        }
        if (drawableTop != null) {
            this.normalTopDrawable = drawableTop;
        }
        if (drawableBottom != null) {
            this.normalBottomDrawable = drawableBottom;
        }
        this.startWidth = ta.getDimensionPixelSize(67, 0);
        this.startHeight = ta.getDimensionPixelSize(41, 0);
        this.endWidth = ta.getDimensionPixelSize(68, 0);
        this.endHeight = ta.getDimensionPixelSize(42, 0);
        this.bottomWidth = ta.getDimensionPixelSize(66, 0);
        this.bottomHeight = ta.getDimensionPixelSize(40, 0);
        this.topWidth = ta.getDimensionPixelSize(69, 0);
        this.topHeight = ta.getDimensionPixelSize(43, 0);
        this.gravityWidth = ta.getDimensionPixelSize(65, 0);
        this.gravityHeight = ta.getDimensionPixelSize(39, 0);
        this.gravity = ta.getInt(38, 1);
        // If no text color is given, the view's current text color is used, so the ColorStateList
        // built later keeps it for the enabled state.
        this.textColor = ta.getColor(80, ((TextView) this.hostView).getCurrentTextColor());
        this.focusedColor = ta.getColor(81, 0);
        this.disabledColor = ta.getColor(83, 0);
        this.selectedColor = ta.getColor(82, 0);
        this.checkedColor = ta.getColor(79, 0);
        this.paddingAdjustEnabled = ta.getBoolean(70, false);
        this.fontPath = ta.getString(84);
        // The TypedArray is recycled before applyStateColors and must not be read after this line.
        ta.recycle();
        applyStateColors();
    }

    /**
     * When isSelected is true, each slot takes its selected drawable if one exists, otherwise its
     * normal one. A disabled view returns at once, so whatever it shows stays.
     */
    public final void applyStateDrawables(boolean isSelected) {
        if (!((TextView) this.hostView).isEnabled()) {
            return;
        }
        this.drawableStart = (isSelected && this.selectedStartDrawable != null) ? this.selectedStartDrawable : this.normalStartDrawable;
        this.drawableEnd = (isSelected && this.selectedEndDrawable != null) ? this.selectedEndDrawable : this.normalEndDrawable;
        this.drawableTop = (isSelected && this.selectedTopDrawable != null) ? this.selectedTopDrawable : this.normalTopDrawable;
        this.drawableBottom = (isSelected && this.selectedBottomDrawable != null) ? this.selectedBottomDrawable : this.normalBottomDrawable;
        this.drawableGravity = (isSelected && this.selectedGravityDrawable != null) ? this.selectedGravityDrawable : this.normalGravityDrawable;
        updateDrawableBounds();
    }

    /**
     * Centers the content by measuring text plus drawables through ViewTextLogHelper, splitting
     * the leftover width and height evenly, and adding half to each side of the base padding. It
     * does nothing unless paddingAdjustEnabled is set and the view has a nonzero width.
     */
    public final void applyCenteredPadding() {
        boolean adjustPadding;
        // A gravity drawable in any state selects the gravity branch; updateDrawableBounds uses
        // the same test.
        boolean hasGravity = (this.normalGravityDrawable != null || this.pressedGravityDrawable != null || this.disabledGravityDrawable != null || this.selectedGravityDrawable != null || this.checkedGravityDrawable != null);
        View view = this.hostView;
        adjustPadding = paddingAdjustEnabled;
        if (hasGravity) {
            if (adjustPadding && view != null && ((TextView) view).getWidth() != 0) {
                TextView textView = (TextView) view;
                int compoundPadding = textView.getCompoundDrawablePadding();
                int actualGravityWidth = this.gravityWidth;
                int actualGravityHeight = this.gravityHeight;
                int actualGravityPadding = compoundPadding;

                // For a drawable beside the text (1 or 3), only its width and the compound padding
                // count, horizontally. For one above or below (2 or 4), only its height and the
                // padding count, vertically.
                if (this.gravity == 1 || this.gravity == 3) {
                    actualGravityHeight = 0;
                    actualGravityPadding = 0;
                }
                if (this.gravity == 2 || this.gravity == 4) {
                    actualGravityWidth = 0;
                    compoundPadding = 0;
                }

                float computedWidth = ViewTextLogHelper.getInstance().getTextWidth(textView, actualGravityWidth, this.paddingLeft, this.paddingRight, compoundPadding)
                        + actualGravityWidth + compoundPadding;
                // Example: view width 300, base padding 10 and 10, content 200 gives (300 - 20 -
                // 200) / 2 = 40 per side. Content wider than the space gives a negative result,
                // which is clamped to 0.
                int horizontalPadding = (int) (textView.getWidth() - (this.paddingLeft + this.paddingRight) - computedWidth) / 2;
                horizontalPadding = horizontalPadding < 0 ? 0 : horizontalPadding;

                // The content height is at least the gravity drawable's height when it sits beside
                // the text, because a drawable taller than the text sets the line height.
                float computedHeight = Math.max(
                                ViewTextLogHelper.getInstance().getTextHeight(textView, actualGravityHeight, this.paddingTop, this.paddingBottom, actualGravityPadding),
                                (this.gravity == 1 || this.gravity == 3) ? this.gravityHeight : 0
                        ) + actualGravityHeight + actualGravityPadding;
                // The vertical offset is computed the same way. For example, height 100, base
                // padding 0, content 60 gives 20 above and 20 below.
                int verticalPadding = (int) (textView.getHeight() - (this.paddingTop + this.paddingBottom) - computedHeight) / 2;
                verticalPadding = verticalPadding < 0 ? 0 : verticalPadding;

                // The key joins the view size and every resulting padding value as decimal digits.
                // A layout pass that yields the same numbers produces the same key.
                String paddingKey = "" + textView.getWidth() + textView.getHeight() + horizontalPadding + this.paddingLeft + verticalPadding +
                        this.paddingTop + horizontalPadding + this.paddingRight + verticalPadding + this.paddingBottom;

                if (!paddingKey.equals(this.lastPaddingKey)) {
                    this.lastPaddingKey = paddingKey;
                    setAdjustedPadding(textView, this.paddingLeft + horizontalPadding, this.paddingTop + verticalPadding,
                            this.paddingRight + horizontalPadding, this.paddingBottom + verticalPadding);
                }
            }
        } else if (adjustPadding && view != null && ((TextView) view).getWidth() != 0) {
            // Without a gravity drawable, each start or end drawable present adds one compound
            // padding horizontally, and each top or bottom drawable adds one vertically. Widths of
            // start and end and heights of top and bottom are summed per axis.
            TextView textView = (TextView) view;
            int compoundPadding = textView.getCompoundDrawablePadding();
            int horizontalSpace = 0;
            if (this.drawableStart != null) {
                horizontalSpace += compoundPadding;
            }
            if (this.drawableEnd != null) {
                horizontalSpace += compoundPadding;
            }
            int verticalSpace = 0;
            if (this.drawableTop != null) {
                verticalSpace += compoundPadding;
            }
            if (this.drawableBottom != null) {
                verticalSpace += compoundPadding;
            }

            int totalDrawableWidth = this.startWidth + this.endWidth;
            int totalDrawableHeight = this.topHeight + this.bottomHeight;

            float computedWidth = ViewTextLogHelper.getInstance().getTextWidth(textView, totalDrawableWidth, this.paddingLeft, this.paddingRight, horizontalSpace)
                    + totalDrawableWidth + horizontalSpace;
            int horizontalPadding = (int) (textView.getWidth() - (this.paddingLeft + this.paddingRight) - computedWidth) / 2;
            horizontalPadding = horizontalPadding < 0 ? 0 : horizontalPadding;

            // The line height is at least the taller of the start and end drawables, since both
            // sit beside the text.
            float computedHeight = Math.max(
                            ViewTextLogHelper.getInstance().getTextHeight(textView, totalDrawableHeight, this.paddingTop, this.paddingBottom, verticalSpace),
                            Math.max(this.startHeight, this.endHeight)
                    ) + totalDrawableHeight + verticalSpace;
            int verticalPadding = (int) (textView.getHeight() - (this.paddingTop + this.paddingBottom) - computedHeight) / 2;
            verticalPadding = verticalPadding < 0 ? 0 : verticalPadding;

            String paddingKey = "" + textView.getWidth() + textView.getHeight() + horizontalPadding + this.paddingLeft + verticalPadding +
                    this.paddingTop + horizontalPadding + this.paddingRight + verticalPadding + this.paddingBottom;

            // This branch is checked against its own key, so the gravity branch's key never
            // suppresses it.
            if (!paddingKey.equals(this.lastPaddingKeyAlt)) {
                this.lastPaddingKeyAlt = paddingKey;
                setAdjustedPadding(textView, this.paddingLeft + horizontalPadding, this.paddingTop + verticalPadding,
                        this.paddingRight + horizontalPadding, this.paddingBottom + verticalPadding);
            }
        }
    }

    /**
     * The padding is recorded before it is set, so the next onGlobalLayout recognizes it and does
     * not take it as the new base padding.
     */
    private void setAdjustedPadding(TextView textView, int left, int top, int right, int bottom) {
        this.lastAppliedPadding = new int[]{left, top, right, bottom};
        textView.setPadding(left, top, right, bottom);
    }

    /**
     * Returns false here. The checked branch of applyStateColors and the checked guard in
     * onTouchEvent only act if an override returns true.
     */
    public boolean isCheckedState() {
        return false;
    }

    /**
     * Unlike the selected and disabled variants, a slot with no checked drawable is cleared
     * instead of falling back to normal. updateDrawableBounds runs after each slot.
     */
    public final void applyCheckedDrawables(boolean isChecked) {
        this.drawableStart = isChecked ? this.checkedStartDrawable : this.normalStartDrawable;
        updateDrawableBounds();
        this.drawableEnd = isChecked ? this.checkedEndDrawable : this.normalEndDrawable;
        updateDrawableBounds();
        this.drawableTop = isChecked ? this.checkedTopDrawable : this.normalTopDrawable;
        updateDrawableBounds();
        this.drawableBottom = isChecked ? this.checkedBottomDrawable : this.normalBottomDrawable;
        updateDrawableBounds();
        this.drawableGravity = isChecked ? this.checkedGravityDrawable : this.normalGravityDrawable;
        updateDrawableBounds();
    }

    /**
     * Chooses the drawable set by priority: disabled, then selected, then checked, then normal.
     * There is no per-slot fallback, so a missing state drawable empties its slot. It then builds
     * the text colors and reapplies the drawables and font.
     */
    public final void applyStateColors() {
        TextView textView = (TextView) this.hostView;

        if (!textView.isEnabled()) {
            this.drawableGravity = this.disabledGravityDrawable;
            this.drawableStart = this.disabledStartDrawable;
            this.drawableEnd = this.disabledEndDrawable;
            this.drawableTop = this.disabledTopDrawable;
            this.drawableBottom = this.disabledBottomDrawable;
        } else if (textView.isSelected()) {
            this.drawableGravity = this.selectedGravityDrawable;
            this.drawableStart = this.selectedStartDrawable;
            this.drawableEnd = this.selectedEndDrawable;
            this.drawableTop = this.selectedTopDrawable;
            this.drawableBottom = this.selectedBottomDrawable;
        } else if (isCheckedState()) {
            this.drawableGravity = this.checkedGravityDrawable;
            this.drawableStart = this.checkedStartDrawable;
            this.drawableEnd = this.checkedEndDrawable;
            this.drawableTop = this.checkedTopDrawable;
            this.drawableBottom = this.checkedBottomDrawable;
        } else {
            this.drawableGravity = this.normalGravityDrawable;
            this.drawableStart = this.normalStartDrawable;
            this.drawableEnd = this.normalEndDrawable;
            this.drawableTop = this.normalTopDrawable;
            this.drawableBottom = this.normalBottomDrawable;
        }

        // Define state lists
        this.stateLists[0] = new int[]{-android.R.attr.state_enabled};
        this.stateLists[1] = new int[]{android.R.attr.state_focused};
        this.stateLists[2] = new int[]{android.R.attr.state_pressed};
        this.stateLists[3] = new int[]{android.R.attr.state_checked};
        this.stateLists[4] = new int[]{android.R.attr.state_selected};
        // Enabled comes last because ColorStateList uses the first spec that matches; an enabled,
        // pressed view therefore gets the pressed color.
        this.stateLists[5] = new int[]{android.R.attr.state_enabled};

        // Unset state colors fall back to the text color
        boolean hasFocusedColor = focusedColor != 0;
        boolean hasDisabledColor = disabledColor != 0;
        boolean hasSelectedColor = selectedColor != 0;
        boolean hasCheckedColor = checkedColor != 0;

        // Example: focusedColor 0 with textColor 0xFF000000 resolves to 0xFF000000. The resolved
        // values are written back below, so a later call no longer treats them as unset.
        int validFocused = hasFocusedColor ? focusedColor : textColor;
        int validDisabled = hasDisabledColor ? disabledColor : textColor;
        int validSelected = hasSelectedColor ? selectedColor : textColor;
        int validChecked = hasCheckedColor ? checkedColor : textColor;

        // Update colors
        this.focusedColor = validFocused;
        this.disabledColor = validDisabled;
        this.selectedColor = validSelected;
        this.checkedColor = validChecked;

        // Set text color state list
        int[] colors = new int[]{validDisabled, validFocused, validFocused, validChecked, validSelected, this.textColor};
        // Colors line up with stateLists: disabled, focused, pressed (which reuses the focused
        // color), checked, selected, then the base textColor for enabled.
        textView.setTextColor(new ColorStateList(this.stateLists, colors));

        // Update drawable bounds
        updateDrawableBounds();

        // Set custom font if specified
        if (!TextUtils.isEmpty(this.fontPath)) {
            // This runs on each call, so the typeface is loaded and set again after every state
            // change.
            textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontPath));
        }
    }

    /**
     * Sizes the current drawables and installs them on the view. It installs either the four side
     * slots or, when any gravity state drawable exists, only the gravity drawable.
     */
    public final void updateDrawableBounds() {
        // Sizes that were not given fall back to the drawables' intrinsic sizes
        if (this.startHeight == 0 && this.startWidth == 0 && this.drawableStart != null) {
            this.startWidth = this.drawableStart.getIntrinsicWidth();
            this.startHeight = this.drawableStart.getIntrinsicHeight();
        }
        if (this.endHeight == 0 && this.endWidth == 0 && this.drawableEnd != null) {
            this.endWidth = this.drawableEnd.getIntrinsicWidth();
            this.endHeight = this.drawableEnd.getIntrinsicHeight();
        }
        if (this.topHeight == 0 && this.topWidth == 0 && this.drawableTop != null) {
            this.topWidth = this.drawableTop.getIntrinsicWidth();
            this.topHeight = this.drawableTop.getIntrinsicHeight();
        }
        if (this.bottomHeight == 0 && this.bottomWidth == 0 && this.drawableBottom != null) {
            this.bottomWidth = this.drawableBottom.getIntrinsicWidth();
            this.bottomHeight = this.drawableBottom.getIntrinsicHeight();
        }
        if (this.gravityHeight == 0 && this.gravityWidth == 0 && this.drawableGravity != null) {
            this.gravityWidth = this.drawableGravity.getIntrinsicWidth();
            this.gravityHeight = this.drawableGravity.getIntrinsicHeight();
        }

        // When this is true, the start, end, top and bottom drawables are never installed.
        boolean hasCenterState = (this.normalGravityDrawable != null || this.pressedGravityDrawable != null ||
                this.disabledGravityDrawable != null || this.selectedGravityDrawable != null ||
                this.checkedGravityDrawable != null);

        View view = this.hostView;
        if (!hasCenterState) {
            Drawable startDrawable = this.drawableStart;
            Drawable endDrawable = this.drawableEnd;
            Drawable topDrawable = this.drawableTop;
            Drawable bottomDrawable = this.drawableBottom;

            if (startDrawable != null) {
                startDrawable.setBounds(0, 0, this.startWidth, this.startHeight);
            }
            if (endDrawable != null) {
                endDrawable.setBounds(0, 0, this.endWidth, this.endHeight);
            }
            if (topDrawable != null) {
                topDrawable.setBounds(0, 0, this.topWidth, this.topHeight);
            }
            if (bottomDrawable != null) {
                bottomDrawable.setBounds(0, 0, this.bottomWidth, this.bottomHeight);
            }

            // setCompoundDrawables takes absolute left and right, so start and end are swapped in
            // an RTL locale.
            boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            ((TextView) view).setCompoundDrawables(isRTL ? endDrawable : startDrawable, topDrawable, isRTL ? startDrawable : endDrawable, bottomDrawable);
        } else {
            // If the current gravity drawable is null, all four compound slots are set to null.
            Drawable centeredDrawable = this.drawableGravity;
            if (centeredDrawable != null) {
                centeredDrawable.setBounds(0, 0, this.gravityWidth, this.gravityHeight);
            }

            int alignment = this.gravity;
            // In RTL, gravity 3 goes on the left and 1 on the right; 2 and 4 stay top and bottom
            // in both directions.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                ((TextView) view).setCompoundDrawables(
                        alignment == 3 ? centeredDrawable : null,  // left
                        alignment == 2 ? centeredDrawable : null,  // top
                        alignment == 1 ? centeredDrawable : null,  // right
                        alignment == 4 ? centeredDrawable : null); // bottom
            } else {
                ((TextView) view).setCompoundDrawables(
                        alignment == 1 ? centeredDrawable : null,  // left
                        alignment == 2 ? centeredDrawable : null,  // top
                        alignment == 3 ? centeredDrawable : null,  // right
                        alignment == 4 ? centeredDrawable : null); // bottom
            }
        }
    }

    /**
     * When isEnabled is false, each slot takes its disabled drawable if one exists, otherwise its
     * normal one. When it is true, the normal drawables are restored.
     */
    public final void applyDisabledDrawables(boolean isEnabled) {
        this.drawableStart = (!isEnabled && this.disabledStartDrawable != null) ? this.disabledStartDrawable : this.normalStartDrawable;
        this.drawableEnd = (!isEnabled && this.disabledEndDrawable != null) ? this.disabledEndDrawable : this.normalEndDrawable;
        this.drawableTop = (!isEnabled && this.disabledTopDrawable != null) ? this.disabledTopDrawable : this.normalTopDrawable;
        this.drawableBottom = (!isEnabled && this.disabledBottomDrawable != null) ? this.disabledBottomDrawable : this.normalBottomDrawable;
        this.drawableGravity = (!isEnabled && this.disabledGravityDrawable != null) ? this.disabledGravityDrawable : this.normalGravityDrawable;
        updateDrawableBounds();
    }

    /**
     * Records the view's padding after layout as the base used by applyCenteredPadding, unless it
     * is the padding applyCenteredPadding last set.
     */
    @Override
    public final void onGlobalLayout() {
        super.onGlobalLayout();
        View view = this.hostView;
        TextView textView = (TextView) view;
        // lastAppliedPadding is null before any adjustment, so the first pass always records.
        // Example: after setAdjustedPadding(50, 20, 50, 20), a pass that sees 50, 20, 50, 20
        // returns and the base stays as it was.
        if (Arrays.equals(this.lastAppliedPadding, new int[]{textView.getPaddingLeft(), textView.getPaddingTop(),
                textView.getPaddingRight(), textView.getPaddingBottom()})) {
            return;
        }
        this.paddingLeft = ((TextView) view).getPaddingLeft();
        this.paddingRight = ((TextView) view).getPaddingRight();
        this.paddingTop = ((TextView) view).getPaddingTop();
        this.paddingBottom = ((TextView) view).getPaddingBottom();
    }

    /**
     * Pressed drawables are used only on an enabled view that is neither checked nor selected, so
     * those states keep their own drawables while touched.
     */
    @Override
    public void onTouchEvent(MotionEvent event) {
        View view = this.hostView;
        if (!((TextView) view).isEnabled() || isCheckedState() || ((TextView) view).isSelected()) {
            return;
        }

        int action = event.getAction();

        // Handle pressed states
        if (action == MotionEvent.ACTION_DOWN) {
            // A slot with no pressed drawable keeps what it was showing.
            this.drawableStart = (this.pressedStartDrawable != null) ? this.pressedStartDrawable : this.drawableStart;
            this.drawableEnd = (this.pressedEndDrawable != null) ? this.pressedEndDrawable : this.drawableEnd;
            this.drawableTop = (this.pressedTopDrawable != null) ? this.pressedTopDrawable : this.drawableTop;
            this.drawableBottom = (this.pressedBottomDrawable != null) ? this.pressedBottomDrawable : this.drawableBottom;
            this.drawableGravity = (this.pressedGravityDrawable != null) ? this.pressedGravityDrawable : this.drawableGravity;
            updateDrawableBounds();
        } else if (action != 2) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.drawableGravity = this.normalGravityDrawable;
                this.drawableBottom = this.normalBottomDrawable;
                this.drawableTop = this.normalTopDrawable;
                this.drawableEnd = this.normalEndDrawable;
                this.drawableStart = this.normalStartDrawable;
                updateDrawableBounds();
            }
        } else if ((int) event.getX() < 0 - this.touchSlop ||
                (int) event.getY() < 0 - this.touchSlop ||
                (int) event.getX() >= this.touchSlop + view.getWidth() ||
                (int) event.getY() >= this.touchSlop + view.getHeight()) {
            // Example: with touchSlop 8 and width 100, x of -9 or 108 counts as leaving the view.
            // Moving back inside does not bring the pressed drawables back.
            this.drawableGravity = this.normalGravityDrawable;
            this.drawableBottom = this.normalBottomDrawable;
            this.drawableTop = this.normalTopDrawable;
            this.drawableEnd = this.normalEndDrawable;
            this.drawableStart = this.normalStartDrawable;
            updateDrawableBounds();
        }
    }
}
