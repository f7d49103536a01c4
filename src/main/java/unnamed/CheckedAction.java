package unnamed;

import com.ixveza.utils.model.SetupInfo;

/**
 * Switches of the music settings that need no page: kind 27 hides the music visualizer (stops
 * the capture), kind 28 sends music keys as media key events.
 */
public final class CheckedAction implements SetupInfo.OnCheckedListener {
    public final byte kind;

    public CheckedAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onCheck(ItemList view, int position, boolean checked) {
        if (kind == 27) {
            AudioVisualizer.setVisualizerHidden(checked);
        } else {
            SettingStore.setBooleanItem(SettingStore.MUSIC_USE_KEY, checked);
        }
        return checked;
    }
}
