/*
 * Callback that receives an AppConfig2 result through onResult.
 */
package unnamed;

public interface TaskCallback2 {
    void onResult(AppConfig2 appConfig2);
}
