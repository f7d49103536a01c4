/*
 * Lookup table for a switch over SystemBarMode, mapping each constant's runtime ordinal to a fixed
 * case number from 1 to 6.
 */
package unnamed;

import com.ixveza.utils.enums.SystemBarMode;

public abstract class SystemBarModeMapping {
  // Maps each SystemBarMode ordinal to a switch case number; constants missing at runtime are skipped.
  public static final int[] $SwitchMap$com$ixveza$utils$enums$SystemBarMode = new int[SystemBarMode.values().length];

  static {
    // Each entry has its own try, so one missing constant does not stop the rest. Its slot keeps
    // the int default 0, which lies outside the case numbers 1 to 6. Example: if HIDE_ALL has
    // ordinal 5, slot 5 holds 6.
    try {
      $SwitchMap$com$ixveza$utils$enums$SystemBarMode[SystemBarMode.LECO_STATUS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$ixveza$utils$enums$SystemBarMode[SystemBarMode.LECO_STATUS_SYSTEM_NAVIG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$ixveza$utils$enums$SystemBarMode[SystemBarMode.SYSTEM_STATUS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$ixveza$utils$enums$SystemBarMode[SystemBarMode.SYSTEM_STATUS_NAVIG.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$ixveza$utils$enums$SystemBarMode[SystemBarMode.SYSTEM_NAVIG.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$ixveza$utils$enums$SystemBarMode[SystemBarMode.HIDE_ALL.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
  }
}
