/*
 * Turns a tire-pressure JSON message into TpmsService updates. getPressureUnit picks a unit label
 * for the message. updateTire reads one wheel's flags, temperature and pressure under a key prefix
 * and passes them to TpmsService.updateInfo. The constructor creates a kind 11
 * SystemBroadcastReceiver and holds it in callback alongside the owning service.
 */
package unnamed;

import com.ixveza.service.TpmsService;
import com.ixveza.utils.model.TirePresInfo;

import org.json.JSONObject;

/**
 * The SYT / Zestech JSON broadcast source of TpmsService: its receiver (kind 11) reads
 * "my_custom_extra_data" and hands each wheel to updateTire. enabled is set while registered.
 */
public final class TirePresParser {
    public boolean enabled;
    public final TpmsService service;

    public final SystemBroadcastReceiver callback;

    public TirePresParser(TpmsService tpmsService) {
        this.service = tpmsService;

        callback = new SystemBroadcastReceiver((byte) 11);
    }

    public static String getPressureUnit(JSONObject jsonObject) {
        Object packed;
        String message;

        packed = jsonObject.opt("mPressureUnit");

        // Numbers go straight to the code table at the end. Anything else is either absent or
        // handled as text below.
        if (!(packed instanceof Number)) {
            // No unit given: guess it from the largest reported pressure
            if (packed == null || packed == JSONObject.NULL) {
                // optDouble yields NaN for a missing pressure and Math.max propagates NaN, so one
                // missing wheel fails both comparisons and gives kPa.
                double maxPressure = Math.max(Math.max(jsonObject.optDouble("mLeftFrontPressure"), jsonObject.optDouble("mLeftBackPressure")), Math.max(jsonObject.optDouble("mRightFrontPressure"), jsonObject.optDouble("mRightBackPressure")));
                // For example, a largest pressure of 2.4 gives bar, 35 gives psi and 240 gives
                // kPa.
                if (maxPressure <= 6) {
                    message = "bar";
                } else if (maxPressure <= 80) {
                    message = "psi";
                } else {
                    message = "kPa";
                }
                return message;
            }
            // Text such as "1" maps through the same codes as a number, while text that is not an
            // integer, such as "psi", is returned unchanged as the unit.
            String packedString = packed.toString();
            int packedInt;
            try {
                packedInt = Integer.parseInt(packedString);
            } catch (NumberFormatException e) {
                return packedString;
            }

            return switch (packedInt) {
                case 1 -> "bar";
                case 3 -> "kgf/cm2";
                case 0 -> "psi";
                default -> "kPa";
            };
        }

        // intValue truncates, so 1.9 is read as code 1. Codes other than 0, 1 and 3 all mean kPa.
        return switch (((Number) packed).intValue()) {
            case 1 -> "bar";
            case 3 -> "kgf/cm2";
            case 0 -> "psi";
            default -> "kPa";
        };
    }


    public static void updateTire(JSONObject jsonObject, TirePresInfo.TirePosition tirePosition, String packedString, double packedDouble, String tag, Object packedCtx) {
        // Every key is the wheel prefix joined to a fixed suffix, so prefix P reads PFastleak and
        // PSlowleak. A fast leak makes leaking true without reading Slowleak.
        boolean fastLeak = ValueConverter.toBoolean(jsonObject.opt(packedString.concat("Fastleak")));
        boolean leaking = fastLeak || ValueConverter.toBoolean(jsonObject.opt(packedString.concat("Slowleak")));
        // Both capitalisations are accepted for the low-power and no-signal flags.
        boolean lowPower = ValueConverter.toBoolean(jsonObject.opt(packedString.concat("LowPower"))) || ValueConverter.toBoolean(jsonObject.opt(packedString.concat("Lowpower")));
        boolean noSignal = ValueConverter.toBoolean(jsonObject.opt(packedString.concat("NoSignal"))) || ValueConverter.toBoolean(jsonObject.opt(packedString.concat("Nosignal")));
        int temperature;

        Object temperatureValue;

        int index = 0;
        // Tries the Temperature key, then the Temp key, and takes the first that is present and
        // not JSON null. If neither is, null goes to toTemperatureInt.
        while (true) {
            if (index >= 2) {
                temperatureValue = null;
                break;
            }

            String temperatureKey = new String[]{packedString.concat("Temperature"), packedString.concat("Temp")}[index];

            if (jsonObject.has(temperatureKey) && !jsonObject.isNull(temperatureKey)) {
                temperatureValue = jsonObject.opt(temperatureKey);
                break;
            }
            ++index;
        }
        temperature = ValueConverter.toTemperatureInt(temperatureValue, packedCtx);

        // Pressure is converted from packedDouble using tag, and the result goes to the static
        // TpmsService.updateInfo, not through the held service field.
        TpmsService.updateInfo(tirePosition, ValueConverter.toPressureInt(tag, packedDouble), leaking, temperature, lowPower, noSignal);
    }
}
