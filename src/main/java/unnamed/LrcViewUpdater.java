/*
 * Task for a SingleLrcView chosen by mode: 0 clears the view to the empty-lyrics text, any other
 * value shows the first lyric line's text.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.model.LrcEntry;
import com.ixveza.widget.lview.music.SingleLrcView;

import java.util.List;

public final class LrcViewUpdater implements Runnable {
    public final SingleLrcView lrcView;

    public LrcViewUpdater(SingleLrcView singleLrcView, byte b) {
        this.mode = b;
        this.lrcView = singleLrcView;
    }

    @Override
    public final void run() {
        LrcEntry lineData;
        SingleLrcView singleLrcView = lrcView;
        switch (mode) {
            case 0:
                LrcTextAnimator lrcTextAnimator = singleLrcView.renderer;
                if (lrcTextAnimator != null) {
                    // Stops any running slide before the offset and text are reset.
                    lrcTextAnimator.slideAnimator.cancel();
                }
                singleLrcView.scrollOffset = 0;
                singleLrcView.updateText(singleLrcView.getContext().getString(R.string.lrc_view_empty));
                break;
            default:
                LrcLineController lrcLineController = singleLrcView.lineController;
                // Nothing changes when there is no line controller or it holds no lines.
                if (lrcLineController != null && !lrcLineController.lines.isEmpty()) {
                    List lineList = lrcLineController.lines;
                    if (lineList.size() > 0) {
                        lineData = (LrcEntry) lineList.get(0);
                    } else {
                        lineData = null;
                    }
                    // A null first entry is skipped, leaving the shown text as it was.
                    if (lineData != null) {
                        singleLrcView.updateText(lineData.getShowText());
                    }
                }
                break;
        }
    }

    /**
     * Set once by the constructor; only 0 is a separate case in run.
     */
    public final byte mode;
}
