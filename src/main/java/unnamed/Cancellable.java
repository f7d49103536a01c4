/*
 * Contract exposing completion, result, response, status and parent lookups, plus a cancel call.
 */
package unnamed;

public interface Cancellable {

    boolean isDone();

    TaskResult getResult();

    Response getResponse();

    TaskResult getStatus();

    Cancellable getParent();

    void cancel();
}
