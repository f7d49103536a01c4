package unnamed;

import android.view.IWindow;
import android.view.SurfaceView;

import com.ixveza.widget.base.BaseTaskView;

/**
 * The view a TaskEmbedder shows its app in: the window it sits in, the surface the app's display
 * is drawn on, and the task view itself.
 */
public interface EmbedHost {
    IWindow getIWindow();

    SurfaceView getSurfaceView();

    BaseTaskView getTaskView();
}
