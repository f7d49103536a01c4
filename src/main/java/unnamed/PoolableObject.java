package unnamed;

/**
 * Base of the timed entries: the timeout in nanoseconds (0 = none) and the deadline, if one is set.
 */
public class PoolableObject {
    public long timeout;
    public boolean hasDeadline;
    public long deadline;
}
