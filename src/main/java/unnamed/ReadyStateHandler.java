/*
 * Contract for objects that can be reset and queried for readiness.
 */
package unnamed;

public interface ReadyStateHandler {
   void reset();

   boolean isReady();
}
