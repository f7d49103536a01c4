package unnamed;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import java.util.ArrayList;

/**
 * The settings of a DialogView that go beyond its items: title, message, the two buttons and the
 * choice mode. Fields are set first; update() hands them to the dialog's menu. Choice mode 3 is a
 * multiple choice whose picks go to choiceCallback, or else to the dialog's item listener.
 */
public final class DialogConfig {
    public final DialogView view;
    public CharSequence positiveText;
    public OnDialogButtonClickListener<BottomDialog> positiveListener;
    public CharSequence negativeText;
    public OnDialogButtonClickListener<BottomDialog> negativeListener;
    public int choiceMode;
    public int selectedIndex = -1;
    public ArrayList<Integer> selectedIndices;
    public ClickListener3 choiceCallback;

    public DialogConfig(DialogView view) {
        this.view = view;
    }

    public void setTitle(CharSequence title) {
        view.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        view.setMessage(message);
    }

    /** The listener told of the picks of a multiple choice. */
    public ClickListener3 choiceListener() {
        return choiceCallback != null ? choiceCallback : view.itemListener();
    }

    public void update() {
        BottomMenu menu = view.menu;
        if (positiveText != null) {
            menu.setOkButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            menu.setCancelButton(negativeText, negativeListener);
        }
        if (choiceMode == 3) {
            menu.setMultiSelection();
            if (selectedIndices != null) {
                menu.setSelection(selectedIndices);
            }
            menu.setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                @Override
                public void onMultiItemSelect(BottomMenu dialog, CharSequence[] text, int[] indexes) {
                    ClickListener3 listener = choiceListener();
                    if (listener != null) {
                        listener.onItemsSelected(indexes);
                    }
                }
            });
        } else if (selectedIndex >= 0) {
            menu.setSelection(selectedIndex);
        }
    }
}
