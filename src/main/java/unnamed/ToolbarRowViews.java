/*
 * Holds a reference to each view of one inflated settings layout, all passed in through the
 * constructor, so callers reach each row, label, checkbox, seek bar, radio button and button
 * without lookups. getRoot returns the top LinearLayout, which is the view a ViewBinding user
 * attaches or shows. Nothing is inflated or looked up here, so the caller must supply every view
 * already inflated.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import androidx.viewbinding.ViewBinding;

public final class ToolbarRowViews implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final RRelativeLayout firstRow;
    public final RRelativeLayout secondRow;
    public final TextView firstRowLabel;
    public final RRelativeLayout thirdRow;
    public final RRelativeLayout fourthRow;
    public final TextView fourthRowLabel;
    public final ImageView rowIcon;
    public final CheckBox rowCheckBox;
    public final SeekBar rowSeekBar;
    public final RTextView rowTextButton;
    public final RFrameLayout rowFrame;
    public final TextView rowValueText;
    public final RadioButton rowRadioOne;
    public final RadioButton rowRadioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final SeekBar detailSeekBar;
    public final RTextView detailButton;
    public final RRelativeLayout detailFirstRow;
    public final RRelativeLayout detailSecondRow;
    public final TextView detailLabel;

    /**
     * The arguments must follow the field order exactly. Several share a type: six
     * RRelativeLayouts, five TextViews, four RadioButtons, two SeekBars and two RTextViews. A
     * swapped argument of the same type still compiles but binds the wrong view to the field.
     */
    public ToolbarRowViews(LinearLayout rootView, TextView titleView, RRelativeLayout firstRow, RRelativeLayout secondRow, TextView firstRowLabel, RRelativeLayout thirdRow, RRelativeLayout fourthRow, TextView fourthRowLabel, ImageView rowIcon, CheckBox rowCheckBox, SeekBar rowSeekBar, RTextView rowTextButton, RFrameLayout rowFrame, TextView rowValueText, RadioButton rowRadioOne, RadioButton rowRadioTwo, RadioButton radioThree, RadioButton radioFour, SeekBar detailSeekBar, RTextView detailButton, RRelativeLayout detailFirstRow, RRelativeLayout detailSecondRow, TextView detailLabel) {
      this.rootLayout = rootView;
      this.titleView = titleView;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.firstRowLabel = firstRowLabel;
      this.thirdRow = thirdRow;
      this.fourthRow = fourthRow;
      this.fourthRowLabel = fourthRowLabel;
      this.rowIcon = rowIcon;
      this.rowCheckBox = rowCheckBox;
      this.rowSeekBar = rowSeekBar;
      this.rowTextButton = rowTextButton;
      this.rowFrame = rowFrame;
      this.rowValueText = rowValueText;
      this.rowRadioOne = rowRadioOne;
      this.rowRadioTwo = rowRadioTwo;
      this.radioThree = radioThree;
      this.radioFour = radioFour;
      this.detailSeekBar = detailSeekBar;
      this.detailButton = detailButton;
      this.detailFirstRow = detailFirstRow;
      this.detailSecondRow = detailSecondRow;
      this.detailLabel = detailLabel;
   }

    @Override
   public final View getRoot() {
      // Returns the first constructor argument, never wrapped or replaced.
      return this.rootLayout;
   }
}
