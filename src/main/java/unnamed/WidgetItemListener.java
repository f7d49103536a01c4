package unnamed;

import com.ixveza.utils.enums.HomeWidget;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;

import java.util.ArrayList;

/**
 * Icons of a list dialog's items; the kind says which list.
 * Kind 1: the home-widget choices, each with its small icon.
 */
public final class WidgetItemListener extends OnIconChangeCallBack<BottomMenu> {
    public final ArrayList list;
    public final byte kind;

    public WidgetItemListener(ArrayList list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public int getIcon(BottomMenu dialog, int index, String text) {
        switch (kind) {
            case 1:
            default:
                return HomeWidget.iconSmallAt(index, text, list);
        }
    }
}
