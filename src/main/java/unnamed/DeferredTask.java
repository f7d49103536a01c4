package unnamed;

import android.util.Pair;

import com.ixveza.R;

import org.json.JSONObject;

/**
 * Runnable for one of two deferred calls, picked by kind. Kind 0 parses an API result through the
 * client's listener. Any other kind forwards an event to the owner's event listener.
 */
public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object payload;
    public final Object target;
    public final int code;
    public final Object data;
    public final Object callback;

    /**
     * Kind 1: payload must be a Pair of an Integer event id and an EventSource.
     */
    public DeferredTask(EventForwarder eventForwarder, Pair pair, EventInfo eventInfo, EventData eventData, int i) {
        this.kind = (byte) 1;
        this.target = eventForwarder;
        this.payload = pair;
        this.data = eventInfo;
        this.callback = eventData;
        this.code = i;
    }


    /**
     * Kind 0: payload holds the string, data the JSON and callback the result callback.
     */
    public DeferredTask(ApiClient apiClient, int i, String str, JSONObject jSONObject, ResultCallback3 resultCallback3) {
        this.kind = (byte) 0;
        this.target = apiClient;
        this.code = i;
        this.payload = str;
        this.data = jSONObject;
        this.callback = resultCallback3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        Object obj = this.callback;
        Object obj2 = this.data;
        Object obj3 = this.payload;
        Object obj4 = this.target;
        switch (b) {
            case 0:
                ApiClient apiClient = (ApiClient) obj4;
                ParseHandler parseHandler = apiClient.listener;
                // With no listener the failure is reported and the callback is never read.
                if (parseHandler == null) {
                    InternalUtils.reportFailure();
                } else {
                    try {
                        parseHandler.parse(this.code, (String) obj3, (JSONObject) obj2, (ResultCallback3) obj);
                    } catch (Exception e) {
                        // A parse exception only shows a toast. The failed check below still runs.
                        ToastHelper.show(null, AppUtils.getStringSafe(R.string.data_parse_error) + ":" + e, 2);
                    }
                    if (((ResultCallback3) obj).failed) {
                        InternalUtils.reportFailure();
                    }
                }
                break;
            default:
                ((EventForwarder) obj4).owner.eventListener.onEvent((Integer) ((Pair) obj3).first, (EventSource) ((Pair) obj3).second, (EventInfo) obj2, (EventData) obj, this.code);
                break;
        }
    }
}
