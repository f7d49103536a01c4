/*
 * Holds one static list of pending tasks shared through the class.
 */
package unnamed;

import java.util.ArrayList;

public abstract class TaskQueue {

  public static final ArrayList pendingTasks = new ArrayList<>();
}
