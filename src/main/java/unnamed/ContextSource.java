/*
 * Takes an arbitrary value and exposes a ContextHolder to callers.
 */
package unnamed;

public interface ContextSource {
   void accept(Object value);

   ContextHolder getContext();
}
