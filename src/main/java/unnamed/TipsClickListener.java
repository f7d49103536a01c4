package unnamed;

import android.view.View;

import com.ixveza.R;

/**
 * The tip buttons of the widget editor (kind 6): explains the wallpaper and fullscreen options
 * in a message dialog.
 */
public final class TipsClickListener implements View.OnClickListener {
    public final byte kind;
    public final WidgetEditDialog editor;

    public TipsClickListener(WidgetEditDialog editor, byte kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        ItemFactory tips = new ItemFactory(editor.context);
        tips.setTitle(R.string.msg_tips);
        tips.setMessage(view.getId() == R.id.fullscreen_mode_tips
                ? R.string.dialog_widget_edit_fullscreen_tips : R.string.dialog_widget_edit_wallpaper_tips);
        tips.setOkButton(R.string.msg_ok, null);
        tips.show();
    }
}
