package unnamed;

/**
 * Told when a purchase has been paid.
 */
public interface DownloadListener2 {
    void onPaySuccess(String message);
}
