package unnamed;

import com.ixveza.utils.enums.HomeWidget;

/**
 * The chosen home widget, applied when run: the callback hears the choice, then it is saved.
 */
public final class WidgetChoiceAction implements Runnable {
    public final ClickCallback callback;
    public final int action;
    public final CharSequence text;
    public final HomeWidget widget;

    public WidgetChoiceAction(ClickCallback callback, int action, CharSequence text, HomeWidget widget) {
        this.callback = callback;
        this.action = action;
        this.text = text;
        this.widget = widget;
    }

    @Override
    public void run() {
        HomeWidget.setWidgetChoice(callback, action, text, widget);
    }
}
