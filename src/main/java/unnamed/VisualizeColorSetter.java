/*
 * A Consumer that writes each color string it receives into the dialog's VisualizeInfo at a fixed
 * slot, using the dark list when isDark is set and the light list otherwise.
 */
package unnamed;

import com.ixveza.widget3.model.VisualizeInfo;

import java.util.function.Consumer;

public final class VisualizeColorSetter implements Consumer {
    public final VisualizeEditDialog target;
    public final boolean isDark;
    public final byte index;

    public VisualizeColorSetter(VisualizeEditDialog target, boolean isDark, int index) {
        this.target = target;
        this.isDark = isDark;
        // index is narrowed to byte, so values above 127 wrap; e.g. 130 becomes -126.
        this.index = (byte) index;
    }

    @Override public final void accept(Object obj) {
        VisualizeInfo info = target.info;
        String color = (String) obj;
        boolean isDark = this.isDark;
        byte index = this.index;
        if (isDark) {
            info.setDarkColors(index, color);
        } else {
            info.setLightColors(index, color);
        }
    }
}
