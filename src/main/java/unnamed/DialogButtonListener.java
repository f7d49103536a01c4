package unnamed;

/**
 * A message dialog button was pressed; returning true keeps the dialog open.
 */
public interface DialogButtonListener {
    boolean onClick(BaseDialogBuilder dialog);
}
