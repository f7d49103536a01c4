/*
 * Callback that receives an int index through onIndex.
 */
package unnamed;

public interface IndexListener {

    void onIndex(int index);

}
