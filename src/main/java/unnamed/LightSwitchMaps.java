/*
 * Static tables that turn the ordinals of LightType, LightFlowDir and LightCode into dense case
 * numbers starting at 1. Each array is sized to its enum's constant count at run time, and any
 * slot for a constant not listed here keeps the default value 0.
 */
package unnamed;

import com.ixveza.widget3.enums.LightCode;
import com.ixveza.widget3.enums.LightFlowDir;
import com.ixveza.widget3.enums.LightType;

public abstract class LightSwitchMaps {
  public static final int[] $SwitchMap$com$ixveza$widget3$enums$LightType = new int[LightType.values().length];
  public static final int[] $SwitchMap$com$ixveza$widget3$enums$LightFlowDir;
  public static final int[] $SwitchMap$com$ixveza$widget3$enums$LightCode;

  static {
    try {
      // Each assignment has its own try, so a constant missing from the enum at run time
      // (NoSuchFieldError) skips only its own entry and the others still fill in. For example,
      // LightType.YELLOW maps to 3 whatever its ordinal is.
      $SwitchMap$com$ixveza$widget3$enums$LightType[LightType.RED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightType[LightType.GREEN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightType[LightType.YELLOW.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightType[LightType.YELLOW_TWINKLE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightType[LightType.NONE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$ixveza$widget3$enums$LightFlowDir = new int[LightFlowDir.values().length];
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightFlowDir[LightFlowDir.LEFT_TURN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightFlowDir[LightFlowDir.STRAIGHT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$ixveza$widget3$enums$LightCode = new int[LightCode.values().length];
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightCode[LightCode.SUCCESS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightCode[LightCode.NETWORK_ERROR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ixveza$widget3$enums$LightCode[LightCode.NOT_INITIALIZED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
