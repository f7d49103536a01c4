package unnamed;

/** Told the colour that the colour picker's confirm button accepted. */
public interface PickerState {
    void onColorSelected(int color);
}
