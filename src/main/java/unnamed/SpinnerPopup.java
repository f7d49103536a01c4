/*
 * Drop-down list popup for an AppCompatSpinner. computeDropDownLayout sizes the popup from the
 * spinner's width, its paddings and the background padding, then places it for the layout
 * direction. setBounds runs that layout, shows the popup, applies single choice, text direction
 * and alignment to its list, and checks the spinner's current item. A global layout listener is
 * added on the first show only, and the popup's dismiss listener is given that same layout
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerPopup extends ListPopupBase implements PopupController {
    public final AppCompatSpinner spinner;
    public CharSequence hintText;
    public DropDownAdapter spinnerAdapter;
    public int horizontalOffset;
    public final Rect tempRect = new Rect();

    /**
     * The popup is modal, focusable and anchored to the spinner, and item clicks go to a
     * DropDownItemClick.
     */
    public SpinnerPopup(AppCompatSpinner appCompatSpinner, Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
        this.spinner = appCompatSpinner;
        this.anchorView = appCompatSpinner;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new DropDownItemClick(this, (byte) 0);
    }

    public final void computeDropDownLayout() {
        PopupWindow popupWindow = this.popup;
        Drawable background = popupWindow.getBackground();
        AppCompatSpinner appCompatSpinner = this.spinner;
        Rect rect = appCompatSpinner.L;
        int i = 0;
        if (background != null) {
            // The background padding is written into the spinner's L rect; the popup is shifted by
            // rect.right in RTL and by -rect.left otherwise.
            background.getPadding(rect);
            // touches SdkReflectCompat so its static state is set up
            boolean checked = SdkReflectCompat.reflectionChecked;
            i = appCompatSpinner.getLayoutDirection() == 1 ? rect.right : -rect.left;
        } else {
            rect.right = 0;
            rect.left = 0;
        }
        int paddingLeft = appCompatSpinner.getPaddingLeft();
        int paddingRight = appCompatSpinner.getPaddingRight();
        int width = appCompatSpinner.getWidth();
        int i2 = appCompatSpinner.K;
        // When K is -2 the width is Q's result, capped at the screen width less the background
        // padding and never below the spinner's inner width; -1 gives the inner width, and any
        // other value is used as is.
        if (i2 == -2) {
            int contentWidth = appCompatSpinner.Q(this.spinnerAdapter, popupWindow.getBackground());
            int screenWidth = appCompatSpinner.getContext().getResources().getDisplayMetrics().widthPixels - rect.left - rect.right;
            // E.g. a 480 screen, background padding 8 and 8, spinner width 300 with paddings 10
            // and 10, and Q giving 500: capped to 464, then max(464, 280) = 464.
            if (contentWidth > screenWidth) {
                contentWidth = screenWidth;
            }
            setWidth(Math.max(contentWidth, (width - paddingLeft) - paddingRight));
        } else if (i2 == -1) {
            setWidth((width - paddingLeft) - paddingRight);
        } else {
            setWidth(i2);
        }
        boolean checked = SdkReflectCompat.reflectionChecked;
        // Continuing that example with horizontalOffset 0: LTR gives 10 + 0 - 8 = 2, and RTL gives
        // 290 - 464 - 0 + 8 = -166.
        this.horizontalPosition = appCompatSpinner.getLayoutDirection() == 1 ? (width - paddingRight) - this.popupWidth - this.horizontalOffset + i : paddingLeft + this.horizontalOffset + i;
    }

    @Override // unnamed.ListPopupBase, unnamed.PopupController
    public final void setVerticalOffset(int i) {
        // The value is stored in horizontalOffset, which computeDropDownLayout adds to the
        // horizontal position.
        this.horizontalOffset = i;
    }

    @Override // unnamed.ListPopupBase, unnamed.PopupController
    public final void setBounds(int i, int i2) {
        PopupWindow popupWindow = this.popup;
        // The showing state is read before show, so the layout listener below is added only on the
        // first show and not on each re-layout.
        boolean isShowing = popupWindow.isShowing();
        computeDropDownLayout();
        // Mode 2 is INPUT_METHOD_NOT_NEEDED, and choice mode 1 below is single choice.
        popupWindow.setInputMethodMode(2);
        show();
        PopupState popupState = this.dropDownList;
        popupState.setChoiceMode(1);
        popupState.setTextDirection(i);
        popupState.setTextAlignment(i2);
        AppCompatSpinner appCompatSpinner = this.spinner;
        int selectedItemPosition = appCompatSpinner.getSelectedItemPosition();
        PopupState popupState2 = this.dropDownList;
        // The spinner's current item is selected and, in a choice mode, checked, so the open list
        // shows it.
        if (popupWindow.isShowing() && popupState2 != null) {
            popupState2.setListSelectionHidden(false);
            popupState2.setSelection(selectedItemPosition);
            if (popupState2.getChoiceMode() != 0) {
                popupState2.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!isShowing) {
            ViewTreeObserver viewTreeObserver = appCompatSpinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this, (byte) 3);
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                popupWindow.setOnDismissListener(new PopupDismissListener2(this, globalLayoutListener));
            }
        }
    }

    @Override // unnamed.ListPopupBase, unnamed.PopupController
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // The adapter must be a DropDownAdapter; anything else throws after the base class has
        // already taken it.
        this.spinnerAdapter = (DropDownAdapter) listAdapter;
    }

    @Override // unnamed.ListPopupBase, unnamed.PopupController
    public final CharSequence getTitle() {
        return this.hintText;
    }

    @Override // unnamed.ListPopupBase, unnamed.PopupController
    public final void setTitle(CharSequence charSequence) {
        this.hintText = charSequence;
    }
}
