package unnamed;

import com.ixveza.service.LogcatService;

/**
 * A client of the in-process LogcatService bound through ServiceConnector kind 0: the service
 * while bound, and whether the binding stands. It is kept in the service's listener list and
 * hands each log line to its own listener, if one is set.
 */
public final class ServiceClient2 implements LogLineListener {
    public LogcatService service;
    public boolean bound;
    public LogLineListener lineListener;

    @Override
    public void onLogLine(String line) {
        LogLineListener listener = lineListener;
        if (listener != null) {
            listener.onLogLine(line);
        }
    }
}
