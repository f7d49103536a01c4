package unnamed;

import com.ixveza.R;
import com.kongzue.dialogx.interfaces.BaseDialog;

/**
 * Type 0 serves BottomMenuDialog rows and any other type serves EmbedPopMenu rows, each giving
 * icons for positions 0 to 2.
 */
public final class IconResolver extends CounterBase {
    public final byte type;

    public IconResolver(byte type) {
        super((byte) 7);
        this.type = type;
    }

    @Override
    public final int getIconResId(BaseDialog dialog, int position, String text) {
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException if type 0 is used with another dialog class.
                BottomMenuDialog bottomMenuDialog = (BottomMenuDialog) dialog;
                if (position == 0) {
                    return R.drawable.icon_apps_hide;
                }
                if (position == 1) {
                    return R.drawable.icon_apps_edit_name;
                }
                // Positions other than 0, 1 and 2 get 0, which is never a valid resource id.
                if (position != 2) {
                    return 0;
                }
                return R.drawable.icon_apps_uninstall;
            default:
                EmbedPopMenu popMenu = (EmbedPopMenu) dialog;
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
