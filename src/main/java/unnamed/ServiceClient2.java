package unnamed;

import com.ixveza.service.LogcatService;

/**
 * A client of the in-process LogcatService bound through ServiceConnector kind 0: the service
 * while bound, and whether the binding stands. It is kept in the service's listener list.
 */
public final class ServiceClient2 {
    public LogcatService service;
    public boolean bound;
}
