package unnamed;

import android.view.View;

import com.ixveza.fragment.IndexMusic;
import com.ixveza.widget.visualizer.BaseVisualizer;

/**
 * Long-press listener, by kind: 3 opens the style editor of a visualizer, 5 the progress-style
 * menu of the music page's bar, 6 and 7 the style editor of a lyric view. The other kinds (2 page
 * root, 4 widget size handle, 8 and 9 tyre cards) leave the press to the view, which then treats
 * it as a normal touch.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    public final Object owner;
    public final byte kind;

    public LongClickHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 3:
                VisualizeEditDialog visualizeEditor = new VisualizeEditDialog((BaseVisualizer) owner);
                if (visualizeEditor.colorDialog != null) visualizeEditor.colorDialog.show();
                return true;
            case 5:
                ((IndexMusic) owner).openPlayList();
                return true;
            case 6:
            case 7:
                LrcEditDialog lrcEditor = new LrcEditDialog((LrcStateListener) owner);
                if (lrcEditor.colorPicker != null) lrcEditor.colorPicker.show();
                return true;
            default:
                return false;
        }
    }
}
