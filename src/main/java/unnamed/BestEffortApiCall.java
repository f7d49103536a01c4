/*
 * Wraps one API call, a Dispatcher, together with the ExceptionSetter that receives its outcome,
 * so a connected client can run it. Remote and runtime failures are turned into exceptions on that
 * setter. register records the setter in a shared map and queues a listener on the setter's task,
 * which fires when the task completes.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Map;

public final class BestEffortApiCall extends ApiCall {
    public final Dispatcher api;
    public final ExceptionSetter callback;
    public final AppCore core;

    public BestEffortApiCall(Dispatcher dispatcher, ExceptionSetter exceptionSetter, AppCore appCore) {
        super(2);
        this.callback = exceptionSetter;
        this.api = dispatcher;
        this.core = appCore;
        // When the dispatcher asks to auto-resolve missing features, construction ends by
        // throwing. As a result, shouldAutoResolveMissingFeatures reports false on every instance
        // that is built.
        if (dispatcher.autoResolveMissingFeatures) {
            Checks.fail("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void run(ConnectedClientHolder clientHolder) throws DeadObjectException {
        // DeadObjectException is a subclass of RemoteException, so it must be caught first. That
        // lets it reach the caller instead of being turned into a Status failure. Runtime
        // exceptions go straight to the callback.
        try {
            this.api.execute(clientHolder.client, this.callback);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            onFailure(RemoteErrors.toStatus(e2));
        } catch (RuntimeException e3) {
            this.callback.setException(e3);
        }
    }

    @Override
    public final void onFailure(Status status) {
        CancelledException statusResult;
        this.core.getClass();
        // If the status's F field is non-null, the failure is wrapped as a StatusResult; otherwise
        // it becomes a CancelledException. Either way it is delivered through the callback.
        if (status.F != null) {
            statusResult = new StatusResult(status);
        } else {
            statusResult = new CancelledException(status);
        }
        this.callback.setException(statusResult);
    }

    @Override
    public final void register(ExtractorOutput2 extractorOutput2, boolean z) {
        // Records the callback with flag z in the entries map. It then queues a listener on the
        // task's dispatcher, under that dispatcher's lock, creating the queue on first use.
        Map map = (Map) extractorOutput2.entries;
        ExceptionSetter exceptionSetter = this.callback;
        map.put(exceptionSetter, Boolean.valueOf(z));
        TransitionTask transitionTask = exceptionSetter.holder;
        ExtractorOutput2 extractorOutput22 = new ExtractorOutput2(extractorOutput2, exceptionSetter, (byte) 28);
        TaskExecutor taskExecutor = TaskExecutors.DEFAULT;
        Dispatcher dispatcher = (Dispatcher) transitionTask.pending;
        ExecutorListener executorListener = new ExecutorListener(taskExecutor, extractorOutput22);
        synchronized (dispatcher.value) {
            Collection collection = (ArrayDeque) dispatcher.queue;
            if (collection == null) {
                collection = new ArrayDeque();
                dispatcher.queue = collection;
            }
            collection.add(executorListener);
        }
        // Called after queuing, so a task that has already finished still delivers to the new
        // listener.
        transitionTask.dispatchIfCompleted();
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ConnectedClientHolder clientHolder) {
        // The required features are whatever array the dispatcher holds in value.
        return (ApiFeature[]) this.api.value;
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ConnectedClientHolder clientHolder) {
        return this.api.autoResolveMissingFeatures;
    }

    @Override
    public final void onException(Exception exc) {
        this.callback.setException(exc);
    }
}
