/*
 * Holds references to the views of a settings layout: several rows built from RLinearLayout
 * containers, each with an RView beside it and often a SeekBar with a TextView label or a
 * CheckBox, plus frames and images. All views arrive through the constructor and are kept in final
 * fields, so a binding never changes which views it points to. getRoot exposes the outer
 * LinearLayout to code that attaches the layout.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import androidx.viewbinding.ViewBinding;

/** View binding holding the views of a settings layout. */
public final class PreferenceRowBinding implements ViewBinding {
  /**
   * Outer container holding every other view in this binding, and the only view getRoot returns.
   */
  public final LinearLayout rootLayout;

  public final RLinearLayout headerRow;

  public final RView headerIndicator;

  public final RLinearLayout sliderRow;

  public final RView sliderIndicator;

  public final CheckBox headerCheckBox;

  public final SeekBar sliderSeekBar;

  public final TextView sliderLabel;

  public final RLinearLayout switchRow;

  public final RView switchIndicator;

  public final RLinearLayout thirdRow;

  public final RView thirdIndicator;

  public final SeekBar thirdSeekBar;

  public final TextView thirdLabel;

  public final CheckBox switchCheckBox;

  public final FrameLayout expandFrame;

  public final RLinearLayout iconRow;

  public final ImageView iconImage;

  public final RLinearLayout detailRow;

  public final ImageView detailImage;

  public final CheckBox detailCheckBox;

  public final SeekBar detailSeekBar;

  public final TextView detailLabel;

  public final CheckBox footerCheckBox;

  public final FrameLayout footerFrame;

  /**
   * Arguments are matched by position, and several share a type (four CheckBoxes, three SeekBars,
   * three TextViews), so reordering parameters still compiles but silently binds the wrong views.
   */
  public PreferenceRowBinding(LinearLayout rootView, RLinearLayout headerRow,
      RView headerIndicator, RLinearLayout sliderRow,
      RView sliderIndicator, CheckBox headerCheckBox,
      SeekBar sliderSeekBar, TextView sliderLabel,
      RLinearLayout switchRow, RView switchIndicator,
      RLinearLayout thirdRow, RView thirdIndicator, SeekBar thirdSeekBar,
      TextView thirdLabel, CheckBox switchCheckBox,
      FrameLayout expandFrame, RLinearLayout iconRow,
      ImageView iconImage, RLinearLayout detailRow,
      ImageView detailImage, CheckBox detailCheckBox,
      SeekBar detailSeekBar, TextView detailLabel,
      CheckBox footerCheckBox, FrameLayout footerFrame) {
    // rootView is the only parameter whose field has a different name.
    this.rootLayout = rootView;
    this.headerRow = headerRow;
    this.headerIndicator = headerIndicator;
    this.sliderRow = sliderRow;
    this.sliderIndicator = sliderIndicator;
    this.headerCheckBox = headerCheckBox;
    this.sliderSeekBar = sliderSeekBar;
    this.sliderLabel = sliderLabel;
    this.switchRow = switchRow;
    this.switchIndicator = switchIndicator;
    this.thirdRow = thirdRow;
    this.thirdIndicator = thirdIndicator;
    this.thirdSeekBar = thirdSeekBar;
    this.thirdLabel = thirdLabel;
    this.switchCheckBox = switchCheckBox;
    this.expandFrame = expandFrame;
    this.iconRow = iconRow;
    this.iconImage = iconImage;
    this.detailRow = detailRow;
    this.detailImage = detailImage;
    this.detailCheckBox = detailCheckBox;
    this.detailSeekBar = detailSeekBar;
    this.detailLabel = detailLabel;
    this.footerCheckBox = footerCheckBox;
    this.footerFrame = footerFrame;
  }

  @Override
  public final View getRoot() {
    // Returns the first constructor argument, never one of the row views.
    return rootLayout;
  }
}
