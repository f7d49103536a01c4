/*
 * Supplies a ResourceCache on demand through its one method.
 */
package unnamed;

public interface ValueProvider {
   ResourceCache getValue();

}
