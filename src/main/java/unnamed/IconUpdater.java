package unnamed;

import com.ixveza.utils.model.SetupInfo;

import java.util.function.Consumer;

/** Sets a settings row's icon; ItemList.modifyItem applies it. */
public final class IconUpdater implements Consumer {
    public final int iconRes;

    public IconUpdater(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public void accept(Object item) {
        ((SetupInfo) item).setIcon(iconRes);
    }
}
