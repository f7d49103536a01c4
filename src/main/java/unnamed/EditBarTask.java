/*
 * Deferred action on a WidgetEditBar whose kind picks the work: 0 shows the share-code dialog
 * through a LayoutImporter on the bar's container, 1 builds a ShareHost from that container's
 * context and reloads a ShareConfirmHandler around it, and any other value hides the bar.
 */
package unnamed;

import android.view.View;

import com.ixveza.widget3.base.WidgetEditBar;

public final class EditBarTask implements Runnable {
   public final WidgetEditBar editBar;
   public final byte kind;

   public EditBarTask(WidgetEditBar editBar, byte kind) {
      this.kind = kind;
      this.editBar = editBar;
   }

   public final void run() {
      byte kind = this.kind;
      WidgetEditBar bar = this.editBar;
      switch (kind) {
         case 0:
            new LayoutImporter(bar.container, null).showShareCodeDialog();
            break;
         case 1:
            ShareHost widgetEditBarHelper = new ShareHost(bar.container.getContext());
            new ShareConfirmHandler(widgetEditBarHelper).reload();
            break;
         default:
            bar.setVisibility(View.GONE);
      }

   }
}
