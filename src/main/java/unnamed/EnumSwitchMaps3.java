/*
 * Builds three lookup tables that map the ordinal of a temperature unit, tire pressure unit or
 * tire position to a small case number starting at 1. The tables are filled once, when the class
 * is first loaded, and are then read by ordinal.
 */
package unnamed;

import com.ixveza.utils.enums.TempUnit;
import com.ixveza.utils.model.TirePresInfo;

// Switch lookup tables for temperature units, tire pressure units and tire positions
public abstract class EnumSwitchMaps3 {
    /**
     * Each table is sized from values().length so that every ordinal is a valid index. An entry
     * that is never assigned keeps the value 0.
     */
    public static final int[] $SwitchMap$com$ixveza$utils$enums$TempUnit = new int[TempUnit.values().length];
    public static final int[] $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePresUnit;
    public static final int[] $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePosition;

    static {
        // Each assignment has its own NoSuchFieldError guard. If a constant is missing at run
        // time, only that entry stays 0 and the rest of the table is still filled.
        try {
            $SwitchMap$com$ixveza$utils$enums$TempUnit[TempUnit.CELSIUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$TempUnit[TempUnit.FAHRENHEIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePresUnit = new int[TirePresInfo.TirePresUnit.values().length];
        try {
            $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePresUnit[TirePresInfo.TirePresUnit.Kpa.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePresUnit[TirePresInfo.TirePresUnit.Psi.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePresUnit[TirePresInfo.TirePresUnit.Bar.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Position case numbers follow this order, not the enum's own order. For example,
        // LEFT_FRONT's ordinal maps to 2 and RIGHT_FRONT's maps to 4.
        $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePosition = new int[TirePresInfo.TirePosition.values().length];
        try {
            $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePosition[TirePresInfo.TirePosition.LEFT_REAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePosition[TirePresInfo.TirePosition.LEFT_FRONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePosition[TirePresInfo.TirePosition.RIGHT_REAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$model$TirePresInfo$TirePosition[TirePresInfo.TirePosition.RIGHT_FRONT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
