package unnamed;

/** Marks a listener of one of the process-wide monitors (see BaseMonitor). */
public interface BaseController {
}
