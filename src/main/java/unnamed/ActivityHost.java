package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity that hosts fragments through the AndroidX fragment manager (tab pages, the
 * permission request fragment) and carries named parameters set for it.
 */
public class ActivityHost extends FragmentActivity {
    private final Map<String, Object> parameters = new HashMap<>();

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
