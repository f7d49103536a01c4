package unnamed;

/**
 * Told when a picker dialog (AppsPickerDialog.dismissListener) is shown and dismissed; onDismiss
 * returns whether it handled the dismissal.
 */
public interface EventHandler2 {
    void onShow();

    boolean onDismiss();
}
