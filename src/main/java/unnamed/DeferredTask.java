package unnamed;

import com.ixveza.R;

import org.json.JSONObject;

/**
 * Runnable for a deferred call, picked by kind. Kind 0 hands an API result to the client's
 * listener. (The other kind forwarded media3 events for a left-out copy of its internals.)
 */
public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object payload;
    public final Object target;
    public final int code;
    public final Object data;
    public final Object callback;

    /**
     * Kind 0: payload holds the string, data the JSON and callback the result callback.
     */
    public DeferredTask(ApiClient apiClient, int i, String str, JSONObject jSONObject, TaggedValue resultCallback3) {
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
                SetupActionListener parseHandler = apiClient.listener;
                // With no listener the failure is reported and the callback is never read.
                if (parseHandler == null) {
                    InternalUtils.reportFailure();
                } else {
                    try {
                        parseHandler.onResponse(this.code, (String) obj3, (JSONObject) obj2, (TaggedValue) obj);
                    } catch (Exception e) {
                        // A parse exception only shows a toast.
                        ToastHelper.show(null, AppUtils.getStringSafe(R.string.data_parse_error) + ":" + e, 2);
                    }
                }
                break;
            default:
                break;
        }
    }
}
