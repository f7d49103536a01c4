/*
 * Applies a chosen hex colour string to either a lyric style or a card, as a Consumer. The
 * constructor used sets the kind and target. The normal and dark flags then pick one of four
 * colour setters on that target.
 */
package unnamed;

import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.LrcInfo;

import java.util.function.Consumer;

public final class ColorSetter implements Consumer {
    public final byte kind;
    public final Object target;
    public final boolean isNormal;
    public final boolean isDark;

    /**
     * Kind 0 edits the lyric info of this dialog.
     */
    public ColorSetter(LrcEditDialog dialog, boolean isNormal, boolean isDark) {
        this.kind = 0;
        this.target = dialog;
        this.isNormal = isNormal;
        this.isDark = isDark;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.kind;
        Object owner = this.target;
        boolean dark = this.isDark;
        boolean normal = this.isNormal;
        switch (mode) {
            case 0:
                LrcEditDialog dialog = (LrcEditDialog) owner;
                String hexValue = (String) obj;
                LrcInfo lrcInfo = dialog.info;
                if (normal) {
                    if (dark) {
                        lrcInfo.setNorTextDarkColor(hexValue);
                    } else {
                        lrcInfo.setNorTextLightColor(hexValue);
                    }
                } else if (dark) {
                    lrcInfo.setCurTextDarkColor(hexValue);
                } else {
                    lrcInfo.setCurTextLightColor(hexValue);
                }
                // Only the lyric path refreshes a preview, and it does so after the colour is
                // stored so the preview shows the new value.
                dialog.refreshPreview();
                return;
            default:
                CardInfo cardInfo = (CardInfo) owner;
                String cardHexValue = (String) obj;
                // For cards, "normal" selects the border colour, otherwise the background colour
                if (normal) {
                    if (dark) {
                        cardInfo.setBorderDarkColor(cardHexValue);
                    } else {
                        cardInfo.setBorderColor(cardHexValue);
                    }
                } else if (dark) {
                    cardInfo.setBgDarkColor(cardHexValue);
                } else {
                    cardInfo.setBgColor(cardHexValue);
                }
                return;
        }
    }

    public Consumer andThen(Consumer consumer) {
        byte mode = this.kind;
        return Consumer.super.andThen(consumer);
    }

    /**
     * Kind 1 edits the given card directly.
     */
    public ColorSetter(boolean isNormal, boolean isDark, CardInfo cardInfo) {
        this.kind = 1;
        this.isNormal = isNormal;
        this.isDark = isDark;
        this.target = cardInfo;
    }
}
