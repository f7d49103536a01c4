package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Gives each tab of a TabLayoutMediator its title. Kind 2 reads a list of titles (settings
 * screen tabs), kind 19 an array (download dialog tabs); position i takes title i.
 */
public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {

    public final byte kind;
    public final Object titles;

    public TabTitleProvider(Object titles, byte kind) {
        this.kind = kind;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 2:
                tab.setText((String) ((List) this.titles).get(position));
                return;
            default:
                tab.setText(((String[]) this.titles)[position]);
        }
    }
}
