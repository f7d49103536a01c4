/*
 * Runnable that pushes a text value to the listeners of an EventBusManager, with mode selecting
 * the event: 0 sends onTagChanged, and any other value sends onSourceChanged.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class StringUpdateTask implements Runnable {
    public final byte mode;
    public final EventBusManager owner;
    public final String value;

    public StringUpdateTask(EventBusManager manager, String str, byte b) {
        this.mode = b;
        this.owner = manager;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        String str = this.value;
        EventBusManager eventBusManager = this.owner;
        switch (b) {
            case 0: {
                // Null or empty text is skipped, and a tag equal to currentText is not sent again;
                // currentText is updated before the listeners are notified.
                if (!TextUtils.isEmpty(str) && !str.equals(eventBusManager.currentText)) {
                    eventBusManager.currentText = str;
                    ArrayList listeners = eventBusManager.getListeners();
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((LrcViewInterface) listeners.get(i)).onTagChanged(str);
                    }
                }
                return;
            }
            default: {
                // Source updates skip only null or empty text and are sent even when the value
                // repeats, because no previous source is stored.
                if (!TextUtils.isEmpty(str)) {
                    ArrayList listeners = eventBusManager.getListeners();
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((LrcViewInterface) listeners.get(i)).onSourceChanged(str);
                    }
                }
                return;
            }
        }
    }
}
