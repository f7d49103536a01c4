/*
 * Click handler for a WidgetContent panel. Kind 0 handles the three home-mode buttons by view id;
 * any other kind passes the click to the content's onItemClick. The embed and float buttons make a
 * request that carries a WidgetModeAction callback, while the widget button switches the mode
 * directly and refreshes.
 */
package unnamed;

import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.widget.lview.WidgetContent;

public final class WidgetClickListener implements View.OnClickListener {
    public final byte kind;
    public final WidgetContent content;

    public WidgetClickListener(WidgetContent content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = WidgetContent.DEFAULT_VALUE;
                WidgetContent widgetContent = content;
                int id = view.getId();
                // The ids are distinct, so at most one of these branches matches even without
                // else.
                if (id == R.id.home_embed) {
                    // The action's kind, 0 for embed and 1 for float, tells the callback which
                    // mode was requested.
                    LoginState.requestEmbed(new WidgetModeAction(widgetContent, (byte) 0), true);
                }
                if (id == R.id.home_float) {
                    LoginState.requestFloat(new WidgetModeAction(widgetContent, (byte) 1), true);
                }
                if (id == R.id.home_widget) {
                    // The home widget mode is stored before the refresh so the refresh sees the
                    // new mode.
                    HomeWidget.setHomeWidget(HomeWidget.APP_WIDGET);
                    widgetContent.refreshHomeWidget();
                    return;
                }
                return;
            default:
                int i2 = WidgetContent.DEFAULT_VALUE;
                content.onItemClick(view);
                return;
        }
    }
}
