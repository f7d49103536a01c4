package unnamed;

import android.widget.FrameLayout;

/**
 * Look of the app's own dialog cards: DialogX's material card background of the current day/night
 * mode, with the content clipped to its rounded outline.
 */
public final class DialogStyleUtils {
    private DialogStyleUtils() {
    }

    public static void setupCard(FrameLayout card) {
        if (card == null) {
            return;
        }
        card.setBackgroundResource(ThemeUtils.isDarkMode()
                ? com.kongzue.dialogx.R.drawable.rect_dialogx_material_bkg_night
                : com.kongzue.dialogx.R.drawable.rect_dialogx_material_bkg_light);
        card.setClipToOutline(true);
    }
}
