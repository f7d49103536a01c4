/*
 * Maps each LightType ordinal to a case number from 1 to 5 for a switch; any other constant keeps
 * 0.
 */
package unnamed;

import com.ixveza.widget3.enums.LightType;

/** Switch map of LightType for TrafficLightFloatView: RED 1, GREEN 2, YELLOW 3, YELLOW_TWINKLE 4, NONE 5. */
public final class LightTypeMap {
    /**
     * Sized by values(), so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$ixveza$widget3$enums$LightType = new int[LightType.values().length];

    static {
        int[] map = $SwitchMap$com$ixveza$widget3$enums$LightType;
        map[LightType.RED.ordinal()] = 1;
        map[LightType.GREEN.ordinal()] = 2;
        map[LightType.YELLOW.ordinal()] = 3;
        map[LightType.YELLOW_TWINKLE.ordinal()] = 4;
        map[LightType.NONE.ordinal()] = 5;
    }

    private LightTypeMap() {
    }
}
