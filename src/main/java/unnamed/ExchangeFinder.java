/*
 * Races connection attempts for a RealCall and returns the first response that comes back with
 * neither a failure nor a pending exchange. While earlier attempts are still running, it starts a
 * new one at most every 250 ms. findConnection creates an exchange on the call and either returns
 * a plan at once or tracks the exchange in failures and schedules a background task for it.
 * findExchange polls pendingResults for those outcomes, folds IO errors into one exception and
 * requeues leftover exchanges on call.retryQueue. cancelPending cancels every tracked exchange
 * when the search ends.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class ExchangeFinder implements CallChain {

    public final RealCall call;
    public final TaskRunner taskRunner;
    /**
     * Only matters while failures is non-empty, which first happens after findConnection has run
     * and set it, so the initial value never delays the first attempt.
     */
    public long nextAttemptNanos;
    /**
     * Exchanges whose outcome is still awaited; an entry leaves when its plan is polled, or when
     * cancelPending clears the list.
     */
    public final CopyOnWriteArrayList failures;
    public final LinkedBlockingDeque pendingResults;

    public ExchangeFinder(RealCall call, TaskRunner taskRunner) {
        this.call = call;
        this.taskRunner = taskRunner;
        this.nextAttemptNanos = Long.MIN_VALUE;
        this.failures = new CopyOnWriteArrayList<>();
        this.pendingResults = new LinkedBlockingDeque<>();
    }

    @Override
    public final Response findExchange() {
        try {
            IOException firstFailure = null;
            try {
                while (!failures.isEmpty() || call.hasPendingConnection(null)) {
                    if (call.canceler.canceled) {
                        throw new IOException("Canceled");
                    }

                    long nowNanos = System.nanoTime();
                    long waitNanos = nextAttemptNanos - nowNanos;
                    ConnectPlan plan;
                    // With the last start at t=0 and now t=100 ms, waitNanos is 150 ms, so no new
                    // attempt starts and the poll below blocks at most that long.
                    if (!failures.isEmpty() && waitNanos > 0L) {
                        plan = null;
                    } else {
                        plan = findConnection();
                        waitNanos = 250000000L;
                        nextAttemptNanos = nowNanos + 250000000L;
                    }

                    if (plan == null) {
                        TimeUnit unit = TimeUnit.NANOSECONDS;
                        if (!failures.isEmpty() && (plan = (ConnectPlan) pendingResults.poll(waitNanos, unit)) != null) {
                            failures.remove(plan.exchange);
                        } else {
                            plan = null;
                        }
                        if (plan == null) {
                            continue;
                        }
                    }

                    // A clean plan wins: the others are cancelled first, and an unfinished
                    // exchange is asked for its status, which must also be clean.
                    if (plan.pendingExchange == null && plan.failure == null) {
                        cancelPending();
                        if (!plan.exchange.isDone()) {
                            plan = plan.exchange.getStatus();
                        }

                        if (plan.pendingExchange == null && plan.failure == null) {
                            return plan.exchange.getResponse();
                        }
                    }

                    Throwable failure = plan.failure;
                    if (failure != null) {
                        // Non-IO errors escape at once; IO errors pile onto the first as
                        // suppressed, and a RetryException stops further attempts.
                        if (!(failure instanceof IOException)) {
                            throw failure;
                        }
                        if (firstFailure == null) {
                            firstFailure = (IOException) failure;
                        } else {
                            ToastHelper.addSuppressed(firstFailure, failure);
                        }

                        if (failure instanceof RetryException) {
                            break;
                        }
                    }

                    Exchange pending = plan.pendingExchange;
                    if (pending != null) {
                        call.retryQueue.addFirst(pending);
                    }
                }
            } finally {
                // Every exchange still tracked is cancelled on return and on every throw.
                cancelPending();
            }

            throw firstFailure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final RealCall getCall() {
        return this.call;
    }

    /**
     * Returns a plan only when the new exchange is already done or failed during creation;
     * otherwise it tracks it, schedules a task named after the request URL with no delay, and
     * returns null.
     */
    public final ConnectPlan findConnection() {
        RealCall inCall = this.call;
        if (inCall.hasPendingConnection(null)) {
            Exchange inResult;
            try {
                inResult = inCall.createExchange();
            } catch (Throwable e) {
                inResult = new ConnectFailure(e);
            }

            if (inResult.isDone()) {
                return new ConnectPlan(inResult, null, 6);
            }

            if (inResult instanceof ConnectFailure) {
                return ((ConnectFailure) inResult).plan;
            }

            failures.add(inResult);
            String s = NetworkUtil.namePrefix + " connect " + inCall.request.url.describe();
            taskRunner.getQueue().schedule(new FailureTask(s, inResult, this), 0L);
        }
        return null;
    }

    public final void cancelPending() {
        CopyOnWriteArrayList list = failures;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Exchange exchange = (Exchange) iterator.next();
            exchange.cancel();
            Exchange parent = exchange.getParent();
            if (parent == null) {
                continue;
            }
            call.retryQueue.addLast(parent);
        }
        list.clear();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
