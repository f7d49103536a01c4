/*
 * Builds a lookup from TaskType ordinals to case numbers 1 to 8 for switch statements over
 * TaskType; constants not listed keep the array default 0.
 */
package unnamed;

import com.ixveza.utils.enums.TaskType;

/** Switch map from TaskType ordinals to case numbers. */
public abstract class TaskTypeOrdinals {
    /**
     * Sized from TaskType.values() at class load, so every ordinal of the loaded enum is a valid
     * index.
     */
    public static final int[] $SwitchMap$com$ixveza$utils$enums$TaskType = new int[TaskType.values().length];

    static {
        // A constant that cannot be resolved at run time raises NoSuchFieldError; catching it per
        // entry leaves only that slot at 0 and the rest filled.
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.PLAY_MUSIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.BACK_LECO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_WIFI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_HOTSPOT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.START_APP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_SYS_HOME.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$TaskType[TaskType.OPEN_ACCESSIBILITY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
