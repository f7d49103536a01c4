/*
 * Lets callers refresh, read and push an int array state.
 */
package unnamed;

public interface Stateful {
   void refreshState();

   int[] getState();

   boolean onStateChange(int[] state);
}
