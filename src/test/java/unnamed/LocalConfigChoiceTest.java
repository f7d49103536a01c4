/*
 * Wires a DialogView with the WHITE_DOTS label, a FormatStrategy item listener, and a
 * PositiveClickListener whose saver copies NativeBridge.refCount when it runs. It then presses
 * confirm twice. With index 0 ticked, the saved value equals WHITE_DOTS.flag; with nothing ticked,
 * it is 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kongzue.dialogx.DialogX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The theme's local-config choice: the confirm button turns the ticked features into the flag
 * set (unticked ones cleared) before the saver runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalConfigChoiceTest {

    @Test
    public void confirmHandsTickedFlagsToSaver() {
        DialogX.init(RuntimeEnvironment.getApplication());
        DialogView view = new DialogView(RuntimeEnvironment.getApplication());
        view.setItems(Features.WHITE_DOTS.label);
        view.setItemClickListener(new FormatStrategy((byte) 10));
        // Starts at -1 so that a saver which never ran would fail both checks.
        int[] saved = {-1};
        // The saver runs after confirm has written the flag set into NativeBridge.refCount, so
        // reading it there captures the result.
        PositiveClickListener confirm = new PositiveClickListener(view, () -> saved[0] = NativeBridge.refCount);
        view.config.choiceMode = 3;
        view.config.selectedIndices = new ArrayList<>(Collections.singletonList(0));
        view.config.update();

        // refCount is reset first, so the saved value comes only from this confirm.
        NativeBridge.refCount = 0;
        confirm.onClick(null, null);
        assertEquals(Features.WHITE_DOTS.flag, saved[0]);

        view.config.selectedIndices = new ArrayList<>();
        // Both the config's selection and the menu's selection are emptied before the second
        // confirm.
        view.menu.setSelection(new ArrayList<Integer>());
        confirm.onClick(null, null);
        assertEquals(0, saved[0]);
        // The item listener is still the FormatStrategy after both confirms.
        assertTrue(view.config.choiceListener() instanceof FormatStrategy);
    }
}
