/*
 * Dialog-backed popup for an AppCompatSpinner. setBounds builds and shows a single-choice list
 * dialog from the stored adapter and title, the dialog's click callback writes the choice back
 * into the spinner, and dismiss drops the dialog. The placement and background methods do nothing
 * or return fixed values.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerPopupPresenter implements PopupController, DialogInterface.OnClickListener {
  public SpinnerDialog dialog;
  public SpinnerListAdapter adapter;
  public final AppCompatSpinner anchorSpinner;
  public CharSequence title;

  public SpinnerPopupPresenter(AppCompatSpinner spinner) {this.anchorSpinner = spinner;}

  @Override
  public final void setBounds(int textDirection, int textAlignment) {
    SpinnerListAdapter currentAdapter = this.adapter;
    // Without an adapter set through setAdapter, nothing is built or shown.
    if(currentAdapter == null) {
      return;
    }

    AppCompatSpinner spinner;
    SpinnerDialogBuilder builder = new SpinnerDialogBuilder((spinner = this.anchorSpinner).getPopupContext());
    CharSequence titleText;
    if((titleText = this.title) != null) {
      builder.setTitle(titleText);
    }

    SpinnerListAdapter listAdapter = this.adapter;
    int selected = spinner.getSelectedItemPosition();
    AlertParams params = builder.params;
    // single-choice list with the spinner's current selection checked
    params.adapter = listAdapter;
    params.onClickListener = this;
    // checkedItem comes from the spinner's current selection, so reopening marks the existing
    // choice; the presenter itself receives the clicks.
    params.checkedItem = selected;
    params.checked = true;
    this.dialog = builder.create();
    View listView = this.dialog.controller.listView;
    // Direction and alignment are applied to the list view of the dialog just created, before it
    // is shown.
    listView.setTextDirection(textDirection);
    listView.setTextAlignment(textAlignment);
    this.dialog.show();
  }

  @Override
  public final void dismiss() {
    SpinnerDialog current = this.dialog;
    if(current != null) {
      current.dismiss();
      // Clearing the reference makes isShowing return false until setBounds builds a new dialog.
      this.dialog = null;
    }
  }

  @Override
  public final boolean isShowing() {
    SpinnerDialog current = this.dialog;
    return current != null ? current.isShowing() : false;
  }

  @Override
  public final void setAdapter(ListAdapter adapter) {this.adapter = (SpinnerListAdapter)adapter;}

  @Override
  public final CharSequence getTitle() {return this.title;}

  @Override
  public final void setTitle(CharSequence text) {this.title = text;}

  @Override
  public final void setBackgroundDrawable(Drawable bg) {}

  @Override
  public final void setVerticalOffset(int px) {}

  @Override
  public final void setHorizontalOffset(int px) {}

  @Override
  public final Drawable getBackground() {return null;}

  @Override
  public final int getHeight() {return 0;}

  @Override
  public final void setDropDownGravity(int gravity) {}

  @Override
  public final int getSelectedPosition() {return 0;}

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AdapterView view = this.anchorSpinner;
    // The selection is set first. An item click fires only when the spinner has an item-click
    // listener, with a null view and the adapter's id for that row; then the dialog closes.
    view.setSelection(which);
    if(view.getOnItemClickListener() != null) {
      view.performItemClick(null, which, this.adapter.getItemId(which));
    }
    this.dismiss();
  }
}
