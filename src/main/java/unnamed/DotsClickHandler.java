package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.DotsEvent;

/** Handles the selection of a dot event for the click or long-click slot.
 *
 * <ul>
 *   <li>For {@link DotsEvent#OPEN_APP}, opens an {@code AppsPickerDialog} that runs the update
 *       through a {@code DialogCallback}.</li>
 *   <li>For any other event, stores the event name in the setting chosen by
 *       {@link #isPrimary} (long-click or click) and runs the update.</li>
 * </ul>
 */
public final class DotsClickHandler implements ClickListener3 {

    public final ItemList callback;
    public final int position;
    public final Context context;
    public final boolean isPrimary;

    public DotsClickHandler(int position, ItemList callback, Context context, boolean isPrimary) {
        this.callback = callback;
        this.position = position;
        this.context = context;
        this.isPrimary = isPrimary;
    }

    @Override
    public final boolean onItemSelected(DialogView dialog, CharSequence target, int i) {
        TaggedRunnable runnable = new TaggedRunnable(callback, position, target, (byte) 13);
        Context context = this.context;
        // With a null context nothing is stored or run, and the method still returns false.
        if (context != null) {
            boolean isPrimary = this.isPrimary;
            // isPrimary true selects the long-click setting, false the click setting.
            PreferenceKey key = isPrimary ? SettingStore.whitedotsLongclickEvent : SettingStore.whitedotsClickEvent;
            DotsEvent[] values = DotsEvent.values();
            // i indexes DotsEvent.values() in declaration order, so the dialog's items must follow
            // that order; an index out of range throws ArrayIndexOutOfBoundsException.
            DotsEvent event = values[i];
            if (event != DotsEvent.OPEN_APP) {
                SettingStore.setStringItem(key, event.name());
                runnable.run();
            } else {
                AppsPickerDialog dialog1 = new AppsPickerDialog(context);
                dialog1.applyFilter(3);
                dialog1.popup = new DialogCallback(isPrimary, runnable);
                dialog1.show();
            }
        }
        return false;
    }

    @Override
    public final void onItemsSelected(int[] array) {
    }
}
