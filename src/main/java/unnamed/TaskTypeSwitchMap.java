/*
 * The array is indexed by TaskType ordinal: the eight listed constants get 1 to 8 in order, and
 * any other constant keeps the default 0. Each assignment sits in its own try. A constant missing
 * from TaskType at run time raises NoSuchFieldError, which leaves that slot at 0 instead of
 * failing class initialization.
 */
package unnamed;

import com.ixveza.utils.enums.TaskType;

// Maps TaskType constants to the case indices used by switch statements.
public abstract class TaskTypeSwitchMap {

    /**
     * Sized by values().length, so every ordinal has a slot, including ones not listed below; for
     * example, PLAY_MUSIC's slot holds 1.
     */
    public static final int[] $SwitchMap$com$ixveza$utils$enums$TaskType = new int[TaskType.values().length];

    static {
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.PLAY_MUSIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_HOTSPOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_ACCESSIBILITY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.BACK_LECO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.START_APP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_SYS_HOME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
