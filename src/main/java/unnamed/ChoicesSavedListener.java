package unnamed;

/**
 * Told when the choices of a dialog are confirmed and should be saved.
 */
public interface ChoicesSavedListener {
    void onSaved();
}
