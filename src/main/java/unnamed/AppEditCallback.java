package unnamed;

import com.ixveza.utils.model.AppConfig;

/**
 * Told when the user saves a new layout (rows, columns, icon and label style) for an apps card.
 */
public interface AppEditCallback {
    void applyAppConfig(AppConfig appConfig);
}
