/*
 * Runs once per posted position: it asks the view's line controller for the line that position
 * falls in, and updates the view only when that index differs from the stored currentLine, storing
 * the new index first.
 */
package unnamed;

import com.ixveza.utils.model.LrcEntry;
import com.ixveza.widget.lview.music.SingleLrcView;
import com.ixveza.widget.view.LrcView;

/**
 * Moves a lyric view to the line of the playing position (ms). Kind 2 scrolls an LrcView, kind 3
 * shows the line on a SingleLrcView; nothing happens while the line stays the same.
 */
public final class ProgressTask implements Runnable {
    public final byte kind;
    public final long position;
    public final Object target;

    public ProgressTask(byte kind, long position, Object target) {
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 2 takes the default branch and casts target to SingleLrcView.
        switch (kind) {
            case 2: {
                LrcView view = (LrcView) target;
                LrcLineController controller = view.lrcController;
                if (controller.lines.isEmpty()) {
                    return;
                }
                int index = controller.findLine(position);
                // Ticks within the same line do nothing, so the view scrolls once per line change.
                if (index != controller.currentLine) {
                    controller.currentLine = index;
                    view.scrollToLine(index, view.animationDuration);
                }
                return;
            }
            default: {
                SingleLrcView view = (SingleLrcView) target;
                LrcLineController controller = view.lineController;
                // Returns when that view has no controller yet or no lyric lines.
                if (controller == null || controller.lines.isEmpty()) {
                    return;
                }
                int index = controller.findLine(position);
                if (index != controller.currentLine) {
                    controller.currentLine = index;
                    // The found index is used directly as the list index.
                    LrcEntry entry = controller.lines.get(index);
                    view.updateText(entry.getShowText());
                }
            }
        }
    }
}
