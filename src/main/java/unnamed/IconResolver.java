/*
 * Maps a menu row position to a drawable resource id for one of two dialog kinds. Positions other
 * than 0, 1 and 2 return 0 instead of a drawable id.
 */
package unnamed;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;

/**
 * Type 0 serves BottomMenu rows and any other type serves PopMenu rows, each giving
 * icons for positions 0 to 2.
 */
public final class IconResolver extends OnIconChangeCallBack {
    public final byte type;

    public IconResolver(byte type) {
        this.type = type;
    }

    @Override
    public final int getIcon(BaseDialog dialog, int position, String text) {
        switch (this.type) {
            case 0:
                // Throws ClassCastException if a type 0 resolver is given a dialog that is not a
                // BottomMenu; the cast value is not used afterwards.
                BottomMenu bottomMenu = (BottomMenu) dialog;
                if (position == 0) {
                    return R.drawable.icon_apps_hide;
                }
                if (position == 1) {
                    return R.drawable.icon_apps_edit_name;
                }
                if (position != 2) {
                    return 0;
                }
                return R.drawable.icon_apps_uninstall;
            default:
                // Same cast rule for PopMenu in every type other than 0.
                PopMenu popMenu = (PopMenu) dialog;
                if (position == 0) {
                    return R.drawable.icon_embed_fullscreen;
                }
                if (position == 1) {
                    return R.drawable.icon_embed_edit;
                }
                if (position != 2) {
                    return 0;
                }
                return R.drawable.baseline_photo_size_select_small_50;
        }
    }
}
