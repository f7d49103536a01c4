package unnamed;

/**
 * Choice listener of the list dialogs: a single choice gives the dialog, the chosen text and its
 * index (returning true keeps the dialog open); a multiple choice gives the chosen indexes.
 */
public interface ClickListener3 {

    boolean onItemSelected(DialogView dialog, CharSequence text, int index);

    void onItemsSelected(int[] indexes);
}
