package unnamed;

import com.ruffian.library.widget.RView;

/**
 * Told the colour confirmed in the widget editor's colour picker (kind 5): stores it in the card,
 * shows it on the row's indicator and previews the card on the widget.
 */
public final class ColorPickedCallback implements OnColorSelectedListener {
    public final byte kind;
    public final WidgetEditDialog editor;
    public final ColorTarget target;
    public final RView indicator;

    public ColorPickedCallback(WidgetEditDialog editor, ColorTarget target, RView indicator, byte kind) {
        this.kind = kind;
        this.editor = editor;
        this.target = target;
        this.indicator = indicator;
    }

    @Override
    public void onColorSelected(int color) {
        target.apply(color);
        indicator.getHelper().setBackgroundColorNormal(color);
        editor.widget.setCardInfo(editor.editedInfo.getCardInfo());
    }
}
