package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.ixveza.widget2.base.BaseWidgetChild;
import com.ixveza.widget2.view.WidgetGroup;

import java.util.List;
import java.util.Map;

/**
 * After a card row is rebuilt, moves each kept card from where it showed before to its new place:
 * on the first frame of the new layout it is shifted back by the distance, then slides home.
 */
public final class ChildMovePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WidgetGroup group;
    public final List<BaseWidgetChild> retained;
    public final Map<View, int[]> startPositions;

    public ChildMovePreDrawListener(WidgetGroup group, List<BaseWidgetChild> retained, Map<View, int[]> startPositions) {
        this.group = group;
        this.retained = retained;
        this.startPositions = startPositions;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = group.contentLayout.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        for (BaseWidgetChild child : retained) {
            int[] start = startPositions.get(child);
            if (start == null) {
                continue;
            }
            int dx = start[0] - child.getLeft();
            int dy = start[1] - child.getTop();
            if (dx == 0 && dy == 0) {
                continue;
            }
            child.setTranslationX(dx);
            child.setTranslationY(dy);
            child.animate().translationX(0f).translationY(0f).setDuration(260L)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }
        return true;
    }
}
