/*
 * Carries per-request settings in final fields: the body, two nanosecond time values, five flags
 * and a retry count.
 */
package unnamed;

public final class RequestConfig {
    public final RequestBody2 request;
    public final boolean isAsync;
    public final boolean isSecure;
    public final boolean isLocal;
    public final boolean isStreaming;
    public final boolean isPersistent;
    public final long deadlineNanos;
    public final long timeoutNanos;
    public final int retryCount;

    /**
     * Parameter order differs from field order: both nanosecond values come right after request
     * and the flags follow, so positional callers must match this order.
     */
    public RequestConfig(
            RequestBody2 request,
            long deadlineNanos,
            long timeoutNanos,
            boolean isAsync,
            boolean isSecure,
            boolean isLocal,
            boolean isStreaming,
            boolean isPersistent,
            int retryCount) {
        this.request = request;
        this.isAsync = isAsync;
        this.isSecure = isSecure;
        this.isLocal = isLocal;
        this.isStreaming = isStreaming;
        this.isPersistent = isPersistent;
        this.deadlineNanos = deadlineNanos;
        this.timeoutNanos = timeoutNanos;
        this.retryCount = retryCount;
    }
}
