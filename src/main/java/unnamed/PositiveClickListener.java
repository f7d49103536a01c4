package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * The confirm button of a multiple-choice DialogView: hands the ticked indexes to the choice
 * listener, then tells the save listener. The dialog closes.
 */
public final class PositiveClickListener implements OnDialogButtonClickListener<BottomDialog> {
    public final DialogView view;
    public final ChoicesSavedListener listener;

    public PositiveClickListener(DialogView view, ChoicesSavedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onClick(BottomDialog dialog, View button) {
        ClickListener3 choice = view.config.choiceListener();
        if (choice != null) {
            java.util.List<Integer> ticked = view.menu.getSelectionList();
            int[] indexes = new int[ticked == null ? 0 : ticked.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = ticked.get(i);
            }
            choice.onItemsSelected(indexes);
        }
        if (listener != null) {
            listener.onSaved();
        }
        return false;
    }
}
