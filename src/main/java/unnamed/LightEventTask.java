package unnamed;

import com.ixveza.widget3.enums.LightCode;

/**
 * One LightService callback on the main thread, handed to every listener of the controller:
 * kind 0 a LightCode (by ordinal), kind 1 the distance value (setBrightness).
 */
public final class LightEventTask implements Runnable {
    public final LightCallbackStub owner;
    public final int value;
    public final byte kind;

    public LightEventTask(LightCallbackStub owner, int value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        LightController controller = owner.callback;
        if (kind == 0) {
            LightCode[] codes = LightCode.values();
            if (value >= 0 && value < codes.length) {
                controller.notifyListeners(codes[value]);
            }
            return;
        }
        for (Object listener : controller.getListeners()) {
            if (listener != null) {
                ((TrafficLightListener) listener).setBrightness(value);
            }
        }
    }
}
