/*
 * Callback interface for receiving a widget host view, a dismissal, and visibility changes.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;

public interface AppWidgetCallback {
  void onHostView(AppWidgetHostView hostView);

  void onDismiss();

  void onVisibilityChanged(boolean visible);
}
