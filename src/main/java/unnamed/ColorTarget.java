package unnamed;

import com.ixveza.widget3.model.CardInfo;

/** Which card colour a picked colour goes to: background or border, light or dark mode. */
public final class ColorTarget {
    public final boolean border;
    public final boolean dark;
    public final CardInfo info;

    public ColorTarget(boolean border, boolean dark, CardInfo info) {
        this.border = border;
        this.dark = dark;
        this.info = info;
    }

    /** Stores the colour as hex text in the chosen field. */
    public void apply(int color) {
        String hex = AppUtils.toHexColor(color);
        if (border) {
            if (dark) {
                info.setBorderDarkColor(hex);
            } else {
                info.setBorderColor(hex);
            }
        } else if (dark) {
            info.setBgDarkColor(hex);
        } else {
            info.setBgColor(hex);
        }
    }
}
