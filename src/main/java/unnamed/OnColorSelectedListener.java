package unnamed;

/** Told the colour that the colour picker's confirm button accepted. */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
