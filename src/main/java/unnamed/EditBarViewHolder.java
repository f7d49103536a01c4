package unnamed;

import android.view.View;

import com.ruffian.library.widget.RLinearLayout;

/** The views of the create-mode edit bar (layout widget3_edit_bar). */
public final class EditBarViewHolder {
    public RLinearLayout root;
    public View addButton;
    public View deleteButton;
    public View doneButton;
    public View editButton;
    public View importButton;
    public View shareButton;
    public View visibilityButton;
    public View visibilityIcon;
}
