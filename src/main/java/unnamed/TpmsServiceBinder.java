/*
 * The two constructors set up two different uses: binding to a TPMS service in another package,
 * and linking a RecyclerView with a TabLayout through scroll and tab listeners. The service
 * constructor prepares the bind callback, the connection bridge and the application context.
 * bindTpmsService sends an explicit intent and reports progress through onBindStateChanged, which
 * drives a retry schedule read from retryPolicy as a LecoTpmsSource. sign hashes the app id, a
 * value, the package name and a fixed suffix into an MD5 hex string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixveza.service.TpmsService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

public final class TpmsServiceBinder {
    public boolean bound;
    public final Object callback;
    /**
     * A ServiceConnectionBridge in the service use and the RecyclerView in the tab use; these
     * shared Object fields change type with the constructor.
     */
    public final Object connection;
    public final Object context;
    /**
     * sign reads this as a String; the tab constructor stores the ArrayList here instead.
     */
    public Object appId;
    public final Object packageName;
    public Object retryPolicy;
    public Object service;
    public int state;
    public Object tabLayout;
    public boolean tabSelected;

    public TpmsServiceBinder(TpmsService tpmsService) {
        this.callback = new ServiceBindCallback(this);
        this.connection = new ServiceConnectionBridge(this);
        this.context = tpmsService.getApplicationContext();
        this.packageName = "com.ixveza.tpms";
    }

    public TpmsServiceBinder(RecyclerView recyclerView, TabLayout tabLayout, ArrayList arrayList) {
        // Each getClass() call throws NullPointerException on a null argument before any field is
        // set.
        recyclerView.getClass();
        tabLayout.getClass();
        arrayList.getClass();
        this.connection = recyclerView;
        this.tabLayout = tabLayout;
        this.appId = arrayList;
        this.context = new TpmsContextHolder(recyclerView.getContext());
        this.packageName = new ExtractorOutput2(tabLayout);
        this.retryPolicy = new TabSelectScrollListener(this, (byte) 1);
        this.callback = new TabSyncScrollListener(this, (byte) 1);
    }

    public boolean bindTpmsService() {
        // setPackage makes the intent explicit to the TPMS package, which bindService requires for
        // service intents on current Android versions.
        Intent intent = new Intent("com.leco.tpms.action.BIND_SERVICE").setPackage((String) this.packageName);
        // State 1 is reported before binding; state 3 follows if bindService returns false or
        // throws SecurityException.
        onBindStateChanged(1);
        try {
            boolean bind = ((Context) this.context).bindService(intent, (ServiceConnectionBridge) this.connection, Context.BIND_AUTO_CREATE);
            bound = bind;
            if (!bind) {
                onBindStateChanged(3);
            }
            return bind;
        } catch (SecurityException e) {
            onBindStateChanged(3);
            return false;
        }
    }

    public void onBindStateChanged(int state) {
        LecoTpmsSource retryState = (LecoTpmsSource) this.retryPolicy;
        // When no retry policy is attached, or the attached one is stopped, state changes are
        // ignored.
        if (retryState == null) {
            return;
        }
        TaggedRunnable2 retryTask = retryState.retryTask;
        if (retryState.stopped) {
            return;
        }
        int kind = Gravity2.toKind(state);
        if (kind != 1 && kind != 2 && kind != 3 && kind != 4) {
            return;
        }
        // Kind 1 resets the backoff delay to 5 s and marks a retry as scheduled without posting
        // anything.
        if (kind == 1) {
            retryState.retryDelay = 5000L;
            retryState.scheduled = true;
            return;
        }
        // Reschedule the retry with exponential backoff, capped at one minute
        retryState.scheduled = false;
        // Removing the task first keeps at most one retry pending. Successive delays run 5, 10,
        // 20, 40, 60, 60 seconds.
        MainThreads.removeCallbacks(retryTask);
        MainThreads.postDelayed(retryTask, retryState.retryDelay);
        retryState.retryDelay = Math.min(retryState.retryDelay * 2L, 60000L);
    }

    public String sign(String str) {
        // The parts are joined with colons in the order appId, str, package name, then the fixed
        // suffix; a null appId becomes the text null.
        return md5Hex((String) this.appId + ":" + str + ":" + ((Context) this.context).getPackageName() + ":tpms-aidl-v1-change-this-secret");
    }

    public static String md5Hex(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 255 turns the signed byte into 0 to 255 so that %02x prints two hex digits,
                // for example -1 becomes ff; a 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 255));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a missing MD5 algorithm, is rethrown as an unchecked
            // exception.
            throw new IllegalStateException("MD5 is unavailable", e);
        }
    }
}
