package unnamed;

import android.view.View;

/**
 * A node that owns a view; its detach task (TaskRunnable kind 5) takes the view out of its parent.
 */
public class ParentNode {
    public View view;
}
