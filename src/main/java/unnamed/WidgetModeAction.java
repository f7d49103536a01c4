package unnamed;

import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.widget.lview.WidgetContent;

/**
 * Runs once the home-widget choice is allowed (VIP check): kind 0 shows embedded apps, kind 1 the
 * floating map windows.
 */
public final class WidgetModeAction implements Runnable {
    public final WidgetContent content;
    public final byte kind;

    public WidgetModeAction(WidgetContent content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeWidget.setHomeWidget(kind == 0 ? HomeWidget.EMBED : HomeWidget.FLOAT_MAP);
        content.refreshHomeWidget();
    }
}
