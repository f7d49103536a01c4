/*
 * Button handler for the widget edit dialog, where the kind byte selects the action. Kind 0 saves
 * the edited card info to the widget and its container, and kind 1 restores the widget's previous
 * card info. Kind 2 opens a confirmation dialog whose OK-labelled button is another instance with
 * kind 3. Any other kind copies the edited card info to every widget in the container.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;

public final class WidgetEditAction implements DialogButtonListener {
    public final byte kind;
    public final WidgetEditDialog editor;

    public WidgetEditAction(WidgetEditDialog editor, byte kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final boolean onClick(BaseDialogBuilder builder) {
        WidgetInfo info;
        BaseWidgetChild widget;
        switch (kind) {
            case 0:
                info = editor.editedInfo;
                widget = editor.widget;
                WidgetContainer parent = widget.getWidgetContainer();
                // Without a container nothing is saved, and this path returns true while every
                // other path returns false.
                if (parent == null) return true;

                // A checked switch turns on both fullscreen flags, and an unchecked one leaves
                // them as they were.
                if (editor.views.switchCheckBox.isChecked()) {
                    info.setFullscreenMode(true).setFullscreenModeHide(true);
                }
                editor.changed = true;
                // The edited card info goes to the view and into the widget's stored info, and
                // editor.info takes the edited info. A later kind 1 restore therefore uses this
                // saved state.
                widget.setCardInfo(info.getCardInfo());
                widget.getWidgetInfo().getCardInfo().set(info.getCardInfo());
                editor.info.set(info);
                parent.saveLayout();
                return false;
            case 1:
                widget = editor.widget;
                // Reverts the view to editor.info's card info, discarding unsaved preview edits.
                widget.setCardInfo(editor.info.getCardInfo());
                return false;
            case 2:
                Context context = editor.context;
                BaseDialogBuilder item2 = new ItemFactory(context);
                item2.setTitle(R.string.msg_all_use);
                item2.setMessage(R.string.dialog_widget_edit_all_use_message);
                ((ItemFactory) ((ItemFactory) item2.setOtherButton(R.string.msg_ok, new WidgetEditAction(editor, (byte) 3))).setOkButton(R.string.msg_cancel, null)).show();
                return false;
            default:
                info = editor.editedInfo;
                WidgetContainer container = editor.widget.getWidgetContainer();
                if (container == null) return false;

                // Only BaseWidgetChild children are updated, each with the same card info, and the
                // layout is saved once afterwards.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (child instanceof BaseWidgetChild) {
                        BaseWidgetChild bw = (BaseWidgetChild) child;
                        bw.setCardInfo(info.getCardInfo());
                        bw.getWidgetInfo().getCardInfo().set(info.getCardInfo());
                    }
                }
                container.saveLayout();
                return false;
        }
    }
}
