/*
 * Runs a two-step server exchange for one purchase. startPay sends the order request, and
 * onResponse, set as the client's listener in the constructor, chains the status query using the
 * returned order id. Fields set before startPay shape the request body. The stored activity is
 * used only for toasts.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.ixveza.utils.enums.PayMethod;
import com.ixveza.utils.enums.PayType;

import org.json.JSONObject;

/**
 * One purchase (VIP plan, theme or widget group): asks the server for an order with
 * METHOD_VIP_PAY, then asks METHOD_PAY_STATUS whether the order is paid. Only a paid order reaches
 * the listener; any other answer is shown as a toast.
 */
public final class PayProcess implements SetupActionListener {
    public PayType payType = PayType.VIP;
    public String productTitle = "";
    public int productId = -1;
    public final DownloadListener2 listener;
    public final PayMethod payMethod;
    public final ApiClient client = new ApiClient();
    public Activity activity;

    public PayProcess(DownloadListener2 listener, PayMethod payMethod) {
        this.listener = listener;
        this.payMethod = payMethod;
        client.setListener(this);
    }

    public void startPay(Activity activity) {
        this.activity = activity;
        try {
            // pay_type and pay_method are sent as enum ordinals, so reordering either enum changes
            // what the server receives.
            JSONObject body = new JSONObject()
                    .put("pay_type", payType.ordinal())
                    .put("pay_method", payMethod.ordinal())
                    .put("title", productTitle)
                    .put("id", productId);
            client.request(ApiMethod.METHOD_VIP_PAY, body, null, false);
        } catch (Exception e) {
            show(e.toString());
        }
    }

    @Override
    public void onResponse(int code, String message, JSONObject data, TaggedValue tag) {
        // At either step, a non-zero code or missing data ends the flow and shows the server
        // message.
        if (code != 0 || data == null) {
            show(message);
            return;
        }
        if (tag.method == ApiMethod.METHOD_VIP_PAY) {
            try {
                // optString gives an empty string when the order field is absent, and the status
                // query is still sent.
                client.request(ApiMethod.METHOD_PAY_STATUS, new JSONObject().put("order", data.optString("order")), null, false);
            } catch (Exception e) {
                show(e.toString());
            }
        } else if (tag.method == ApiMethod.METHOD_PAY_STATUS) {
            if (data.optBoolean("paid")) {
                listener.onPaySuccess(message);
            } else {
                show(message);
            }
        }
    }

    private void show(String message) {
        // Nothing is shown before startPay has set the activity, or when the message is null or
        // empty.
        if (activity != null && message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
