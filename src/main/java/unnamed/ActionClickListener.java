package unnamed;

import android.view.View;

/** A title-bar action button (kind 0 the right one, kind 1 the second right one) runs its action. */
public final class ActionClickListener implements View.OnClickListener {
    public final Reloadable action;
    public final byte kind;

    public ActionClickListener(Reloadable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (action != null) {
            action.reload();
        }
    }
}
