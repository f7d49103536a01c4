/*
 * Runs a Cancellable's work as a task and passes its result into the owning ExchangeFinder's
 * pendingResults, but only while that source is still listed in the finder's failures.
 */
package unnamed;

public final class FetchTask extends BaseTask {

    public final Cancellable source;
    public final ExchangeFinder owner;

    public FetchTask(String name, Cancellable source, ExchangeFinder owner) {
        super(name, true);
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final long run() {
        TaskResult CancellableResult;
        try {
            CancellableResult = source.getResult();
        } catch (Throwable th) {
            // A throwable from getResult is wrapped in a TaskResult with code 2 rather than
            // propagated, so the owner still gets a result.
            CancellableResult = new TaskResult(source, th, 2);
        }

        // A source no longer in failures has its result dropped.
        if(owner.failures.contains(source)){
            try {
                owner.pendingResults.put(CancellableResult);
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }
        // Returns -1 on every path that ends normally.
        return -1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
