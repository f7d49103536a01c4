package unnamed;

import android.content.Context;

public final class ItemFactory extends BaseDialogBuilder {
    @Override
    public final DialogXBuilder createImpl() {
        return new DialogXBuilder();
    }

    public ItemFactory(Context context) {
        super(context);
    }
}
