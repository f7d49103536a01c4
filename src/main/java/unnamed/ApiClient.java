package unnamed;

import android.os.Build;
import android.util.Log;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the account/theme/weather API server. Each request posts the form fields data (the
 * request JSON with the client's metadata), t (time in ms) and sign (SHA-256 of t + data) to
 * baseUrl + the ApiMethod's path, with the "token" header when signed in. The reply is
 * {"code", "msg", "data"}; the listener gets it on the main thread with the request's TaggedValue.
 */
public final class ApiClient {
    public static final OkHttpClient cacheConfig;
    public static final List callbacks;
    public static final String[] allowedHosts = new String[] {"app.example", "storage.example"};
    public static String authToken = null;
    /** The server's API root, a setting; it points at this machine unless changed. */
    public static String baseUrl = "http://127.0.0.1:8765/api/index/";
    public SetupActionListener listener;
    public final List<Call> pendingRequests;

    static {
        // Connect, read and write timeouts are all 30 seconds.
        cacheConfig = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
        // Static and shared across threads, hence the synchronized list.
        callbacks = Collections.synchronizedList(new ArrayList<>());
    }

    public ApiClient() {
        this.pendingRequests = Collections.synchronizedList(new ArrayList<Call>());
    }

    /**
     * Sends one request; tag and silent travel back unchanged in the TaggedValue. A transport
     * failure or an unreadable reply reaches the listener as code -1.
     */
    public final void request(final ApiMethod method, final JSONObject request, final Object tag, final boolean silent) {
        final TaggedValue taggedValue = new TaggedValue(method, tag, silent);
        try {
            JSONObject payload = new JSONObject(request.toString());
            payload.put("device", Build.MANUFACTURER + " " + Build.MODEL)
                    .put("android_ver", Build.VERSION.SDK_INT)
                    .put("lang", Locale.getDefault().getLanguage());
            String data = payload.toString();
            String time = Long.toString(System.currentTimeMillis());
            send(new Request.Builder()
                    .url(apiRoot() + method.path)
                    .post(new FormBody.Builder().add("data", data).add("sign", sign(time + data)).add("t", time).build()),
                    taggedValue);
        } catch (Exception e) {
            deliver(-1, "data_parse_error: " + e, null, taggedValue);
        }
    }

    /**
     * Sends a built request, with the token header when signed in; the reply's data (or -1 on a
     * transport or parse failure) reaches the listener with taggedValue.
     */
    final void send(Request.Builder builder, final TaggedValue taggedValue) {
        try {
            String token = LoginState.isLoggedIn() ? LoginState.getInstance().getToken() : authToken;
            if (token != null && !token.isEmpty()) {
                builder.header("token", token);
            }
            Call call = cacheConfig.newCall(builder.build());
            pendingRequests.add(call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    pendingRequests.remove(c);
                    if (c.isCanceled()) {
                        return;
                    }
                    deliver(-1, "data_link_error: " + e.getMessage(), null, taggedValue);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    pendingRequests.remove(c);
                    if (c.isCanceled()) {
                        response.close();
                        return;
                    }
                    try (Response r = response) {
                        JSONObject reply = new JSONObject(r.body().string());
                        int code = reply.getInt("code");
                        JSONObject body = null;
                        // Only code 0 carries data; an array is wrapped under "data".
                        if (code == 0) {
                            body = reply.optJSONObject("data");
                            JSONArray array = reply.optJSONArray("data");
                            if (body == null && array != null) {
                                body = new JSONObject().put("data", array);
                            }
                        }
                        deliver(code, reply.optString("msg"), body, taggedValue);
                    } catch (Exception e) {
                        if (!c.isCanceled()) {
                            deliver(-1, "data_parse_error: " + e, null, taggedValue);
                        }
                    }
                }
            });
        } catch (Exception e) {
            deliver(-1, "data_parse_error: " + e, null, taggedValue);
        }
    }

    /** The API root from the setting, ending in '/'. */
    public static String apiRoot() {
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public final void setListener(final SetupActionListener action) {
        this.listener = action;
    }

    /** Drops every request still in flight; their replies are not delivered. */
    public final void cancelAll() {
        synchronized (pendingRequests) {
            for (Call call : pendingRequests) {
                call.cancel();
            }
            pendingRequests.clear();
        }
    }

    final void deliver(final int code, final String msg, final JSONObject data, final TaggedValue tag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            SetupActionListener target = listener;
            if (target == null) {
                return;
            }
            try {
                target.onResponse(code, msg, data, tag);
            } catch (Exception e) {
                Log.e("ApiClient", "listener failed to handle response", e);
            }
        });
    }

    static String sign(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
