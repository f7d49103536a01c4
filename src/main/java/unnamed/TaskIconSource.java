package unnamed;

import com.ixveza.R;

/**
 * Icons of the auto-task event menu, in the order of AutoTaskInfo.getTaskNames: open app, play
 * music, Wi-Fi, Bluetooth, hotspot, system home. The icons keep their own colours.
 */
public final class TaskIconSource implements MenuIconSource {

    @Override
    public int loadPage(int index, String text) {
        switch (index) {
            case 0:
                return R.drawable.icon_noicon;
            case 1:
                return R.drawable.icon_music;
            case 2:
                return R.drawable.icon_task_wifi;
            case 3:
                return R.drawable.icon_task_bluetooth;
            case 4:
                return R.drawable.icon_task_hotspot;
            case 5:
                return R.drawable.icon_task_home;
            default:
                return 0;
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
