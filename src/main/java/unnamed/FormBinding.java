/*
 * Holds direct references to the views of one form whose root is a ScrollView, so callers reach
 * the five edit fields, the text views, the two images, the check box and the footer without
 * lookups by id. The constructor only stores each argument in its field, and getRoot hands back
 * the scroll view as the ViewBinding root. Nothing here finds or inflates views; whoever builds
 * the binding must pass every view already resolved and non-null.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FormBinding implements ViewBinding {

  public final RLinearLayout button1;

  public final RTextView button2;

  public final CheckBox checkBox;

  public final REditText editText1;

  public final REditText editText2;

  public final REditText editText3;

  public final REditText editText4;

  public final REditText editText5;

  public final RLinearLayout footerLayout;

  public final ImageView image1;

  public final ImageView image2;

  public final RTextView layout1;

  public final RConstraintLayout layout2;

  public final ScrollView rootView;

  public final TextView titleText;

  public final RTextView textView1;

  public final RTextView textView2;

  public final RTextView textView3;

  /**
   * Parameter order differs from the field declaration order (for example layout1 and button2 come
   * before button1), so a caller has to follow this signature, not the field list.
   */
  public FormBinding(
      @NonNull ScrollView rootView,
      @NonNull REditText editText1,
      @NonNull REditText editText2,
      @NonNull REditText editText3,
      @NonNull REditText editText4,
      @NonNull REditText editText5,
      @NonNull RTextView layout1,
      @NonNull RTextView button2,
      @NonNull RLinearLayout button1,
      @NonNull ImageView image1,
      @NonNull ImageView image2,
      @NonNull CheckBox checkBox,
      @NonNull RTextView textView1,
      @NonNull RConstraintLayout layout2,
      @NonNull RTextView textView2,
      @NonNull RTextView textView3,
      @NonNull TextView titleText,
      @NonNull RLinearLayout footerLayout) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.layout1 = layout1;
    this.button2 = button2;
    this.button1 = button1;
    this.image1 = image1;
    this.image2 = image2;
    this.checkBox = checkBox;
    this.textView1 = textView1;
    this.layout2 = layout2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ScrollView given to the constructor; no new view is created.
    return rootView;
  }
}
