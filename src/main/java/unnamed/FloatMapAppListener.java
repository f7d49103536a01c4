/*
 * Links app selection to a WidgetContent: any app info received switches the home widget to
 * FLOAT_MAP and reloads the content, and the decision to accept an app is left to the content.
 */
package unnamed;

import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.lview.WidgetContent;

public final class FloatMapAppListener implements PickedAppHandler, AppInfoCallback {
    public final WidgetContent content;

    public FloatMapAppListener(WidgetContent content) {
        this.content = content;
    }

    @Override
    public void onAppInfo(AppInfo appInfo) {
        HomeWidget.setHomeWidget(HomeWidget.FLOAT_MAP);
        this.content.reloadWidget();
    }

    @Override
    public boolean accept(AppInfo appInfo) {
        return this.content.acceptsApp(appInfo);
    }
}
