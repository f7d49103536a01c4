/*
 * Contract for a reset callback plus adding, removing and clearing listener handles.
 */
package unnamed;

public interface ListenerRegistry {
  void onReset();

  void addListener(ListenerHandle listener);

  void removeListener(ListenerHandle listener);

  void clearListeners();
}
