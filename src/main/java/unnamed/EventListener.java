/*
 * Callback interface that receives each ConnectionEvent through onEvent.
 */
package unnamed;

public interface EventListener {
    void onEvent(ConnectionEvent event);
}
