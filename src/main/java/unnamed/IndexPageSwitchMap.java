/*
 * Maps each IndexPage constant's ordinal to a fixed case number (HOME 1, MUSIC 2, APPS 3); any
 * other constant stays 0.
 */
package unnamed;

import com.ixveza.utils.enums.IndexPage;

public abstract class IndexPageSwitchMap {
    public static final int[] $SwitchMap$com$ixveza$utils$enums$IndexPage = new int[IndexPage.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time skips only its
        // entry.
        try {
            $SwitchMap$com$ixveza$utils$enums$IndexPage[IndexPage.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$IndexPage[IndexPage.MUSIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$IndexPage[IndexPage.APPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
