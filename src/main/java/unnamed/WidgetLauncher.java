package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.HomeWidget;

/**
 * Applies a home-widget choice once the login gate lets it through. Built (choice, context) for the
 * float map, which first asks for the map's app; built (context, choice) for the embedded app,
 * which first asks for the app to embed.
 */
public final class WidgetLauncher implements Runnable {
    public final WidgetChoiceAction choice;
    public final Context context;
    public final boolean embed;

    public WidgetLauncher(WidgetChoiceAction choice, Context context) {
        this.choice = choice;
        this.context = context;
        this.embed = false;
    }

    public WidgetLauncher(Context context, WidgetChoiceAction choice) {
        this.choice = choice;
        this.context = context;
        this.embed = true;
    }

    @Override
    public void run() {
        if (embed) {
            HomeWidget.applyEmbedView(choice, context);
        } else {
            HomeWidget.runOrShowFloatMap(choice, context);
        }
    }
}
