package unnamed;

import com.ixveza.widget3.enums.LightCode;

/**
 * One traffic-light listener, told a result code (TaskRunnable kind 15 tells it SUCCESS before the
 * light state is read again).
 */
public final class ListenerWrapper {
    public final TrafficLightListener listener;

    public ListenerWrapper(TrafficLightListener listener) {
        this.listener = listener;
    }

    public void notifyResult(LightCode code) {
        if (listener != null) {
            listener.setLightCode(code);
        }
    }
}
