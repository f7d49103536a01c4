package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixveza.R;
import com.ixveza.service.LogcatService;
import com.ixveza.utils.model.KeyExtInfo;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The key-extension log filter: while open, it reads the live log from LogcatService and lists the
 * lines that contain input (any case). Tapping a line adds a key extension of callback's event type
 * that fires on that line's message.
 */
public final class LogFilterDialog extends ListDialog implements LogLineListener {
    /** A "threadtime" line: date, time, pid, tid, level, tag, message. */
    public static final Pattern LINE = Pattern.compile("^(\\S+)\\s+(\\S+)\\s+(\\d+)\\s+(\\d+)\\s+([VDIWEFA])\\s+(.*?)\\s*: (.*)$");
    public String input;
    public KeyExtListener callback;
    public final ServiceClient2 client = new ServiceClient2();
    public final ServiceConnector connection = new ServiceConnector(client, (byte) 0);

    public LogFilterDialog(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.dialog_key_ex_log_filter_text);
    }

    @Override
    public BaseListAdapter createAdapter(Context context) {
        return new InfoTextAdapter();
    }

    @Override
    public void onCreated() {
        client.lineListener = this;
        context.bindService(new Intent(context, LogcatService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** Runs on the log reader thread; matching lines are added on the main thread. */
    @Override
    public void onLogLine(String line) {
        String filter = input;
        if (filter == null || !line.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))) {
            return;
        }
        Matcher matcher = LINE.matcher(line);
        if (!matcher.matches()) {
            return;
        }
        LogcatLine measureKey = new LogcatLine(matcher.group(1), matcher.group(2), Integer.parseInt(matcher.group(3)),
                Integer.parseInt(matcher.group(4)), matcher.group(5).charAt(0), matcher.group(6) + ": ", matcher.group(7));
        MainThreads.runOnMain(new DispatchRunnable2(this, measureKey, (byte) 26));
    }

    @Override
    public void onItemClick(BaseListAdapter adapter, View view, int position) {
        LogcatLine measureKey = (LogcatLine) adapter.getItem(position);
        KeyExtListener callback = this.callback;
        if (measureKey == null || callback == null || callback.host.adapter == null) {
            return;
        }
        KeyExtAdapter keyExtAdapter = (KeyExtAdapter) callback.host.adapter;
        keyExtAdapter.addItem(new KeyExtInfo(measureKey.fourth, callback.eventType));
        KeyMappings.updateView(keyExtAdapter.getItems());
        ToastUtils.showToastRes(context, R.string.key_ex_listen_add_succeed, 3);
        dismissDialog();
    }

    @Override
    public boolean onClose() {
        client.lineListener = null;
        if (client.service != null) {
            client.service.listeners.remove(client);
        }
        if (client.bound) {
            client.bound = false;
            context.unbindService(connection);
        }
        return super.onClose();
    }
}
