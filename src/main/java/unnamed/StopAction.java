/*
 * Recyclable entry that stops its UploadRequest when onReset runs.
 */
package unnamed;

public final class StopAction extends RecyclableEntry {
    public final UploadRequest target;

    public StopAction(UploadRequest request) {
        this.target = request;
    }

    @Override
    public final void onReset() {
        this.target.stop();
    }
}
