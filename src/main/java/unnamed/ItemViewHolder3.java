/*
 * A view holder that adds nothing to ViewHolderBase beyond passing itemView up.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder3 extends ViewHolderBase {
   public ItemViewHolder3(View itemView) {
      super(itemView);
   }
}
