/*
 * Static helpers that turn loosely typed input into numbers and flags: pressure in assorted units
 * to whole kilopascals, temperature to whole degrees Celsius, and any object to a boolean or a
 * double. Bad input yields a sentinel instead of an exception: 0 for pressure, Integer.MIN_VALUE
 * for temperature, and the caller's default for doubles.
 */
package unnamed;

import java.util.Locale;

public abstract class ValueConverter {
    public static int toPressureInt(String unit, double value) {
        if (!Double.isInfinite(value) && !Double.isNaN(value) && !(value <= 0.0D)) {
            // The unit is trimmed, upper-cased and stripped of spaces and underscores, then KGS
            // and the superscript ² forms are rewritten, so " kg/cm²" becomes "KG/CM2". A null or
            // empty unit means KPA, and an unknown unit falls to the default case and is taken as
            // kPa.
            String normalizedUnit = unit != null && !unit.isEmpty() ? unit.trim().toUpperCase(Locale.ROOT).replace(" ", "").replace("_", "").replace("KGS", "KG").replace("KGF/CM²", "KGF/CM2").replace("KG/CM²", "KG/CM2") : "KPA";
            double kpaValue;
            switch (normalizedUnit) {
                case "BAR":
                    kpaValue = value * 100.0D;
                    break;
                case "MPA":
                    kpaValue = value * 1000.0D;
                    break;
                case "HPA":
                    kpaValue = value / 10.0D;
                    break;
                case "PA":
                    kpaValue = value / 1000.0D;
                    break;
                case "PSI":
                    // For example, 32 psi × 6.89475729 ≈ 220.63, which rounds to 221.
                    kpaValue = value * 6.89475729D;
                    break;
                case "KG/CM2":
                case "KGF/CM2":
                case "KGFCM2":
                case "KGCM2":
                case "KG":
                    kpaValue = value * 98.0665D;
                    break;
                case "KPA":
                default:
                    kpaValue = value;
            }

            // A result above Integer.MAX_VALUE returns 0 instead of overflowing the int cast.
            // Non-positive, NaN or infinite input also gives 0.
            if (!Double.isInfinite(kpaValue) && !Double.isNaN(kpaValue) && !(kpaValue > 2.147483647E9D)) {
                return (int)Math.round(kpaValue);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean)value;
        } else if (value instanceof Number) {
            // Numbers are true only when their int value is non-zero, so 0.5 counts as false.
            // Strings are true only for true, yes, on or 1 after trimming and lower-casing.
            return ((Number)value).intValue() != 0;
        } else if (value == null) {
            return false;
        } else {
            String normalized = value.toString().trim().toLowerCase(Locale.ROOT);
            return normalized.equals("true") || normalized.equals("yes") || normalized.equals("on") || normalized.equals("1");
        }
    }

    public static int toTemperatureInt(Object value, Object unit) {
        double temperature = toDouble(value, Double.NaN);
        if (!Double.isInfinite(temperature) && !Double.isNaN(temperature)) {
            String normalizedUnit = unit == null ? "C" : unit.toString().trim().toUpperCase(Locale.ROOT);
            // Any unit containing F is treated as Fahrenheit, so 98.6 gives (98.6 − 32) × 5 / 9 =
            // 37. A null unit means Celsius.
            if (normalizedUnit.contains("F")) {
                temperature = (temperature - 32.0D) * 5.0D / 9.0D;
            }

            return (int)Math.round(temperature);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public static double toDouble(Object value, double defaultValue) {
        if (value instanceof Number) {
            return ((Number)value).doubleValue();
        } else if (value == null) {
            return defaultValue;
        } else {
            try {
                // Commas become dots, so "12,5" parses as 12.5. However, "1,234.5" becomes
                // "1.234.5", fails to parse and returns the default.
                return Double.parseDouble(value.toString().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }
}
